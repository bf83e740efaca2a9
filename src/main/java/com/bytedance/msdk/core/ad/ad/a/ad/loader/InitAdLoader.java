/*
 * Loads a batch of ads through adnBridge, on a ThreadHelper dispatch when required. It sends three
 * setup events and then hands over a ListResultBridge together with the slot's ad count.
 * ListResultBridge turns a returned list of network bridges into one ContextBridgeAd each and
 * reports all of them in a single notifyLoadSuccess. It reports failure with -999 for an empty or
 * missing list, or with the code and message read from an error bridge.
 */
package com.bytedance.msdk.core.ad.ad.a.ad.loader;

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

public class InitAdLoader extends BaseAdAdapter {

    @SuppressWarnings("unchecked")
    private void initAd(Context context) {
        // The callback request is sent last, after the start, init and load events, so no result
        // can arrive before setup is complete.
        reportStart(context);
        reportInit();
        reportLoad();
        loadWithCallback(context);
    }

    private void reportInit() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, adSlot.getExtraParams());
            adnBridge.call(40019, builder.build(), null);
        }
    }

    private void reportStart(Context context) {
        if (adnBridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            // Precondition: config must be non-null, since nothing on this path checks it.
            builder.putString(50000, config.getSlotId());
            builder.putObject(10000, context);
            adnBridge.call(40036, builder.build(), null);
        }
    }

    private void reportLoad() {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, adSlot.getExtraParams());
            adnBridge.call(40020, builder.build(), null);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadWithCallback(Context context) {
        if (adnBridge != null && adSlot != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            ListResultBridge listBridge = new ListResultBridge(this);
            // The context is kept in the callback so every ad built from the result list receives
            // it.
            listBridge.setContext(context);
            builder.putObject(10004, listBridge);
            // Requests adSlot.getAdCount() ads instead of the fixed single ad used by the
            // fullscreen loader.
            builder.putInt(10013, adSlot.getAdCount());
            adnBridge.call(40037, builder.build(), null);
        }
    }

    /**
     * With dispatch required, loadAd returns before any event is sent.
     */
    @Override
    protected void loadAd(final Context context) {
        if (isDispatchRequired()) {
            ThreadHelper.dispatch(new Runnable() {
                @Override
                public void run() {
                    initAd(context);
                }
            });
        } else {
            initAd(context);
        }
    }

    /**
     * Has no loaded flag, so each 60000 or 60001 event it receives produces its own notification.
     */
    static class ListResultBridge implements Bridge {

        private BaseAdAdapter adapter;

        private Context context;

        public ListResultBridge(BaseAdAdapter adapter) {
            this.adapter = adapter;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T call(int eventId, ValueSet valueSet, Class<T> clazz) {
            if (eventId == 60000) {
                // Unchecked cast: each element is taken as a Bridge, and order is kept, so a list
                // of three yields three ContextBridgeAd objects in the same order.
                List<Bridge> list = valueSet.objectValue(50015, List.class);
                if (adapter != null) {
                    if (list != null && list.size() > 0) {
                        List<BaseAd> interstitialFullAdList = new ArrayList<>(list.size());
                        for (Bridge bridge : list) {
                            interstitialFullAdList.add(new ContextBridgeAd(context, adapter, bridge));
                        }
                        adapter.notifyLoadSuccess(interstitialFullAdList);
                    } else {
                        adapter.notifyLoadFail(-999, "adn return data is null");
                    }
                }

            } else if (eventId == 60001) {
                if (adapter != null) {
                    Bridge bridge = valueSet.objectValue(50006, Bridge.class);
                    BridgeError resultError = new BridgeError(bridge);
                    adapter.notifyLoadFail(resultError.getCode(), resultError.getMessage());
                }

            }
            return null;
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }

}
