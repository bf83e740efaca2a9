/* Stand-in for the ad SDK, which is not part of this project: what the app asks to load. */
package com.bytedance.msdk.api.ad;

import java.util.HashMap;
import java.util.Map;

public class AdSlot {

    private final String adUnitId;
    private int adCount = 1;
    private long timeout = 3000;
    private final Map<String, Object> extraParams = new HashMap<>();

    public AdSlot(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSlot setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdSlot setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getAdCount() {
        return adCount;
    }

    public long getTimeout() {
        return timeout;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
