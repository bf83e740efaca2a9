/*
 * Base for fragments built on data binding. onCreateView inflates the layout id that the subclass
 * returns from onSetLayoutId into a binding. onViewCreated then calls initView and bindEvent, so
 * both run with the binding and its root view in place. Clicks the fragment receives as a listener
 * go to onClickCallback.
 */
package com.brarefen.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is the data-bound layout onSetLayoutId names.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends PageViewModel> extends Fragment
        implements View.OnClickListener {

    protected B binding;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, onSetLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindEvent();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    @Override
    public void onClick(View view) {
        onClickCallback(view);
    }
}
