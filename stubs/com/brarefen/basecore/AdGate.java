/*
 * Stand-in for the app's ad service, which is not part of this project: a reward ad grants its
 * reward at once.
 */
package com.brarefen.basecore;

import android.app.Activity;

public class AdGate {

    public interface RewardListener {
        void onRewarded();
    }

    private static final AdGate instance = new AdGate();

    private Activity activity;

    public static AdGate getInstance() {
        return instance;
    }

    /**
     * Keeps the page the ads are shown on.
     */
    public void register(Activity activity) {
        this.activity = activity;
    }

    public void showRewardAd(Activity activity, RewardListener listener) {
        listener.onRewarded();
    }
}
