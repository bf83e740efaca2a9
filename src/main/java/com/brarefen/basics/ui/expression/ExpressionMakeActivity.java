/*
 * Builds a picture in an image editor view and saves it to the photo album. Three tabs (tv_one,
 * tv_two and tv_three) each reset the editor and refill one horizontal strip from MakeItemSource:
 * default items, items for 3333, or text colors, the last also showing the text input. onItemClick
 * acts on the tapped item: type 2222 sets the editor background, sub type 3333 replaces the editor
 * bitmap, and type 4444 moves the color selection. textColorSelected is shared between the third
 * tab, color taps and the add-text button. The title's right button asks for storage permission,
 * shows a reward ad, then saves the editor's drawing as JPEG.
 */
package com.brarefen.basics.ui.expression;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarefen.basecore.AdGate;
import com.brarefen.basics.adapter.MakeItem;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;
import com.brarefen.basics.common.MakeItemSource;
import com.brarefen.basics.databinding.ActivityExpressionMakeBinding;
import com.brarefen.basics.utils.BitmapUtil;
import com.brarefen.basics.utils.VTBStringUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.PageViewModel;
import com.brarefen.common.dialog.PermissionDialog;

/**
 * 表情制作
 */
public class ExpressionMakeActivity extends BaseActivity<ActivityExpressionMakeBinding, PageViewModel> implements BaseRecyclerAdapter.OnItemClickListener<MakeItem> {

    /**
     * A single adapter serves all three tabs; each tab switch replaces its contents.
     */
    private RecyclerModelAdapter<MakeItem> modelRecyclerModelAdapter;
    /**
     * Holds the resource id of the last tapped item of type 2222, and is -1 until one is tapped.
     */
    private int mHuaKuangRes = -1;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The included title bar's back and right-hand views are registered individually with this
        // activity as listener, and their texts are set here.
        binding.includeTitle.tvTitleRight.setOnClickListener(this);
        binding.includeTitle.ivLeftBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("表情制作");
        binding.includeTitle.tvTitleRight.setText("生成");
    }

    @Override
    public void initView() {
        binding.setFuncationIndex(0);
        // INVISIBLE hides the text input but keeps its layout space; only the third tab makes it
        // visible.
        binding.layoutTextImport.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // On a screen where 16dp is 32px, the first item gets 32 on the left and 16 on the
                // right, middle items get 16 on each side, and the last item gets 16 and 32.
                // Neighbours therefore sit 32px apart, the same as the outer margins. A list with
                // one item takes only the first branch. The adapter field is read at layout time,
                // after it is assigned below.
                int spacing = ConvertUtils.dp2px(16);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else if (parent.getChildAdapterPosition(view) == modelRecyclerModelAdapter.getItemCount() - 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
        });
        modelRecyclerModelAdapter = new RecyclerModelAdapter<>(mContext);
        binding.recyclerview.setAdapter(modelRecyclerModelAdapter);
        modelRecyclerModelAdapter.setOnItemClickListener(this);
        modelRecyclerModelAdapter.addAllAndClear(MakeItemSource.getDefaultItems());
        // The activity registers itself with AdGate, whose showRewardAd is later used by the save
        // button.
        AdGate.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.tv_one:
                binding.setFuncationIndex(0);
                // Each tab resets the editor before loading its strip items, so work from another
                // tab is not carried over.
                binding.imageEditor.reset();
                binding.layoutTextImport.setVisibility(View.INVISIBLE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                modelRecyclerModelAdapter.addAllAndClear(MakeItemSource.getDefaultItems());
                break;
            case R.id.tv_two:
                binding.setFuncationIndex(1);
                binding.imageEditor.reset();
                binding.layoutTextImport.setVisibility(View.INVISIBLE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                modelRecyclerModelAdapter.addAllAndClear(MakeItemSource.getItems(3333));
                break;
            case R.id.tv_three:
                binding.setFuncationIndex(2);
                binding.imageEditor.reset();
                binding.layoutTextImport.setVisibility(View.VISIBLE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                modelRecyclerModelAdapter.addAllAndClear(MakeItemSource.getTextColorItems());
                // The third tab preselects the first color so the add-text button has a color to
                // use; this needs the color list to be non-empty.
                modelRecyclerModelAdapter.getItem(0).selected.set(true);
                textColorSelected = modelRecyclerModelAdapter.getItem(0);
                break;
            case R.id.tv_title_right:
                PermissionDialog.show(this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionDialog.Callback() {
                    @Override
                    public void onResult(boolean isAllow) {
                        if (isAllow) {
                            // Saving goes through two steps, granted permission and then a reward,
                            // before anything is drawn or written.
                            AdGate.getInstance().showRewardAd(ExpressionMakeActivity.this, new AdGate.RewardListener() {
                                @Override
                                public void onRewarded() {
                                    // The editor is reset immediately before it is drawn to a
                                    // bitmap, so the saved image shows it in its reset state. JPEG
                                    // stores no transparency.
                                    binding.imageEditor.reset();
                                    final Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.imageEditor);
                                    if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                                        ToastUtils.showShort("作品已保存到相册");
                                    }
                                }
                            });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.btn_add_text:
                // Empty text stops here with a toast, and the editor is not reset.
                CharSequence charSequence = binding.editText.getText();
                if (ObjectUtils.isEmpty(charSequence)) {
                    ToastUtils.showShort("添加文字不能为空");
                    return;
                }
                binding.imageEditor.reset();
                // The color comes from textColorSelected, which is set only by opening the third
                // tab or by tapping a color item.
                binding.imageEditor.addText(charSequence.toString(), textColorSelected.getColor());
                break;
        }
    }

    private MakeItem textColorSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_expression_make);
    }

    @Override
    public void onItemClick(View view, int position, MakeItem item) {
        // The checks run in order, so an item of type 2222 is never tested for sub type 3333. The
        // middle branch compares the sub type, while the other two compare the item type.
        if (item.getItemType() == 2222) {
            mHuaKuangRes = item.getResId();
            binding.imageEditor.setBackgroundResource(item.getBackgroundRes());
        } else if (item.getSubType() == 3333) {
            binding.imageEditor.clearBitmap();
            binding.imageEditor.setBitmap(ImageUtils.getBitmap(item.getResId()));
        } else if (item.getItemType() == 4444) {
            // The previous color is unmarked before the tapped one is marked, so only one color
            // shows as selected and textColorSelected always points at it.
            textColorSelected.selected.set(false);
            item.selected.set(true);
            textColorSelected = item;
        }
    }
}
