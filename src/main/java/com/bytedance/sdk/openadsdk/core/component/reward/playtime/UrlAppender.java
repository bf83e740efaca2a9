/*
 * Adds an extra query string to a URL when a switch is on and the URL contains one of the match
 * patterns read from the SDK settings.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playtime;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ParamSwitch;
import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.params.AdParamList;

public class UrlAppender {
    // Appends the extra query once when the URL contains any configured pattern.
    public static String appendParams(String url) {
        if (!ParamSwitch.isEnabled()) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The pattern list and query come from settings fresh on each call.
        AdParamList adParamList = new AdParamList(SdkCore.getInstance().getSettings());
        StringBuilder builder = new StringBuilder(url);
        for (String pattern : adParamList.getMatchPatterns()) {
            if (builder.toString().contains(pattern)) {
                // A "?" already present makes the query start with "&".
                if (builder.toString().contains("?")) {
                    builder.append("&");
                } else {
                    builder.append("?");
                }
                builder.append(adParamList.buildQuery());
                // Only the first matching pattern counts, so the query is appended at most once.
                break;
            }
        }
        return builder.toString();
    }
}
