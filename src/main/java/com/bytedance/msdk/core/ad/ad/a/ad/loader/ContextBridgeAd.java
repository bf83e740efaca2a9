/*
 * Wraps a BridgeAd with the context given at construction, which getContext returns unchanged; the
 * adapter and caller go to the BridgeAd constructor.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.loader;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.core.ad.ad.a.ad.fullscreen.BridgeAd;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;

/**
 * A BridgeAd that keeps the context its load was given.
 */
public class ContextBridgeAd extends BridgeAd {

    private final Context context;

    public ContextBridgeAd(Context context, BaseAdAdapter adapter, Bridge caller) {
        super(adapter, caller);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
