/*
 * Applies a set of attribute key/value pairs to one view in the TouchInfo tree. execute picks the
 * target: the root view when no id is given, or else the view found by id under the root that
 * findRoot returns. applyAttributes then copies every other entry onto that view and calls
 * onAttach.
 */
package ui.component.action;

import ui.component.container.TouchInfo;

import android.text.TextUtils;

import java.util.Set;

/**
 * 属性动作
 */
public class AttributeAction extends ActionBase {

    public AttributeAction(TouchInfo rootView, String actionType, ActionData.ActionSpec actionSpec) {
        super(rootView, actionType, actionSpec);
    }

    /**
     * A null target is ignored, for example when findById finds no match for the id.
     */
    private void applyAttributes(TouchInfo view) {
        if (view == null) {
            return;
        }
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // The id entry only selects the target, so it is never written as an attribute.
            if (TextUtils.isEmpty(key) || TextUtils.equals(key, "id")) {
                continue;
            }
            String value = params.get(key);
            view.setAttribute(key, value);
        }
        view.onAttach();
    }

    @Override
    public void execute() {
        if (params == null || params.size() <= 0) {
            return;
        }
        String id = params.get("id");
        TouchInfo info;
        if (TextUtils.isEmpty(id)) {
            info = rootView;
        } else {
            // 先取得查找的起点，再在其下按 id 查找目标 View
            TouchInfo searchRoot = rootView.findRoot(rootView);
            if (searchRoot == null) {
                return;
            }
            info = searchRoot.findById(id);
        }
        applyAttributes(info);
    }
}
