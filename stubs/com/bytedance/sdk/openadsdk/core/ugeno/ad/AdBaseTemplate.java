/* Stand-in for the ad SDK, which is not part of this project: the base of a source of ad templates. */
package com.bytedance.sdk.openadsdk.core.ugeno.ad;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;

public abstract class AdBaseTemplate {

    /**
     * The template JSON for the ad.
     */
    public String getTemplate(AdInfo info) {
        return renderTemplate(info, info.getAdType(), info.getImageMode());
    }

    protected abstract String renderTemplate(AdInfo data, int type, int imageMode);
}
