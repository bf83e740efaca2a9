/*
 * Holds the shared state of an action built from JSON. ActionCreator parses the action and rule
 * JSON into ActionData, looks up a ViewFactory by the spec's type and builds the action. It then
 * sets the root view and data, and loadConfig copies the spec's params, type and label into
 * fields. Subclasses implement start using those fields and a dispatcher that is set separately.
 */
package ui.component.action.view;

import ui.component.action.ActionData;
import ui.component.action.ActionDispatcher;
import ui.component.action.FactoryRegistry;
import ui.component.action.ViewFactory;
import ui.component.container.TouchInfo;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * 基础 Action，所有 Action 都需要继承此类
 */
public abstract class BaseAction {

    /**
     * ActionCreator.create does not set this. TimerAction calls it without a null check, so it has
     * to be set before a timer message arrives.
     */
    protected ActionDispatcher dispatcher;
    protected ActionData data;
    protected ActionData.ActionSpec spec;
    protected TouchInfo rootView;

    protected Map<String, String> params;
    protected String actionType;
    protected String label;

    protected Context context;

    public BaseAction(Context context) {
        this.context = context;
    }

    public void setDispatcher(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setData(ActionData data) {
        this.data = data;
    }

    public void setRootView(TouchInfo rootView) {
        this.rootView = rootView;
    }

    public abstract boolean start(Object... data);

    public String getActionType() {
        return this.actionType;
    }

    /**
     * Needs setData first. When data or its spec is null, params, actionType and label keep their
     * previous values, which are null on a new instance.
     */
    public void loadConfig() {
        if (data == null) {
            return;
        }
        spec = data.getSpec();
        if (spec == null) {
            return;
        }
        params = spec.getParams();
        actionType = spec.getType();
        label = spec.getLabel();
    }

    public static class ActionCreator {
        /**
         * Returns null at each early exit: a missing root view or action JSON, a failed parse, a
         * missing spec, or no factory registered for the spec's type.
         */
        public static BaseAction create(Context context, TouchInfo rootView,
                                        JSONObject actionData,
                                        JSONObject ruleData) {
            if (rootView == null || actionData == null) {
                return null;
            }
            ActionData data = ActionData.parse(actionData, ruleData);
            if (data == null) {
                return null;
            }
            ActionData.ActionSpec spec = data.getSpec();
            if (spec == null) {
                return null;
            }
            ViewFactory creator = FactoryRegistry.getViewFactory(spec.getType());
            if (creator == null) {
                return null;
            }
            BaseAction baseAction = creator.createAction(context);
            baseAction.setRootView(rootView);
            baseAction.setData(data);
            baseAction.loadConfig();
            return baseAction;
        }

    }
}
