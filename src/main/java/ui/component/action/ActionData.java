/*
 * Turns an action's JSON into an immutable ActionData. parse checks the type, copies each entry of
 * the params object into a string map, and wraps type, params and label in an ActionSpec. That
 * spec is paired with the rule data passed in, and callers read both through getters.
 */
package ui.component.action;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * An action read from its JSON, such as {"type": "timer", "params": {"duration": "1000"}}, with
 * the data it hands to the dispatcher when it fires.
 */
public class ActionData {

    private final ActionSpec spec;
    private final JSONObject data;

    private ActionData(ActionSpec spec, JSONObject data) {
        this.spec = spec;
        this.data = data;
    }

    /**
     * Null when the action has no type.
     */
    public static ActionData parse(JSONObject actionData, JSONObject ruleData) {
        // optString gives an empty string for a missing type, so an action with a missing type and
        // one with an empty type are both rejected.
        if (actionData == null || actionData.optString("type").isEmpty()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        JSONObject json = actionData.optJSONObject("params");
        if (json != null) {
            // Each value goes through optString, so a number param such as 1000 is stored as the
            // string "1000"; without a params object the map stays empty, not null.
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
        }
        // A missing label becomes an empty string rather than null.
        return new ActionData(new ActionSpec(actionData.optString("type"), params,
                actionData.optString("label")), ruleData);
    }

    public ActionSpec getSpec() {
        return spec;
    }

    public JSONObject getData() {
        return data;
    }

    public static class ActionSpec {
        private final String type;
        private final Map<String, String> params;
        private final String label;

        ActionSpec(String type, Map<String, String> params, String label) {
            this.type = type;
            this.params = params;
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public String getLabel() {
            return label;
        }
    }
}
