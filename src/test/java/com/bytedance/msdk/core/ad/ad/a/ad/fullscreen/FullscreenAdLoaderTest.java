/*
 * Robolectric tests of FullscreenAdLoader.load: which call codes it sends to NetworkBridge for
 * each config, and how results reach the LoadListener. Ads go into loaded, and failures go into
 * failures as "code message" strings. The load helper idles the main looper once so that posted
 * callbacks run before the test asserts. The network records call codes in order, and tests
 * compare whole sequences.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bytedance.msdk.api.ad.AdSlot;
import com.bytedance.msdk.base.BaseAd;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;
import com.bytedance.msdk.core.ad.ad.adapter.NetworkBridge;
import com.bytedance.msdk.core.config.AdnConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkBridge network = new NetworkBridge();
    private final List<BaseAd> loaded = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    /**
     * One listener serves every load in a test, so loaded and failures accumulate across loads.
     */
    private final BaseAdAdapter.LoadListener listener = new BaseAdAdapter.LoadListener() {
        @Override
        public void onLoadSuccess(List<BaseAd> ads) {
            loaded.addAll(ads);
        }

        @Override
        public void onLoadFail(int code, String message) {
            failures.add(code + " " + message);
        }
    };

    private FullscreenAdLoader load(AdnConfig config) {
        FullscreenAdLoader loader = new FullscreenAdLoader();
        loader.load(context, new AdSlot("unit"), config, network, listener);
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void loadsAnAdThroughTheNetworkAndReportsIt() {
        network.setAds(35, "net", true);
        load(new AdnConfig("slot").setLoad(4, 1).setPriceEnabled(true));

        assertEquals(Arrays.asList(40031, 40030, 40019, 40020, 40018, 40068), network.getCalls());
        assertEquals(1, loaded.size());
        // The price given to setAds comes back as the loaded ad's price.
        assertEquals(35.0, loaded.get(0).getPrice(), 0);
        assertEquals(network.getAds().get(0).getRequestId(), loaded.get(0).getRequestId());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void withoutASlotOnlyWhatNeedsNoSlotIsSent() {
        // This call does not idle the looper, so only the code sent synchronously for a null slot
        // is seen.
        new FullscreenAdLoader().load(context, null, new AdnConfig("slot").setLoad(4, 1), network, listener);
        assertEquals(Arrays.asList(40030), network.getCalls());
    }

    @Test
    public void eachLoadModeAndLevelTakesItsOwnPath() {
        load(new AdnConfig("slot").setLoad(4, 2));
        // Each load mode and level pair yields its own code sequence. (4, 3) and (1, 1) produce
        // the same one, and the list is cleared between loads.
        assertEquals(Arrays.asList(40036, 40019, 40020, 40037), network.getCalls());
        network.getCalls().clear();
        load(new AdnConfig("slot").setLoad(4, 3));
        assertEquals(Arrays.asList(40066, 40067, 40002), network.getCalls());
        network.getCalls().clear();
        load(new AdnConfig("slot").setLoad(1, 1));
        assertEquals(Arrays.asList(40066, 40067, 40002), network.getCalls());
        network.getCalls().clear();
        load(null);
        assertTrue(network.getCalls().isEmpty());
        // A null config sends nothing and adds no ad, so only the three earlier loads count.
        assertEquals(3, loaded.size());
    }

    @Test
    public void aNetworkErrorIsReportedWithItsCodeAndMessage() {
        network.failWith(40001, "no fill");
        load(new AdnConfig("slot").setLoad(4, 1));
        // A delivery after the failure adds no second entry.
        network.deliver(60008);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("40001 no fill"), failures);
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void aDeferredAdIsReportedOnlyWhenDelivered() {
        network.answerWith(60000);
        load(new AdnConfig("slot").setDeferredLoad(true));
        assertTrue(loaded.isEmpty());
        // A deferred load reports nothing yet; the network ad itself records code 40035.
        assertTrue(network.getAds().get(0).getCalls().contains(40035));

        network.deliver(60017);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof DeferredBridgeAd);
        assertNotNull(loaded.get(0).getAdView());
        // The deferred ad's view is created once and the same instance is returned afterwards.
        assertSame(loaded.get(0).getAdView(), loaded.get(0).getAdView());

        network.answerWith(60008);
        // Without deferred loading, answer 60008 reports an ad straight away.
        load(new AdnConfig("slot"));
        assertEquals(2, loaded.size());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aDeliveryWithNothingDeferredFails() {
        network.answerWith(60017);
        load(new AdnConfig("slot"));
        assertEquals(Arrays.asList("-999 adn return data is null"), failures);
        network.deliver(60008);
        network.deliver(60000);
        shadowOf(Looper.getMainLooper()).idle();
        // The immediate failure plus one failure for each of the two later deliveries gives three.
        assertEquals(3, failures.size());
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void aRepeatedLoadResultIsReportedOnce() {
        network.answerWith(60008);
        load(new AdnConfig("slot").setLoad(4, 1));
        // Deliveries after a success are ignored: one ad and no failure.
        network.deliver(60008);
        network.deliver(60001);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aDispatchedLoadRunsOnAWorkerAndReportsOnTheMainThread() throws Exception {
        network.setAds(7, "net", true);
        FullscreenAdLoader loader = new FullscreenAdLoader();
        loader.load(context, new AdSlot("unit"), new AdnConfig("slot").setLoad(4, 2)
                .setDispatchRequired(true).setPriceEnabled(true), network, listener);
        // The load runs on a worker and posts its result back, so each round sleeps and then idles
        // the main looper.
        for (int i = 0; i < 200 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, loaded.size());
        assertEquals(7.0, loaded.get(0).getPrice(), 0);
        assertNull(loaded.get(0).getAdPlatformInfo());
    }
}
