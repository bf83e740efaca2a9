/*
 * Stand-in for the ad SDK, which is not part of this project: the ad network on the other side of an adapter's adnBridge. It records the calls it gets,
 * answers a load request (a call carrying a result bridge under 10004) with ads of its own (the
 * first under 50005, all of them under 50015) or with an error bridge under 50006, and its ads
 * answer the wrapper's queries and report shows, clicks and closes to the wrapper.
 */
package com.bytedance.msdk.core.ad.ad.adapter;

import android.content.Context;
import android.view.View;

import bridge.value.set.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.core.ad.ad.adapter.ad.error.BridgeError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkBridge implements Bridge {

    private static final AtomicInteger requests = new AtomicInteger();

    private final List<Integer> calls = new CopyOnWriteArrayList<>();
    private final List<Ad> ads = new CopyOnWriteArrayList<>();
    private volatile int answer = 60000;
    private volatile int errorCode;
    private volatile String errorMessage;
    private volatile int price;
    private volatile String platformInfo = "";
    private volatile boolean ready = true;
    private volatile Context context;
    private volatile Bridge results;

    /** Loads are answered with this event (60000 unless set): 60000 or 60008 bring ads. */
    public NetworkBridge answerWith(int eventId) {
        answer = eventId;
        return this;
    }

    /** Loads are answered with 60001 and an error bridge. */
    public NetworkBridge failWith(int code, String message) {
        answer = 60001;
        errorCode = code;
        errorMessage = message;
        return this;
    }

    /** What the ads loaded from now on answer when asked. */
    public NetworkBridge setAds(int price, String platformInfo, boolean ready) {
        this.price = price;
        this.platformInfo = platformInfo;
        this.ready = ready;
        return this;
    }

    /** The event ids of the calls received, in order. */
    public List<Integer> getCalls() {
        return calls;
    }

    public List<Ad> getAds() {
        return ads;
    }

    /** Sends an event to the last load's result bridge, as the network does later, e.g. 60017. */
    public void deliver(int eventId) {
        results.call(eventId, ValueSetBuilder.create().build(), null);
    }

    @Override
    public <T> T call(int eventId, ValueSet valueSet, Class<T> clazz) {
        calls.add(eventId);
        if (valueSet == null) {
            return null;
        }
        Context given = valueSet.objectValue(10000, Context.class);
        if (given != null) {
            context = given;
        }
        Bridge result = valueSet.objectValue(10004, Bridge.class);
        if (result != null) {
            results = result;
            Integer count = valueSet.objectValue(10013, Integer.class);
            answer(result, count != null ? count : 1);
        }
        return null;
    }

    private void answer(Bridge result, int count) {
        if (answer == 60001) {
            final ValueSet error = ValueSetBuilder.create().putInt(BridgeError.KEY_CODE, errorCode)
                    .putString(BridgeError.KEY_MESSAGE, errorMessage).build();
            Bridge errorBridge = new Bridge() {
                @Override
                public <T> T call(int eventId, ValueSet valueSet, Class<T> clazz) {
                    return null;
                }

                @Override
                public ValueSet values() {
                    return error;
                }
            };
            result.call(60001, ValueSetBuilder.create().putObject(50006, errorBridge).build(), null);
            return;
        }
        List<Bridge> loaded = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Ad ad = new Ad();
            ads.add(ad);
            loaded.add(ad);
        }
        result.call(answer, ValueSetBuilder.create().putObject(50005, loaded.isEmpty() ? null : loaded.get(0))
                .putObject(50015, loaded).build(), null);
    }

    @Override
    public ValueSet values() {
        return null;
    }

    /** One ad of the network's. */
    public class Ad implements Bridge {
        private final String requestId = "request-" + requests.incrementAndGet();
        private final int adPrice = price;
        private final String adPlatformInfo = platformInfo;
        private final boolean adReady = ready;
        private final List<Integer> calls = new CopyOnWriteArrayList<>();
        private volatile Bridge wrapper;
        private volatile View view;
        private volatile Object reportedPrice;
        private volatile Object reportedExtras;

        public List<Integer> getCalls() {
            return calls;
        }

        public String getRequestId() {
            return requestId;
        }

        /** The price the wrapper reported (event 40013), or null. */
        public Object getReportedPrice() {
            return reportedPrice;
        }

        /** The extras the wrapper reported (event 40014), or null. */
        public Object getReportedExtras() {
            return reportedExtras;
        }

        public void show() {
            wrapper.call(60006, null, null);
        }

        public void click() {
            wrapper.call(60004, null, null);
        }

        public void close() {
            wrapper.call(60009, null, null);
        }

        public void failShow() {
            wrapper.call(60012, null, null);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T call(int eventId, ValueSet valueSet, Class<T> clazz) {
            calls.add(eventId);
            switch (eventId) {
                case 40009:
                    wrapper = valueSet.objectValue(50009, Bridge.class);
                    return null;
                case 40003:
                    return (T) Integer.valueOf(adPrice);
                case 40004:
                    return (T) adPlatformInfo;
                case 40010:
                    return (T) Boolean.valueOf(adReady);
                case 40015:
                    return (T) Collections.singletonMap("request_id", requestId);
                case 40035:
                    if (view == null && context != null) {
                        view = new View(context);
                    }
                    return (T) view;
                case 40013:
                    reportedPrice = valueSet.objectValue(50007, Integer.class);
                    return null;
                case 40014:
                    reportedExtras = valueSet.objectValue(50010, Map.class);
                    return null;
                default:
                    return null;
            }
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }
}
