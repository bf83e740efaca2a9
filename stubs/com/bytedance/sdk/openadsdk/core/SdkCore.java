/* Stand-in for the ad SDK, which is not part of this project: its core, holding its settings and telling its listeners of pause and resume. */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.state.listener.TimerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SdkCore {

    private static final SdkCore instance = new SdkCore();

    private final List<TimerListener> listeners = new CopyOnWriteArrayList<>();
    private JSONObject settings = new JSONObject();

    public static SdkCore getInstance() {
        return instance;
    }

    public void registerListener(TimerListener listener) {
        listeners.add(listener);
    }


    public void pause() {
        for (TimerListener listener : listeners) {
            listener.onPause();
        }
    }

    public void resume() {
        for (TimerListener listener : listeners) {
            listener.onResume();
        }
    }

    public JSONObject getSettings() {
        return settings;
    }

    public void setSettings(JSONObject settings) {
        this.settings = settings != null ? settings : new JSONObject();
    }
}
