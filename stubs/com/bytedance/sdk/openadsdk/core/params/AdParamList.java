/*
 * Stand-in for the ad SDK, which is not part of this project: the URL patterns that get extra query parameters, and those parameters, from the settings:
 * {"url_patterns": ["host/path", ...], "url_params": {"name": "value", ...}}.
 */
package com.bytedance.sdk.openadsdk.core.params;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdParamList {

    private final List<String> patterns = new ArrayList<>();
    private final JSONObject params;

    public AdParamList(JSONObject settings) {
        JSONArray array = settings != null ? settings.optJSONArray("url_patterns") : null;
        for (int i = 0; array != null && i < array.length(); i++) {
            if (!array.optString(i).isEmpty()) {
                patterns.add(array.optString(i));
            }
        }
        JSONObject params = settings != null ? settings.optJSONObject("url_params") : null;
        this.params = params != null ? params : new JSONObject();
    }

    public List<String> getMatchPatterns() {
        return patterns;
    }

    /**
     * The parameters as an encoded query, such as "a=1&b=x%20y".
     */
    public String buildQuery() {
        StringBuilder query = new StringBuilder();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(key)).append('=').append(Uri.encode(params.optString(key)));
        }
        return query.toString();
    }
}
