/*
 * Holds the rows in a list the adapter owns, fills it only through addAllAndClear, and answers the
 * item count and the item at each position from that list. Subclasses create and bind the holders,
 * and they can reach the click listener kept in a protected field.
 */
package com.brarefen.basics.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the items, telling a listener of item clicks.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    protected final Context mContext;
    protected final ArrayList<T> mDatas = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the items with these.
     */
    public void addAllAndClear(List<T> datas) {
        mDatas.clear();
        // A null list leaves the adapter empty rather than failing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getAllDatas() {
        // Returns the adapter's own list, not a copy.
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
