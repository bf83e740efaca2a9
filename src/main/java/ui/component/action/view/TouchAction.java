/*
 * Turns a touch gesture into a dispatch. start passes its first argument, as a MotionEvent, to
 * onTouch. onTouch records the down point in screen coordinates and dispatches only when the
 * finger lifts without having strayed 15 pixels or more on either axis.
 */
package ui.component.action.view;

import ui.component.container.TouchInfo;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 点击事件
 */
public class TouchAction extends BaseAction {

    private boolean moved;
    private float downX;
    private float downY;

    public TouchAction(Context context) {
        super(context);
    }

    public boolean onTouch(TouchInfo view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getRawX();
                float curY = event.getRawY();
                // For example, a down at (100, 100) and a move to (110, 120) gives a vertical
                // distance of 20. The gesture then counts as moved until UP or CANCEL clears it.
                if (Math.abs(curX - downX) >= 15
                        || Math.abs(curY - downY) >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    // 由于移动或滑动操作,返回false交由外部处理
                    return false;
                }
                // Catches drift that no MOVE event pushed over the threshold; such an event is
                // consumed without a dispatch.
                curX = event.getRawX();
                curY = event.getRawY();
                if (Math.abs(curX - downX) >= 15
                        || Math.abs(curY - downY) >= 15) {
                    moved = false;
                    return true;
                }

                // 触发事件
                if (dispatcher != null) {
                    dispatcher.dispatch(view, actionType, data.getData());
                    downX = 0;
                    downY = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean start(Object... params) {
        // The cast below throws if the first argument is not a MotionEvent.
        if(params == null || params.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) params[0];
        return onTouch(rootView, event);
    }
}
