/*
 * Robolectric tests of two reward playtime helpers. PlayTimer adds up time between SdkCore resume
 * and pause calls on the shadow clock. UrlAppender adds the settings' url_params as a query to
 * URLs matching url_patterns, but only while ParamSwitch is on.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playtime;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.bytedance.sdk.component.utils.ParamSwitch;
import com.bytedance.sdk.openadsdk.core.SdkCore;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.openadsdk.core.component.reward.playtime")
public class PlaytimeTest {

    /**
     * The shadow clock only moves when advanced here.
     */
    private static void advance(long millis) {
        ShadowSystemClock.advanceBy(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playTimeCountsOnlyRunningTimeAsTheSdkPausesAndResumes() {
        SystemClock.setCurrentTimeMillis(1_000_000);
        PlayTimer timer = new PlayTimer();
        SdkCore.getInstance().resume();
        advance(1000);
        // Elapsed time is updated only on pause, so while running it still reads 0.
        assertEquals(0, timer.getElapsed(null));
        SdkCore.getInstance().pause();
        // The first resume-pause span adds 1000.
        assertEquals(1000, timer.getElapsed(null));
        advance(5000);
        SdkCore.getInstance().pause();
        SdkCore.getInstance().resume();
        advance(300);
        SdkCore.getInstance().resume();
        advance(200);
        SdkCore.getInstance().pause();
        // A second pause or resume is ignored and paused time does not count: 1000 + 300 + 200 =
        // 1500.
        assertEquals(1500, timer.getElapsed(TimeUnit.MILLISECONDS));
        // Converting to seconds truncates 1500 ms to 1.
        assertEquals(1, timer.getElapsed(TimeUnit.SECONDS));
        timer.reset();
        assertEquals(0, timer.getElapsed(null));
    }

    @Test
    public void urlsThatMatchGetTheQueryOnlyWhenTheSwitchIsOn() throws Exception {
        SdkCore.getInstance().setSettings(new JSONObject(
                "{url_patterns:['ads.test/click','a=1'],url_params:{a:'1',b:'x y'}}"));
        ParamSwitch.setEnabled(false);
        assertEquals("https://ads.test/click", UrlAppender.appendParams("https://ads.test/click"));
        ParamSwitch.setEnabled(true);
        try {
            // Params are appended in settings order, and the space is encoded as %20.
            assertEquals("https://ads.test/click?a=1&b=x%20y",
                    UrlAppender.appendParams("https://ads.test/click"));
            // A URL that matches no pattern, and an empty string, come back unchanged.
            assertEquals("https://other.test/page?q=2", UrlAppender.appendParams("https://other.test/page?q=2"));
            assertEquals("", UrlAppender.appendParams(""));
            SdkCore.getInstance().setSettings(new JSONObject("{url_patterns:['ads.test'],url_params:{a:'1'}}"));
            // A URL that already has a query gets the params after "&".
            assertEquals("https://ads.test/p?q=2&a=1", UrlAppender.appendParams("https://ads.test/p?q=2"));
        } finally {
            // The switch and settings are static, so they are reset to keep later tests
            // unaffected.
            ParamSwitch.setEnabled(false);
            SdkCore.getInstance().setSettings(null);
        }
    }
}
