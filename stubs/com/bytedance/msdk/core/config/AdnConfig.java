/* Stand-in for the ad SDK, which is not part of this project: how one network's slot is loaded, as the SDK's settings give it. */
package com.bytedance.msdk.core.config;

public class AdnConfig {

    private final String slotId;
    private int loadMode;
    private int loadLevel;
    private boolean priceEnabled;
    private boolean platformInfoEnabled;
    private boolean dispatchRequired;
    private boolean deferredLoad;
    private String extraData;

    public AdnConfig(String slotId) {
        this.slotId = slotId;
    }

    public AdnConfig setLoad(int loadMode, int loadLevel) {
        this.loadMode = loadMode;
        this.loadLevel = loadLevel;
        return this;
    }

    public AdnConfig setPriceEnabled(boolean priceEnabled) {
        this.priceEnabled = priceEnabled;
        return this;
    }

    public AdnConfig setPlatformInfoEnabled(boolean platformInfoEnabled) {
        this.platformInfoEnabled = platformInfoEnabled;
        return this;
    }

    public AdnConfig setDispatchRequired(boolean dispatchRequired) {
        this.dispatchRequired = dispatchRequired;
        return this;
    }

    public AdnConfig setDeferredLoad(boolean deferredLoad) {
        this.deferredLoad = deferredLoad;
        return this;
    }

    public AdnConfig setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getLoadLevel() {
        return loadLevel;
    }

    public boolean isPriceEnabled() {
        return priceEnabled;
    }

    public boolean isPlatformInfoEnabled() {
        return platformInfoEnabled;
    }

    public boolean isDispatchRequired() {
        return dispatchRequired;
    }

    public boolean isDeferredLoad() {
        return deferredLoad;
    }

    public String getExtraData() {
        return extraData;
    }
}
