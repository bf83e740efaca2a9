package sdk.ads.render.dynamic.node;

import org.json.JSONObject;

/**
 * A template node's attributes, as its JSON gives them.
 */
public class NodeAttrs {

    private final JSONObject attrs;

    public NodeAttrs(JSONObject attrs) {
        // Held as given, so later changes to the JSONObject show here.
        this.attrs = attrs;
    }

    public JSONObject getAttrs() {
        return attrs;
    }
}
