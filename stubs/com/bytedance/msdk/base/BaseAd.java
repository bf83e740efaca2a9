/* Stand-in for the ad SDK, which is not part of this project: the base of a loaded ad. */
package com.bytedance.msdk.base;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;

public abstract class BaseAd {

    /** Told of the ad's events; which ones depends on its type. */
    protected Object adListener;
    private double price;
    private String platformInfo;

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setPlatformInfo(String platformInfo) {
        this.platformInfo = platformInfo;
    }

    public String getAdPlatformInfo() {
        return platformInfo;
    }

    /**
     * The ad tells nobody of its events any more.
     */
    public void destroy() {
        adListener = null;
    }

    public abstract boolean isDestroyed();

    public abstract MediationConstant.AdIsReadyStatus getReadyStatus();

    public abstract String getRequestId();

    public abstract void notifyPrice(Map<String, Object> map);

    public abstract void notifyExtras(Map<String, Object> map);

    public abstract View getAdView();
}
