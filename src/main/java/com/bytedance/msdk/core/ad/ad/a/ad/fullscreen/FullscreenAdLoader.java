/*
 * Loads one fullscreen ad by sending adnBridge a sequence of events, each built as a ValueSet
 * under a fixed event id. The config's load mode and level pick one of three sequences, run on a
 * ThreadHelper dispatch when required. Each report skips itself when adnBridge is null, and some
 * also skip when adSlot or config is null. Every sequence ends by handing the network a new
 * ResultBridge. That ResultBridge turns the events it receives into notifyLoadSuccess or
 * notifyLoadFail on the adapter, wrapping the returned network bridge in a BridgeAd or a
 * DeferredBridgeAd.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.fullscreen;

import bridge.value.set.builder.common.impl.ValueSetBuilder;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.base.BaseAd;
import com.bytedance.msdk.ad.thread.ThreadHelper;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;
import com.bytedance.msdk.core.ad.ad.adapter.ad.error.BridgeError;

import java.util.ArrayList;
import java.util.List;

public class FullscreenAdLoader extends BaseAdAdapter {

    private void reportTimeout() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putInt(50014, (int) adSlot.getTimeout());
            adnBridge.call(40031, builder.build(), null);
        }
    }

    private void reportNative(Context context) {
        if (adnBridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            // config is read without a check here; loadInternal's early return on a null config is
            // what guards this call.
            builder.putString(50000, config.getSlotId());
            builder.putObject(10000, context);
            builder.putString(50002, getExtraData());
            adnBridge.call(40030, builder.build(), null);
        }
    }

    private void reportWaitTime() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, adSlot.getExtraParams());
            adnBridge.call(40019, builder.build(), null);
        }
    }

    private void reportCreate() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, adSlot.getExtraParams());
            adnBridge.call(40020, builder.build(), null);
        }
    }

    private void reportExpose() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, adSlot.getExtraParams());
            adnBridge.call(40018, builder.build(), null);
        }
    }

    private void reportRequest() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            // A fresh ResultBridge per request means its loaded flag and stored deferred ad never
            // carry over between loads; the 1 under key 10013 is the ad count, the same key
            // InitAdLoader fills from getAdCount().
            ResultBridge resultBridge = new ResultBridge(this);
            builder.putObject(10004, resultBridge);
            builder.putInt(10013, 1);
            adnBridge.call(40037, builder.build(), null);
        }
    }


    private void reportBid(Context context) {
        if (adnBridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            // Reached only through loadFallback, whose config check guards this dereference.
            builder.putString(50000, config.getSlotId());
            builder.putObject(10000, context);
            builder.putString(50002, getExtraData());
            adnBridge.call(40036, builder.build(), null);
        }
    }

    private void reportPreload(Context context) {
        if (adnBridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            // Reached only from loadByState after its config null check.
            builder.putString(50000, config.getSlotId());
            builder.putObject(10000, context);
            adnBridge.call(40066, builder.build(), null);
        }
    }

    private void reportConfig() {
        if (adnBridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putInt(50022, 0);
            adnBridge.call(40067, builder.build(), null);
        }
    }

    private void reportExposure() {
        // Unlike the other callback-carrying reports, this one checks config instead of adSlot, so
        // it still runs when the slot is null.
        if (adnBridge != null && config != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            ResultBridge resultBridge = new ResultBridge(this);
            builder.putObject(10004, resultBridge);
            adnBridge.call(40002, builder.build(), null);
        }
    }

    private void reportLoadEvent() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            ResultBridge resultBridge = new ResultBridge(this);
            builder.putObject(10004, resultBridge);
            builder.putInt(10013, 1);
            adnBridge.call(40068, builder.build(), null);
        }
    }


    /**
     * Level 1 path: six events, with the ResultBridge handed over last, so all setup events are
     * sent before the network holds a way to report a result.
     */
    private void loadInternal(Context context) {
        if (config == null) return;
        reportTimeout();
        reportNative(context);
        reportWaitTime();
        reportCreate();
        reportExpose();
        reportLoadEvent();
    }

    /**
     * Level 2 path: shares the wait-time and create events with loadInternal but starts with event
     * 40036 instead of the timeout and native events.
     */
    private void loadFallback(Context context) {
        if (config == null) return;
        reportBid(context);
        reportWaitTime();
        reportCreate();
        reportRequest();
    }

    /**
     * Sends preload and config events and then the ResultBridge; unlike the other two paths it
     * reads nothing from adSlot.
     */
    private void loadBySpec(Context context) {
        reportPreload(context);
        reportConfig();
        reportExposure();
    }

    /**
     * With dispatch required, the context is captured by the runnable and loadAd returns before
     * any event is sent.
     */
    @Override
    protected void loadAd(Context context) {
        if (isDispatchRequired()) {
            ThreadHelper.dispatch(new Runnable() {
                @Override
                public void run() {
                    loadByState(context);
                }
            });
        } else {
            loadByState(context);
        }
    }

    // 加载模式为 4 时按级别选择流程，其余情况走默认流程
    private void loadByState(Context context) {
        if (config != null) {
            // For example, mode 4 with level 3, or any level under mode 1, falls through to
            // loadBySpec; a null config sends nothing and creates no ResultBridge.
            if (config.getLoadMode() == 4) {
                int level = config.getLoadLevel();
                if (level == 1) {
                    loadInternal(context);
                    return;
                } else if (level == 2) {
                    loadFallback(context);
                    return;
                }
            }
            loadBySpec(context);
        }
    }

    /**
     * Callback handed to the network; it is the only place in this file where the adapter learns
     * of success or failure.
     */
    static class ResultBridge implements Bridge {

        private BaseAdAdapter adapter;
        // 防止重复回调加载结果
        private volatile boolean loaded = false;
        /**
         * Holds the ad built for a deferred event 60000 until event 60017 reports it.
         */
        private DeferredBridgeAd bridge;

        public ResultBridge(BaseAdAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ValueSet values() {
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T call(int eventId, ValueSet valueSet, Class<T> clazz) {
            // Event 60008 sets loaded before its null checks, so even a 60008 that ends in failure
            // blocks any later 60008 or 60001.
            if (eventId == 60008) {
                if (loaded) return null;
                loaded = true;
                Bridge bridge = valueSet.objectValue(50005, Bridge.class);
                if (adapter == null) return null;
                if (bridge == null) {
                    adapter.notifyLoadFail(-999, "adn return data is null");
                    return null;
                }
                BaseAd fullscreenInterstitialAd = new BridgeAd(adapter, bridge);
                List<BaseAd> list = new ArrayList<>(1);
                list.add(fullscreenInterstitialAd);
                adapter.notifyLoadSuccess(list);
            } else if (eventId == 60000) {
                Bridge bridge = valueSet.objectValue(50005, Bridge.class);
                if (bridge == null) {
                    if (adapter == null) return null;
                    adapter.notifyLoadFail(-999, "adn return data is null");
                    return null;
                }
                // In deferred mode the ad is built and prepared, but nothing is reported yet;
                // success waits for event 60017.
                if (adapter.isDeferredLoad()) {
                    this.bridge = new DeferredBridgeAd(adapter, bridge);
                    this.bridge.prepare();
                    return null;
                }
                if (adapter == null) return null;
                BaseAd ad = new BridgeAd(adapter, bridge);
                List<BaseAd> ads = new ArrayList<>(1);
                ads.add(ad);
                adapter.notifyLoadSuccess(ads);
            } else if (eventId == 60001) {
                if (!loaded) {
                    loaded = true;
                    if (adapter != null) {
                        Bridge bridge = valueSet.objectValue(50006, Bridge.class);
                        BridgeError resultError = new BridgeError(bridge);
                        adapter.notifyLoadFail(resultError.getCode(), resultError.getMessage());
                    }
                }
            } else if (eventId == 60017) {
                // Reports the ad stored by a deferred 60000; when none was stored, the load fails
                // with -999.
                if (adapter == null) return null;
                if (bridge == null) {
                    adapter.notifyLoadFail(-999, "adn return data is null");
                    return null;
                }
                List<BaseAd> ads = new ArrayList<>(1);
                ads.add(bridge);
                adapter.notifyLoadSuccess(ads);
            }
            return null;
        }
    }

}
