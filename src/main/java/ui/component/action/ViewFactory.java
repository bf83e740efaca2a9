/*
 * Pairs a name with a creator of BaseAction instances; this base createAction always returns null.
 */
package ui.component.action;

import ui.component.action.view.BaseAction;

import android.content.Context;

/**
 * 创建 Action 的工厂
 */
public class ViewFactory {

    private String name;

    public ViewFactory(String name) {
        this.name = name;
    }

    public BaseAction createAction(Context context) {
        return null;
    }

    public String getName() {
        return name;
    }
}
