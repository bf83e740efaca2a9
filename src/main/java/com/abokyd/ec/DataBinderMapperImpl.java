/*
 * Connects inflated layout roots to their binding classes. Static tables map each root tag to a
 * layout id and each BR id to its variable name. getDataBinder checks that the tag matches the
 * requested layout, then constructs the matching binding. getLayoutId and convertBrIdToString look
 * up in the other direction, and a request with several root views gets null.
 */
package com.abokyd.ec;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.databinding.ActivityExpressionDetailBindingImpl;
import com.brarefen.basics.databinding.ActivityExpressionMakeBindingImpl;
import com.brarefen.basics.databinding.FragmentExpressionListBindingImpl;
import com.brarefen.basics.databinding.ItemExpressionBindingImpl;
import com.brarefen.basics.databinding.ItemExpressionRecommendBindingImpl;
import com.brarefen.basics.databinding.ItemImgBindingImpl;
import com.brarefen.basics.databinding.ItemTextColorBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the binding class of a layout from its root's tag, "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each tag to its layout resource id. Both the check in getDataBinder and getLayoutId read
   * this table, so adding a layout needs an entry here and a case in the switch.
   */
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
  /**
   * Maps each BR id to its variable name. BR defines no id 4, so convertBrIdToString(4) returns
   * null.
   */
  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    LAYOUT_IDS.put("layout/activity_expression_detail_0", R.layout.activity_expression_detail);
    LAYOUT_IDS.put("layout/activity_expression_make_0", R.layout.activity_expression_make);
    LAYOUT_IDS.put("layout/fragment_expression_list_0", R.layout.fragment_expression_list);
    LAYOUT_IDS.put("layout/item_expression_0", R.layout.item_expression);
    LAYOUT_IDS.put("layout/item_expression_recommend_0", R.layout.item_expression_recommend);
    LAYOUT_IDS.put("layout/item_img_0", R.layout.item_img);
    LAYOUT_IDS.put("layout/item_text_color_0", R.layout.item_text_color);
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.expressionBean, "expressionBean");
    BR_NAMES.put(BR.funcationIndex, "funcationIndex");
    BR_NAMES.put(BR.onClickListener, "onClickListener");
    BR_NAMES.put(BR.simpleRecycleItemModel, "simpleRecycleItemModel");
    BR_NAMES.put(BR.title, "title");
    BR_NAMES.put(BR.url, "url");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A root with no tag has no binding, so the method stops here.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    Integer tagLayout = LAYOUT_IDS.get(tag);
    // A tag for another layout fails here; for example, "layout/item_img_0" requested as
    // R.layout.item_text_color. Past this check the tag equals one of the seven keys, so the
    // String cast below succeeds.
    if (tagLayout == null || tagLayout != layoutId) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    switch ((String) tag) {
      case "layout/activity_expression_detail_0":
        return new ActivityExpressionDetailBindingImpl(component, view);
      case "layout/activity_expression_make_0":
        return new ActivityExpressionMakeBindingImpl(component, view);
      case "layout/fragment_expression_list_0":
        return new FragmentExpressionListBindingImpl(component, view);
      case "layout/item_expression_0":
        return new ItemExpressionBindingImpl(component, view);
      case "layout/item_expression_recommend_0":
        return new ItemExpressionRecommendBindingImpl(component, view);
      case "layout/item_img_0":
        return new ItemImgBindingImpl(component, view);
      // After the check, item_text_color's tag is the only one without an earlier case, so it is
      // the default.
      default:
        return new ItemTextColorBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Any request with several root views returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from BR_NAMES gives null.
    return BR_NAMES.get(localId);
  }
}
