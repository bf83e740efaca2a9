/* Stand-in for the ad SDK, which is not part of this project: the base of an adapter that loads ads from one ad network. */
package com.bytedance.msdk.core.ad.ad.adapter;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.ad.thread.ThreadHelper;
import com.bytedance.msdk.api.ad.AdSlot;
import com.bytedance.msdk.base.BaseAd;
import com.bytedance.msdk.core.config.AdnConfig;

import java.util.List;

public abstract class BaseAdAdapter {

    /** Told of a load's result, on the main thread. */
    public interface LoadListener {
        void onLoadSuccess(List<BaseAd> ads);

        void onLoadFail(int code, String message);
    }

    public AdnConfig config;
    public AdSlot adSlot;
    protected Bridge adnBridge;
    private LoadListener listener;

    /**
     * Loads ads for the slot from the network on the other side of adnBridge.
     */
    public void load(Context context, AdSlot adSlot, AdnConfig config, Bridge adnBridge, LoadListener listener) {
        this.adSlot = adSlot;
        this.config = config;
        this.adnBridge = adnBridge;
        this.listener = listener;
        loadAd(context);
    }

    protected abstract void loadAd(Context context);

    /** Whether the network is called from the SDK's worker thread. */
    public boolean isDispatchRequired() {
        return config != null && config.isDispatchRequired();
    }

    /** Whether a loaded ad is held back until the network reports it cached. */
    public boolean isDeferredLoad() {
        return config != null && config.isDeferredLoad();
    }

    public String getExtraData() {
        return config != null ? config.getExtraData() : null;
    }

    public void notifyLoadSuccess(final List<BaseAd> ads) {
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadSuccess(ads);
                }
            }
        });
    }

    public void notifyLoadFail(final int code, final String message) {
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadFail(code, message);
                }
            }
        });
    }
}
