/*
 * Base for activities that show a data-binding layout. A subclass calls setDataBindingLayout,
 * which inflates the layout, ties the binding to the activity's lifecycle and then calls initView
 * and bindEvent, in that order. Every click the activity receives as a listener goes to
 * onClickCallback. The activity also owns one progress dialog, built on first use, and hands
 * permission results on to PermissionDialog so that a pending request's callback gets its answer.
 */
package com.brarefen.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.dialog.PermissionDialog;

/**
 * A page whose content is a data-bound layout. Clicks it listens to go to onClickCallback.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends PageViewModel> extends AppCompatActivity
        implements View.OnClickListener {

    protected B binding;
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Shows the layout through its binding, then sets up the views and their events.
     */
    protected void setDataBindingLayout(int layoutId) {
        // binding stays null until this runs, so initView and bindEvent, called right after, are
        // the first points where subclasses can use it.
        binding = DataBindingUtil.setContentView(this, layoutId);
        // Gives the binding this activity's lifecycle, so LiveData bound in the layout is observed
        // through it.
        binding.setLifecycleOwner(this);
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    @Override
    public void onClick(View view) {
        onClickCallback(view);
    }

    public void showLoadingDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Not cancelable, so the back key does not close it; hideLoadingDialog does.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Calling this before any showLoadingDialog does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionDialog returns at once for request codes other than its own, so every result
        // can be passed on.
        PermissionDialog.onRequestPermissionsResult(requestCode, grantResults);
    }
}
