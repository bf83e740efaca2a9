/*
 * Turns a press-and-release touch sequence into a gesture callback for an ad node. A release close
 * to the press reports a tap on tapNode when clicks are enabled. Otherwise the movement is
 * measured in dp and reported on node once it reaches the configured slide threshold. The
 * constructors read the threshold and direction from the node's attrs, onTouchEvent records the
 * press point on ACTION_DOWN and decides on ACTION_UP or ACTION_CANCEL, and reset clears the press
 * point after each decision.
 */
package sdk.ads.render.dynamic.node.touch;

import sdk.ads.render.dynamic.node.NodeAttrs;
import sdk.ads.render.dynamic.node.SwipeListener;
import ui.component.container.TouchInfo;
import ui.style.AndroidUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

/**
 * 滑动
 */
public class SlideTouchHandler {


    private Context context;
    private NodeAttrs node;
    /**
     * Stays null when the handler is built with the three-argument constructor, so a tap is then
     * reported with a null node.
     */
    private NodeAttrs tapNode;
    /**
     * Float.MIN_VALUE marks that no press has been recorded since the last reset.
     */
    private float downX = Float.MIN_VALUE;
    private float downY = Float.MIN_VALUE;
    /**
     * Measured in dp; a value of 0 makes any release that is not a tap fire the slide gesture on
     * node.
     */
    private int slideThreshold = 0;
    private String slideDirection;
    private boolean clickEnabled;

    public SlideTouchHandler(Context context, NodeAttrs node, NodeAttrs tapNode, boolean clickEnabled) {
        this.context = context;
        this.node = node;
        this.tapNode = tapNode;
        this.clickEnabled = clickEnabled;
        loadSlideConfig();
    }

    public SlideTouchHandler(Context context, NodeAttrs node, boolean clickEnabled) {
        this.context = context;
        this.node = node;
        this.clickEnabled = clickEnabled;
        loadSlideConfig();

    }

    private void loadSlideConfig() {
        if (node == null) {
            return;
        }
        slideThreshold = node.getAttrs().optInt("slideThreshold");
        //滑动条件
        slideDirection = node.getAttrs().optString("slideDirection");
    }

    public boolean onTouchEvent(SwipeListener listener, TouchInfo slideTouchInfo, MotionEvent event) {
        int action = event.getAction();
        // The action is compared unmasked, so any other action code, including moves, falls
        // through and returns true.
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel that arrives with no recorded press is ignored and reported as
                // unhandled; a cancel after a press is judged exactly like a release.
                if (action == MotionEvent.ACTION_CANCEL && (downX == Float.MIN_VALUE || downY == Float.MIN_VALUE)) {
                    return false;
                }

                final float upX = event.getX();
                final float upY = event.getY();

                // The tap test uses raw pixels, 10 on each axis, unlike the slide distance, which
                // is converted to dp first.
                if (clickEnabled && Math.abs(upX - downX) <= 10 && Math.abs(upY - downY) <= 10 && listener != null) {
                    reset(); //重置
                    listener.onGesture(tapNode, slideTouchInfo, slideTouchInfo);
                    return true;
                }
                if (slideThreshold == 0 && listener != null) {
                    reset(); //重置
                    listener.onGesture(node, slideTouchInfo, slideTouchInfo);
                    return true;
                }
                // Example at density 2: a release 120 px above the press gives movey -59, because
                // pxToDp truncates -59.5 toward zero, so "up" yields 59 and fires a threshold of
                // 50; with no known direction, offsets of 30 and 40 dp give the straight-line
                // length 50.
                int moveLen = 0;
                int movey = AndroidUtils.pxToDp(context, upY - downY);
                int movex = AndroidUtils.pxToDp(context, upX - downX);
                if (TextUtils.equals(slideDirection, "up")) {
                    moveLen = -movey;
                } else if (TextUtils.equals(slideDirection, "down")) {
                    moveLen = movey;
                } else if (TextUtils.equals(slideDirection, "left")) {
                    moveLen = -movex;
                } else if (TextUtils.equals(slideDirection, "right")) {
                    moveLen = movex;
                } else {
                    moveLen = (int) Math.abs(Math.sqrt(Math.pow(movex, 2) + Math.pow(movey, 2)));
                }

                reset(); //重置
                // A slide that falls short returns false without calling the listener; the press
                // point is already cleared, so the next sequence starts fresh.
                if (moveLen < slideThreshold) {
                    return false;
                }

                if (listener != null) {
                    listener.onGesture(node, slideTouchInfo, slideTouchInfo);
                    return true;
                }

                return true;
        }
        return true;
    }

    public void reset() {
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;
    }
}
