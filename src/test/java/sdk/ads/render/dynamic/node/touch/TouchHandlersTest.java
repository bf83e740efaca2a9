/*
 * Feeds raw MotionEvents to TapTouchHandler and SlideTouchHandler and records which NodeAttrs each
 * one reports to the shared listener. A tap is reported only for a release close to the press with
 * no large move in between. A slide is reported only past its threshold and, when a direction is
 * set, only in that direction. A small slide gesture reports the separate tap node.
 */
package sdk.ads.render.dynamic.node.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.ads.render.dynamic.node.NodeAttrs;
import sdk.ads.render.dynamic.node.SwipeListener;
import ui.component.container.TouchInfo;

/**
 * The xhdpi qualifier fixes display density at 2, so any dp-based threshold maps to fixed pixel
 * distances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TouchHandlersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TouchInfo<View> touched = new TouchInfo<>(context, null);
    private final List<NodeAttrs> reported = new ArrayList<>();
    /**
     * Collects every reported node in order, and the assertions count entries across steps within
     * a test.
     */
    private final SwipeListener listener = new SwipeListener() {
        @Override
        public void onGesture(NodeAttrs node, TouchInfo view, TouchInfo touchInfo) {
            reported.add(node);
        }
    };

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void tapReportsAReleaseNearThePressOnly() {
        NodeAttrs node = new NodeAttrs(new JSONObject());
        TapTouchHandler tap = new TapTouchHandler(context, node);
        tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 50, 50));
        // A release 10 px from the press on each axis is reported as a tap.
        tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 60, 40));
        assertEquals(1, reported.size());
        assertEquals(node, reported.get(0));

        tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 50, 50));
        // A 20 px move cancels the tap, even though the release then returns to the press point.
        tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_MOVE, 50, 70));
        assertFalse(tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 50, 50)));
        tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 50, 50));
        // A release 30 px away is not a tap, so the count stays at 1.
        tap.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 80, 50));
        assertEquals(1, reported.size());
    }

    @Test
    public void slideReportsPastTheThresholdInItsDirectionAndTapsToTheTapNode() throws Exception {
        NodeAttrs node = new NodeAttrs(new JSONObject("{slideThreshold:20,slideDirection:'up'}"));
        NodeAttrs tapNode = new NodeAttrs(new JSONObject());
        SlideTouchHandler slide = new SlideTouchHandler(context, node, tapNode, true);

        slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 100, 300));
        // A 50 px upward move passes the threshold of 20, and the next case places the cutoff
        // between 30 and 50 px, matching 20 dp at density 2.
        slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 100, 250));
        assertEquals(node, reported.get(0));

        slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 100, 300));
        // A move of 70 px downward is ignored because the direction is up.
        assertFalse(slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 100, 370)));
        slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 100, 300));
        // 30 px upward is below the cutoff, so nothing new is reported.
        assertFalse(slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 100, 270)));
        assertEquals(1, reported.size());

        slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 100, 300));
        // A 5 px wiggle counts as a tap and reports tapNode rather than the slide node.
        slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 105, 305));
        assertEquals(tapNode, reported.get(1));
        // Cancel reports nothing and returns false.
        assertFalse(slide.onTouchEvent(listener, touched, event(MotionEvent.ACTION_CANCEL, 0, 0)));

        SlideTouchHandler anyWay = new SlideTouchHandler(context,
                new NodeAttrs(new JSONObject("{slideThreshold:50}")), false);
        anyWay.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 0, 0));
        assertFalse(anyWay.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 60, 60)));
        anyWay.onTouchEvent(listener, touched, event(MotionEvent.ACTION_DOWN, 0, 0));
        anyWay.onTouchEvent(listener, touched, event(MotionEvent.ACTION_UP, 60, 160));
        assertEquals(3, reported.size());
    }
}
