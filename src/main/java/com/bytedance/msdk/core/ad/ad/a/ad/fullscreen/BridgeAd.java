/*
 * Wraps a network-side Bridge as a BaseAd, and is itself a Bridge, so calls run in both
 * directions. The constructor registers this object with the caller and then fetches the price or
 * the platform info. After that, readiness, request id, view, price reports, extras and
 * destruction each go to the caller as a fixed event id. When the adapter requires dispatch,
 * price, platform-info, readiness and request-id queries run through ThreadHelper.submit with a
 * 500 ms wait and fall back to a default, and price and extras reports are queued. Events coming
 * in through call() are mapped to AdInteractionListener callbacks.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.fullscreen;

import bridge.value.set.builder.common.impl.ValueSetBuilder;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.base.BaseAd;
import com.bytedance.msdk.ad.thread.ThreadHelper;
import com.bytedance.msdk.api.ad.AdSlot;
import com.bytedance.msdk.api.listener.ad.ad.AdInteractionListener;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;
import com.bytedance.msdk.core.config.AdnConfig;
import com.bytedance.msdk.core.stats.ShowRecorder;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public class BridgeAd extends BaseAd implements Bridge {

    /**
     * Receives every query and report sent from this class; when it is null each query returns its
     * default (0, empty string, null view or not ready) and each report is skipped.
     */
    private Bridge caller;
    /**
     * Its isDispatchRequired() decides whether a query goes through ThreadHelper with a bounded
     * wait or calls the caller directly on the current thread.
     */
    private BaseAdAdapter adapter;

    /**
     * Volatile so the write in destroy() is visible to isDestroyed() on other threads.
     */
    private volatile boolean destroyed = false;

    private AdSlot adSlot;
    private AdnConfig config;


    /**
     * Registration comes before the price or platform-info query, so the caller already holds this
     * object when asked. Price wins over platform info: only one of them is fetched, and neither
     * is fetched when config is null.
     */
    public BridgeAd(BaseAdAdapter adapter, Bridge caller) {
        this.caller = caller;
        this.adapter = adapter;
        this.config = adapter.config;
        this.adSlot = adapter.adSlot;
        registerBridge();
        if (config != null) {
            if (config.isPriceEnabled()) {
                setPrice(getPriceValue());
            } else if (config.isPlatformInfoEnabled()) {
                setPlatformInfo(getPlatformInfo());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void registerBridge() {
        if (caller != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            // Hands this object to the caller under key 50009 with event 40009; call() below is
            // the entry point for events sent back through it.
            builder.putObject(50009, this);
            caller.call(40009, builder.build(), null);
        }
    }

    private void reportPrice(int value) {
        if (caller != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putInt(50007, value);
            caller.call(40013, builder.build(), Void.class);
        }
    }

    private void reportExtras(Map<String, Object> extras) {
        if (caller != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, extras);
            caller.call(40014, builder.build(), Void.class);
        }
    }

    /**
     * Returns 0 without a caller; otherwise the dispatch flag picks the 500 ms off-thread query or
     * a direct one, and the int result widens to double for setPrice.
     */
    private double getPriceValue() {
        if (caller == null) return 0;
        if (adapter != null && adapter.isDispatchRequired()) {
            return getPriceSync();
        }
        return queryPrice();
    }

    private void notifyDestroy() {
        if (caller != null) {
            caller.call(40011, null, Void.class);
        }
    }

    private View queryView() {
        if (caller != null) {
            return caller.call(40035, null, View.class);
        }
        return null;
    }

    private String queryRequestId() {
        if (caller != null) {
            // A null map or a missing "request_id" entry yields an empty string; any other value
            // is turned into text with toString().
            Map<String, Object> map = caller.call(40015, null, Map.class);
            if (map != null) {
                Object object = map.get("request_id");
                if (object != null) {
                    return object.toString();
                }
            }
        }
        return "";
    }

    private String queryPlatformInfo() {
        if (caller == null) return "";
        return caller.call(40004, null, String.class);
    }

    private MediationConstant.AdIsReadyStatus queryIsReady() {
        if (caller != null) {
            Boolean isReady = caller.call(40010, null, Boolean.class);
            if (isReady) return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private int queryPrice() {
        if (caller == null) return 0;
        // A reported -1 is mapped to 0, so -1 becomes 0 while 250 stays 250.
        int value = caller.call(40003, null, Integer.class);
        if (value == -1) {
            value = 0;
        }
        return value;
    }

    private String getPlatformInfo() {
        if (adapter != null && adapter.isDispatchRequired()) {
            return getPlatformInfoSync();
        }
        return queryPlatformInfo();
    }

    /**
     * Waits at most 500 ms for queryIsReady on ThreadHelper; a timeout, an interruption, an
     * exception thrown inside the task or a null result all end as AD_IS_NOT_READY.
     */
    private MediationConstant.AdIsReadyStatus getAdIsReadyStatusSync() {
        Future<MediationConstant.AdIsReadyStatus> future = ThreadHelper.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return queryIsReady();
            }
        });
        try {
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Same bounded wait as the readiness check; a timeout, failure or null result gives 0.
     */
    private int getPriceSync() {
        Future<Integer> future = ThreadHelper.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryPrice();
            }
        });
        try {
            Integer integer = future.get(500, TimeUnit.MILLISECONDS);
            return integer != null ? integer : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same bounded wait; a timeout, failure or null result gives an empty string.
     */
    private String getPlatformInfoSync() {
        Future<String> future = ThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryPlatformInfo();
            }
        });
        try {
            String result = future.get(500, TimeUnit.MILLISECONDS);
            return result != null ? result : "";
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * A timeout or failure here returns null instead of a default, and a finished result is
     * returned as is.
     */
    private String getRequestIdSync() {
        Future<String> future = ThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryRequestId();
            }
        });
        try {
            return future.get(500, TimeUnit.MILLISECONDS);
        } catch (Throwable throwable) {

        }
        return null;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public MediationConstant.AdIsReadyStatus getReadyStatus() {
        if (adapter != null && adapter.isDispatchRequired()) {
            return getAdIsReadyStatusSync();
        }
        return queryIsReady();
    }

    @Override
    public String getRequestId() {
        if (adapter != null && adapter.isDispatchRequired()) {
            return getRequestIdSync();
        }
        return queryRequestId();
    }

    /**
     * The map argument is not read; the value of getPrice() is truncated to int (12.9 becomes 12)
     * and reported only when config exists and price is enabled. With dispatch required, the
     * report is queued and the method returns before it runs.
     */
    @Override
    public void notifyPrice(Map<String, Object> map) {
        if (config == null) return;
        if (!config.isPriceEnabled()) return;
        final int value = (int) getPrice();
        if (adapter != null && adapter.isDispatchRequired()) {
            ThreadHelper.dispatch(new Runnable() {
                @Override
                public void run() {
                    reportPrice(value);
                }
            });
            return;
        }
        reportPrice(value);
    }

    /**
     * Uses the same price-enabled gate as notifyPrice and also needs a non-null map, which goes to
     * the caller unchanged under key 50010.
     */
    @Override
    public void notifyExtras(final Map<String, Object> map) {
        if (config == null) return;
        if (!config.isPriceEnabled()) return;
        if (map == null) return;
        if (adapter != null && adapter.isDispatchRequired()) {
            ThreadHelper.dispatch(new Runnable() {
                @Override
                public void run() {
                    reportExtras(map);
                }
            });
            return;
        }
        reportExtras(map);
    }

    @Override
    public View getAdView() {
        return queryView();
    }

    /**
     * The flag turns true at once, but the caller is told later through ThreadHelper.post, so
     * isDestroyed() can report true before the caller hears of it.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.destroyed = true;
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                notifyDestroy();
            }
        });
    }

    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * Event 60004 goes to onClick, 60006 to onShow, 60012 to onShowFail and 60009 to onClose. Each
     * is forwarded only when the listener is an AdInteractionListener; other ids are ignored, and
     * the result is always null.
     */
    @Override
    public <T> T call(int eventId, ValueSet valueSet, Class<T> clazz) {
        if (eventId == 60004) {
            if (adListener instanceof AdInteractionListener) {
                getInteractionListener().onClick(null);
            }

        } else if (eventId == 60006) {
            if (adListener instanceof AdInteractionListener) {
                // The show is recorded against the ad unit id before onShow runs, and only when an
                // ad slot exists.
                if (adSlot != null) {
                    ShowRecorder.record(adSlot.getAdUnitId());
                }
                getInteractionListener().onShow();
            }

        } else if (eventId == 60012) {
            if (adListener instanceof AdInteractionListener) {
                getInteractionListener().onShowFail();
            }

        } else if (eventId == 60009) {
            if (adListener instanceof AdInteractionListener) {
                getInteractionListener().onClose(null);
            }

        }

        return null;
    }

    private AdInteractionListener getInteractionListener() {
        return (AdInteractionListener) adListener;
    }
}
