/*
 * Reports a tap on node when a press is released without the pointer ever having strayed 15 raw
 * pixels or more from the press point on either axis. ACTION_MOVE latches the moved flag,
 * ACTION_UP checks that flag and the release point before calling the listener, and ACTION_CANCEL
 * clears the flag.
 */
package sdk.ads.render.dynamic.node.touch;

import sdk.ads.render.dynamic.node.NodeAttrs;
import sdk.ads.render.dynamic.node.SwipeListener;
import ui.component.container.TouchInfo;

import android.content.Context;
import android.view.MotionEvent;

public class TapTouchHandler {
    /**
     * How far, in raw pixels, the pointer may move from the press and still count as a tap.
     */
    private static final int MAX_MOVE_PX = 15;

    private Context context;
    private NodeAttrs node;
    private float downX;
    private float downY;
    private boolean moved;

    public TapTouchHandler(Context context, NodeAttrs node) {
        this.context = context;
        this.node = node;

    }

    public boolean onTouchEvent(SwipeListener listener, TouchInfo touchInfo, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float mx = event.getX();
                final float my = event.getY();
                if (Math.abs(mx - downX) >= MAX_MOVE_PX || Math.abs(my - downY) >= MAX_MOVE_PX) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Any move past the limit during the sequence makes the release unhandled, even if
                // the pointer came back near the press point.
                if (moved) { //防止位移
                    moved = false;
                    return false;
                }
                final float upX = event.getX();
                final float upY = event.getY();

                // A release far from the press with no recorded move is reported as handled but
                // fires nothing.
                if (Math.abs(upX - downX) >= MAX_MOVE_PX || Math.abs(upY - downY) >= MAX_MOVE_PX) {
                    moved = false;
                    return true;
                }
                if (listener != null) {

                    listener.onGesture(node, touchInfo, touchInfo);
                    return true;
                }

                return true;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        return true;
    }
}
