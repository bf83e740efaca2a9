/* Stand-in for the ad SDK, which is not part of this project: told when the SDK pauses and resumes. */
package com.bytedance.sdk.openadsdk.core.state.listener;

public interface TimerListener {

    void onPause();

    void onResume();
}
