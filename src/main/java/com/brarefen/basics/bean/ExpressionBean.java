package com.brarefen.basics.bean;

import androidx.databinding.ViewDataBinding;

import com.abokyd.ec.BR;
import com.abokyd.ec.R;
import com.brarefen.basics.adapter.RecyclerModelAdapter;

import java.io.Serializable;

/**
 * One expression picture: its category and its url. View type 333 shows it in the detail
 * screen's strip, any other in the grid.
 */
public class ExpressionBean implements Serializable, RecyclerModelAdapter.Model {

    private String classes;
    private String url;
    private int viewType;

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getLayoutId() {
        // Only view type 333 gets the strip layout. Every other value, including the default 0,
        // gets the grid layout.
        return viewType == 333 ? R.layout.item_expression_recommend : R.layout.item_expression;
    }

    @Override
    public void bind(ViewDataBinding binding) {
        // The chosen layout must declare a variable named expressionBean. A binding without it
        // returns false here and shows nothing.
        binding.setVariable(BR.expressionBean, this);
    }
}
