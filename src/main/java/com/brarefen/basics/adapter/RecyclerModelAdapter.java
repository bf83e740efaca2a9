/*
 * A RecyclerView adapter whose view type is each item's layout id. onCreateViewHolder inflates
 * that layout through DataBindingUtil. onBindViewHolder lets the item bind itself, applies the
 * binding, and sets a click handler that reports the holder's current position and item to the
 * base class's listener.
 */
package com.brarefen.basics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;

/**
 * Shows items that bind themselves: each names its layout and sets itself on that layout's
 * binding.
 */
public class RecyclerModelAdapter<T extends RecyclerModelAdapter.Model>
        extends BaseRecyclerAdapter<T, RecyclerModelAdapter.BindingHolder> {

    public interface Model {
        int getLayoutId();

        void bind(ViewDataBinding binding);
    }

    public RecyclerModelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Since the layout id is the view type, items that share a layout reuse each other's
        // holders, and bind must overwrite everything it sets.
        return getItem(position).getLayoutId();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id here, so it can be inflated directly.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BindingHolder holder, int position) {
        getItem(position).bind(holder.binding);
        // Applies the bound values now rather than at the next frame, so a reused row does not
        // briefly show the previous item.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the click happens, since the bound position goes stale
            // after moves; NO_POSITION, meaning the holder has left the adapter, is ignored.
            int at = holder.getAdapterPosition();
            if (mOnItemClickListener != null && at != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(view, at, getItem(at));
            }
        });
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
