/*
 * Robolectric tests of BridgeAd, the ad that FullscreenAdLoader produces, driven through the
 * NetworkBridge test network. They check that network-side show, click, show-fail and close events
 * reach the listener, and that price, platform info, ready status and request id are read from the
 * network ad. They also check that price and extras are reported back only when price is enabled,
 * and that destroy reaches the network. The load helper runs a real load and returns the first ad.
 * The two tests that read show counts each use their own unit name.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.ad.AdSlot;
import com.bytedance.msdk.api.listener.ad.ad.AdInteractionListener;
import com.bytedance.msdk.base.BaseAd;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;
import com.bytedance.msdk.core.ad.ad.adapter.NetworkBridge;
import com.bytedance.msdk.core.config.AdnConfig;
import com.bytedance.msdk.core.stats.ShowRecorder;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeAdTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkBridge network = new NetworkBridge();
    private final List<String> events = new ArrayList<>();

    /**
     * Polls up to 200 rounds, idling the main looper each time and sleeping 10 ms after the first
     * round, because a dispatched load completes on a worker thread. If no ad arrives, get(0)
     * throws.
     */
    private BridgeAd load(String unit, AdnConfig config) throws Exception {
        final List<BaseAd> loaded = new ArrayList<>();
        // setLoad(4, 1) is forced on every config passed in.
        new FullscreenAdLoader().load(context, new AdSlot(unit), config.setLoad(4, 1), network,
                new BaseAdAdapter.LoadListener() {
                    @Override
                    public void onLoadSuccess(List<BaseAd> ads) {
                        loaded.addAll(ads);
                    }

                    @Override
                    public void onLoadFail(int code, String message) {
                    }
                });
        for (int i = 0; i < 200 && loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(i == 0 ? 0 : 10);
        }
        return (BridgeAd) loaded.get(0);
    }

    private AdInteractionListener recorder(final String unit) {
        return new AdInteractionListener() {
            @Override
            public void onShow() {
                // Records the show count at the moment onShow fires, so "show 1" proves the show
                // was counted before the listener ran.
                events.add("show " + ShowRecorder.getShowCount(unit));
            }

            @Override
            public void onShowFail() {
                events.add("show fail");
            }

            @Override
            public void onClick(View view) {
                events.add("click");
            }

            @Override
            public void onClose(Map<String, Object> extra) {
                events.add("close");
            }
        };
    }

    @Test
    public void showClickAndCloseReachTheListenerWithTheShowRecordedFirst() throws Exception {
        BridgeAd ad = load("unit-events", new AdnConfig("slot"));
        ad.setAdListener(recorder("unit-events"));
        NetworkBridge.Ad shown = network.getAds().get(0);
        shown.show();
        shown.click();
        shown.failShow();
        shown.close();
        // Events reach the listener in the order the network raised them, including a show failure
        // after a click.
        assertEquals(List.of("show 1", "click", "show fail", "close"), events);

        // Setting an object that is not a listener stops events: the next show adds nothing and is
        // not counted again.
        ad.setAdListener(new Object());
        shown.show();
        assertEquals(4, events.size());
        assertEquals(1, ShowRecorder.getShowCount("unit-events"));
    }

    @Test
    public void priceOrPlatformInfoReadyStatusAndRequestIdDirectlyAndOnTheWorker() throws Exception {
        // Runs every check once with dispatch to a worker and once without.
        for (boolean dispatch : new boolean[]{false, true}) {
            network.setAds(-1, "pangle", true);
            BridgeAd priced = load("u", new AdnConfig("slot").setPriceEnabled(true).setPlatformInfoEnabled(true)
                    .setDispatchRequired(dispatch));
            assertEquals(0.0, priced.getPrice(), 0);
            assertNull(priced.getAdPlatformInfo());
            assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, priced.getReadyStatus());
            // Ads accumulate across loads, so the request id is compared with the latest network
            // ad.
            assertEquals(network.getAds().get(network.getAds().size() - 1).getRequestId(), priced.getRequestId());

            // With only platform info enabled, the price still reads 0.0 and the platform name
            // comes through; the ready status follows the network ad's third argument.
            network.setAds(12, "pangle", false);
            BridgeAd info = load("u", new AdnConfig("slot").setPlatformInfoEnabled(true).setDispatchRequired(dispatch));
            assertEquals(0.0, info.getPrice(), 0);
            assertEquals("pangle", info.getAdPlatformInfo());
            assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, info.getReadyStatus());
        }
    }

    @Test
    public void priceAndExtrasAreReportedOnlyWhenPriceIsEnabled() throws Exception {
        network.setAds(12, "", true);
        BridgeAd priced = load("u", new AdnConfig("slot").setPriceEnabled(true));
        priced.setPrice(12.9);
        priced.notifyPrice(null);
        priced.notifyExtras(Collections.<String, Object>singletonMap("k", "v"));
        NetworkBridge.Ad first = network.getAds().get(0);
        // The reported price is 12, not the 12.9 set on the ad.
        assertEquals(12, first.getReportedPrice());
        assertEquals(Collections.singletonMap("k", "v"), first.getReportedExtras());

        BridgeAd plain = load("u", new AdnConfig("slot"));
        plain.notifyPrice(null);
        plain.notifyExtras(Collections.<String, Object>singletonMap("k", "v"));
        NetworkBridge.Ad second = network.getAds().get(1);
        // Without price enabled, neither the price nor the extras reach the network ad.
        assertNull(second.getReportedPrice());
        assertNull(second.getReportedExtras());

        BridgeAd dispatched = load("u", new AdnConfig("slot").setPriceEnabled(true).setDispatchRequired(true));
        dispatched.notifyPrice(null);
        NetworkBridge.Ad third = network.getAds().get(2);
        // A dispatched report happens on a worker, so the test waits up to 200 x 10 ms without
        // idling the looper.
        for (int i = 0; i < 200 && third.getReportedPrice() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals(12, third.getReportedPrice());
    }

    @Test
    public void destroyTellsTheNetworkAfterwardsAndStopsEvents() throws Exception {
        BridgeAd ad = load("unit-destroy", new AdnConfig("slot"));
        ad.setAdListener(recorder("unit-destroy"));
        assertFalse(ad.isDestroyed());
        ad.destroy();
        // This local variable shadows the network field for the rest of the test.
        NetworkBridge.Ad network = this.network.getAds().get(0);
        assertTrue(ad.isDestroyed());
        // Destroy posts its network call to the main looper, so the code 40011 appears only after
        // idling.
        assertFalse(network.getCalls().contains(40011));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(network.getCalls().contains(40011));
        network.show();
        // After destroy, a show from the network reaches no listener.
        assertTrue(events.isEmpty());
    }
}
