/* Stand-in for the ad SDK, which is not part of this project: a loaded ad's model, as far as template choice needs it. */
package com.bytedance.sdk.openadsdk.core.model;

public class AdInfo {

    private final int adType;
    private final int imageMode;

    public AdInfo(int adType, int imageMode) {
        this.adType = adType;
        this.imageMode = imageMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getImageMode() {
        return imageMode;
    }
}
