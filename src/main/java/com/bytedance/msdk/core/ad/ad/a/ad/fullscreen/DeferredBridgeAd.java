package com.bytedance.msdk.core.ad.ad.a.ad.fullscreen;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;

/**
 * An ad that a deferred load holds back until the network reports it cached (event 60017).
 */
public class DeferredBridgeAd extends BridgeAd {

    private View preparedView;

    public DeferredBridgeAd(BaseAdAdapter adapter, Bridge caller) {
        super(adapter, caller);
    }

    /**
     * Fetches the ad's view while the ad waits, so it is at hand once delivered.
     */
    public void prepare() {
        // Called while the ad is held back. From then on getAdView returns this same view instead
        // of fetching it again.
        preparedView = super.getAdView();
    }

    @Override
    public View getAdView() {
        // Without prepare, or when prepare got null, each call fetches from BridgeAd.
        return preparedView != null ? preparedView : super.getAdView();
    }
}
