package com.bytedance.sdk.openadsdk.core.component.reward.playtime;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ParamSwitch;
import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.params.AdParamList;

/**
 * Returns the input unchanged when the switch is off or the input is empty.
 */
public class UrlAppender {
    // Appends the extra query once when the URL contains any configured pattern.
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
            if (sb2.toString().contains(str2)) {
                // A "?" already present makes the query start with "&".
                if (sb2.toString().contains("?")) {
                    sb2.append("&");
                } else {
                    sb2.append("?");
                }
                sb2.append(adParamList.buildQuery());
                break;
            }
        }
        return sb2.toString();
    }
}
