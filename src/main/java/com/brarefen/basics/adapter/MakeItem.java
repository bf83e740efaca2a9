package com.brarefen.basics.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.abokyd.ec.BR;
import com.abokyd.ec.R;

/**
 * An item of the maker's list: a frame (type 2222: a thumbnail and the background it sets), a
 * picture (subtype 3333) or a text colour (type 4444, with its selection).
 */
public class MakeItem implements RecyclerModelAdapter.Model {

    /**
     * Starts unselected. Because the field is observable, the bound layout updates when it
     * changes, without a rebind.
     */
    public final ObservableField<Boolean> selected = new ObservableField<>(false);

    private final int itemType;
    private final int subType;
    private final int resId;
    private final int backgroundRes;
    private final int color;

    public MakeItem(int itemType, int subType, int resId, int backgroundRes, int color) {
        this.itemType = itemType;
        this.subType = subType;
        this.resId = resId;
        this.backgroundRes = backgroundRes;
        this.color = color;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSubType() {
        return subType;
    }

    public int getResId() {
        return resId;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int getLayoutId() {
        // Only type 4444 uses the colour layout; every other type, 2222 included, uses the picture
        // layout.
        return itemType == 4444 ? R.layout.item_text_color : R.layout.item_img;
    }

    /**
     * The binding shows the selection; the colour swatch or the picture is set here.
     */
    @Override
    public void bind(ViewDataBinding binding) {
        // The layout reads this item through simpleRecycleItemModel.
        binding.setVariable(BR.simpleRecycleItemModel, this);
        View root = binding.getRoot();
        // This must agree with getLayoutId: 4444 views have v_color and the rest have iv_img;
        // otherwise findViewById returns null.
        if (itemType == 4444) {
            root.findViewById(R.id.v_color).setBackgroundColor(color);
        } else {
            ((ImageView) root.findViewById(R.id.iv_img)).setImageResource(resId);
        }
    }
}
