package com.bytedance.sdk.openadsdk.core.component.reward.playtime;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ParamSwitch;
import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.params.AdParamList;

/**
 * Returns the input unchanged when the switch is off or the input is empty.
 */
public class UrlAppender {
    // Appends the extra query once for every configured pattern the URL contains.
    public static String appendParams(String str) {
        if (!ParamSwitch.isEnabled()) {
            return str;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        AdParamList adParamList = new AdParamList(SdkCore.getInstance().getSettings());
        StringBuilder sb2 = new StringBuilder(str);
        for (String str2 : adParamList.getMatchPatterns()) {
            // The check runs on the growing string, so a pattern that only appears inside an
            // earlier appended query also matches and adds the query again.
            if (sb2.toString().contains(str2)) {
                // Any "?" already present, including one added on an earlier pass, makes later
                // appends start with "&".
                if (sb2.toString().contains("?")) {
                    sb2.append("&");
                } else {
                    sb2.append("?");
                }
                sb2.append(adParamList.buildQuery());
            }
        }
        return sb2.toString();
    }
}
