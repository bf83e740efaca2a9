/*
 * Shows one image from a list passed in the launching intent and saves the shown image to the
 * photo album. goExpressionDetailActivity packs the list and a start index as extras. initView
 * reads them back, binds that item's url and title, and fills a horizontal strip with every item.
 * Tapping a strip item changes only the bound url. The download button asks for storage
 * permission, then Glide fetches the current url into a file, which is written to the album while
 * a loading dialog shows.
 */
package com.brarefen.basics.ui.expression;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.abokyd.ec.R;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;
import com.brarefen.basics.bean.ExpressionBean;
import com.brarefen.basics.databinding.ActivityExpressionDetailBinding;
import com.brarefen.basics.utils.VTBStringUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.PageViewModel;
import com.brarefen.common.dialog.PermissionDialog;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ExpressionDetailActivity extends BaseActivity<ActivityExpressionDetailBinding, PageViewModel> implements BaseRecyclerAdapter.OnItemClickListener<ExpressionBean> {

    private static String INTENT_DATA = "INTENT_DATA";
    private static String INTENT_INDEX = "INTENT_INDEX";

    /**
     * The list is cast to Serializable to fit in the intent, so the List passed in must be
     * serializable at runtime. The index chooses the item shown first and is later used with get,
     * so it must lie within the list.
     */
    public static void goExpressionDetailActivity(Context context, List<ExpressionBean> datas, int index) {
        Intent intent = new Intent(context, ExpressionDetailActivity.class);
        intent.putExtra(INTENT_DATA, (Serializable) datas);
        intent.putExtra(INTENT_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        // The layout's click handlers are bound to onClickCallback, so the back and download
        // buttons are handled by the switch there.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Reads back the two extras set by goExpressionDetailActivity; the index falls back to 0
        // when its extra is absent.
        List<ExpressionBean> datas = (List<ExpressionBean>) getIntent().getSerializableExtra(INTENT_DATA);
        int index = getIntent().getIntExtra(INTENT_INDEX, 0);
        // The title is set once from the start item; onItemClick later replaces only the url, so
        // the title stays that of the first item shown.
        binding.setUrl(datas.get(index).getUrl());
        binding.setTitle(datas.get(index).getClasses());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RecyclerModelAdapter<ExpressionBean> modelAdapter = new RecyclerModelAdapter<>(mContext);
        modelAdapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(modelAdapter);

        // Every item's view type is set to 333 before the list is handed to the adapter.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setViewType(333);
        }
        modelAdapter.addAllAndClear(datas);

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back://返回
                onBackPressed();
                break;
            case R.id.btn_down://下载
                // The download runs only when the permission callback reports isAllow as true;
                // both read and write storage permissions are requested.
                PermissionDialog.show(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionDialog.Callback() {
                            @Override
                            public void onResult(boolean isAllow) {
                                if (isAllow) {
                                    showLoadingDialog();
                                    // binding.getUrl() is read once permission is granted, so
                                    // whichever image was last chosen in the strip is saved.
                                    // downloadOnly fetches the image as a File instead of decoding
                                    // it for display, and submit starts the request without a view
                                    // target.
                                    Glide.with(mContext).downloadOnly().load(binding.getUrl()).addListener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            // On failure the loading dialog is closed and no
                                            // message is shown; returning false leaves Glide's own
                                            // failure handling in place.
                                            hideLoadingDialog();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            // The cached file is decoded to a Bitmap and stored in
                                            // the album as PNG, whatever its source format; the
                                            // toast shows only when the album took it.
                                            if (ImageUtils.save2Album(ImageUtils.getBitmap(resource), Bitmap.CompressFormat.PNG) != null) {
                                                ToastUtils.showLong("壁纸已保存到相册");
                                            }
                                            // The dialog closes whether or not the save to the
                                            // album succeeded.
                                            hideLoadingDialog();
                                            return false;
                                        }
                                    }).submit();
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_expression_detail);
    }

    @Override
    public void onItemClick(View view, int position, ExpressionBean item) {
        binding.setUrl(item.getUrl());
    }
}
