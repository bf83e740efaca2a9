/*
 * Shows, in a three-column grid, entries from the bundled biaoqing_bao_data.json asset whose
 * category matches the string given to newInstance. onCreate takes that string from the arguments,
 * and initView builds the grid and loads the asset through initData. Tapping a cell shows a reward
 * ad, and its onRewarded callback opens ExpressionDetailActivity with the whole filtered list and
 * the tapped position.
 */
package com.brarefen.basics.ui.expression;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.abokyd.ec.R;
import com.blankj.utilcode.util.ResourceUtils;
import com.brarefen.basecore.AdGate;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;
import com.brarefen.basics.bean.ExpressionBean;
import com.brarefen.basics.databinding.FragmentExpressionListBinding;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ExpressionListFragment extends BaseFragment<FragmentExpressionListBinding, PageViewModel> implements BaseRecyclerAdapter.OnItemClickListener<ExpressionBean> {

    private static final String KEY_ARGS_CLASSES = "KEY_ARGS_CLASSES";

    private String mClasses;

    /**
     * The category travels in the arguments bundle, so onCreate can read it again when the
     * fragment is recreated.
     */
    public static ExpressionListFragment newInstance(String classes) {
        ExpressionListFragment fragment = new ExpressionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARGS_CLASSES, classes);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void bindEvent() {
    }

    private RecyclerModelAdapter<ExpressionBean> mExpressionBeanRecyclerModelAdapter;

    @Override
    public void initView() {
        binding.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mExpressionBeanRecyclerModelAdapter = new RecyclerModelAdapter<>(mContext);
        mExpressionBeanRecyclerModelAdapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(mExpressionBeanRecyclerModelAdapter);
        // If the asset is not valid JSON, the stack trace is logged and this load adds no items to
        // the adapter.
        try {
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() throws JSONException {
        String stringFromFile = ResourceUtils.readAssets2String("biaoqing_bao_data.json");
        JSONArray jsonArray = new JSONArray(stringFromFile);
        List<ExpressionBean> datas = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String classes = jsonArray.optJSONObject(i).optString("classes");
            // An entry is kept when its classes value appears inside mClasses, ignoring case. The
            // check searches mClasses for the entry's value, not the other way round. With
            // mClasses "Cat Dog", an entry "dog" is kept and "bird" is skipped.
            if (!mClasses.toUpperCase().contains(classes.toUpperCase())) {
                continue;
            }
            ExpressionBean bean = new ExpressionBean();
            bean.setClasses(classes);
            // Each kept bean carries only its category and url, read from the same array element.
            bean.setUrl(jsonArray.optJSONObject(i).optString("url"));
            datas.add(bean);
        }
        // The filtered list, in asset order, goes to the adapter in one call.
        mExpressionBeanRecyclerModelAdapter.addAllAndClear(datas);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_expression_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initData calls toUpperCase on mClasses, so the fragment is expected to be created
            // through newInstance, which always sets this argument.
            mClasses = getArguments().getString(KEY_ARGS_CLASSES);
        }
    }

    @Override
    public void onItemClick(View view, final int position, ExpressionBean item) {
        // The detail screen opens only from inside onRewarded. The position is final so the
        // callback can use it, and getAllDatas is read when the reward arrives.
        AdGate.getInstance().showRewardAd(getActivity(), new AdGate.RewardListener() {
            @Override
            public void onRewarded() {
                ExpressionDetailActivity.goExpressionDetailActivity(mContext, mExpressionBeanRecyclerModelAdapter.getAllDatas(), position);
            }
        });
    }
}
