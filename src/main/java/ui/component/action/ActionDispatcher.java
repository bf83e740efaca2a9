package ui.component.action;

import ui.component.container.TouchInfo;

import org.json.JSONObject;

/**
 * Runs what a fired action's data names. {"type": "attribute", "params": {"id": ..., name: value}}
 * sets attributes on the node with that id (or on the node the action fired on, without an id).
 */
public class ActionDispatcher {

    public void dispatch(TouchInfo view, String actionType, JSONObject data) {
        // The data is itself the action's JSON; no rule data goes with it.
        ActionData run = ActionData.parse(data, null);
        if (run == null) {
            return;
        }
        // Only attribute actions run here; any other type is dropped.
        if ("attribute".equals(run.getSpec().getType())) {
            new AttributeAction(view, actionType, run.getSpec()).execute();
        }
    }
}
