/*
 * Measures active play time: constructed timers register with SdkCore, whose resume and pause
 * callbacks start and stop segments, and each closed segment adds to the total that getElapsed
 * reports.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playtime;

import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.state.listener.TimerListener;

import java.util.concurrent.TimeUnit;

public class PlayTimer implements TimerListener {
    /**
     * Zero means stopped; otherwise the wall-clock start of the running segment.
     */
    private long startTime;
    long elapsedMillis = 0;
    private long pauseTime = 0;

    public PlayTimer() {
        SdkCore.getInstance().registerListener(this);
    }

    @Override
    public void onResume() {
        resume();
    }

    // Returns the accumulated time in the given unit, or in milliseconds when no unit is given.
    public long getElapsed(TimeUnit timeUnit) {
        return timeUnit != null ? timeUnit.convert(elapsedMillis, TimeUnit.MILLISECONDS) : elapsedMillis;
    }

    @Override
    public void onPause() {
        pause();
    }

    public void pause() {
        // Pausing when already stopped does nothing, so repeated pauses add no time.
        if (this.startTime == 0) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.pauseTime = currentTimeMillis;
        // Started at 1000 and paused at 4000, the total grows by 3000.
        this.elapsedMillis += currentTimeMillis - this.startTime;
        this.startTime = 0L;
        this.pauseTime = 0L;
    }

    public void reset() {
        this.startTime = 0L;
        this.pauseTime = 0L;
        this.elapsedMillis = 0L;
    }

    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        // Resuming while running closes the current segment and starts a new one.
        if (this.startTime != 0) {
            this.elapsedMillis += currentTimeMillis - this.startTime;
        }
        this.startTime = currentTimeMillis;
    }
}
