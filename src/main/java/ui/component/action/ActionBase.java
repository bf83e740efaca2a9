package ui.component.action;

import ui.component.container.TouchInfo;

import java.util.Map;

/**
 * What a fired action runs, on the node it fired on.
 */
public abstract class ActionBase {

    protected TouchInfo rootView;
    protected String actionType;
    protected Map<String, String> params;

    public ActionBase(TouchInfo rootView, String actionType, ActionData.ActionSpec actionSpec) {
        this.rootView = rootView;
        this.actionType = actionType;
        // Without a spec, params stays null, so execute must check it before reading.
        this.params = actionSpec != null ? actionSpec.getParams() : null;
    }

    public abstract void execute();
}
