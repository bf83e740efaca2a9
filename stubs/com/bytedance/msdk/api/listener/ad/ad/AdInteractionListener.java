/* Stand-in for the ad SDK, which is not part of this project: what the app is told of a shown ad. */
package com.bytedance.msdk.api.listener.ad.ad;

import android.view.View;

import java.util.Map;

public interface AdInteractionListener {

    void onShow();

    void onShowFail();

    void onClick(View view);

    void onClose(Map<String, Object> extra);
}
