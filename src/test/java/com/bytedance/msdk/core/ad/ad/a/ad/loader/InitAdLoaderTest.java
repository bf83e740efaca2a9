/*
 * Robolectric tests of InitAdLoader. It loads as many ads as the slot's ad count through
 * NetworkBridge, and each result is a ContextBridgeAd holding the loading context. An empty result
 * or a network error fails with a "code message" string. The load helper idles the main looper
 * after each call, and the lists collect results across loads in a test.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.loader;

import static org.junit.Assert.assertEquals;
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
public class InitAdLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkBridge network = new NetworkBridge();
    private final List<BaseAd> loaded = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    private void load(int count) {
        new InitAdLoader().load(context, new AdSlot("unit").setAdCount(count), new AdnConfig("slot"), network,
                new BaseAdAdapter.LoadListener() {
                    @Override
                    public void onLoadSuccess(List<BaseAd> ads) {
                        loaded.addAll(ads);
                    }

                    @Override
                    public void onLoadFail(int code, String message) {
                        failures.add(code + " " + message);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAListOfAdsThatKeepTheirContext() {
        load(3);
        // With a slot, the loader sends four codes in this order for one load of three ads.
        assertEquals(Arrays.asList(40036, 40019, 40020, 40037), network.getCalls());
        assertEquals(3, loaded.size());
        for (int i = 0; i < 3; i++) {
            // Ad i matches network ad i by request id, so order is kept.
            assertSame(context, ((ContextBridgeAd) loaded.get(i)).getContext());
            assertEquals(network.getAds().get(i).getRequestId(), loaded.get(i).getRequestId());
        }
        assertTrue(failures.isEmpty());
    }

    @Test
    public void withoutASlotOnlyTheStartIsSent() {
        // A null slot and null listener send only the start code and throw nothing.
        new InitAdLoader().load(context, null, new AdnConfig("slot"), network, null);
        assertEquals(Arrays.asList(40036), network.getCalls());
    }

    @Test
    public void anEmptyListOrAnErrorFails() {
        // A count of 0 fails with -999. failWith then makes the next load fail with the network's
        // own code and message.
        load(0);
        network.failWith(3, "timeout");
        load(2);
        assertEquals(Arrays.asList("-999 adn return data is null", "3 timeout"), failures);
        assertTrue(loaded.isEmpty());
    }
}
