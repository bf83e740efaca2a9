/*
 * Dispatches the action on the main thread after a delay, using an ActionHandler that routes
 * message 1001 back to handleMessage.
 */
package ui.component.action.view;

import ui.style.ActionHandler;
import ui.style.FloatParser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 定时器动作
 */
public class TimerAction extends BaseAction implements ActionHandler.MessageCallback {

    /**
     * Delay in milliseconds; start replaces it with the duration param and falls back to 5000.
     */
    private int duration = 5 * 1000;

    private int loopCount;
    private Handler handler = new ActionHandler(Looper.getMainLooper(), this);

    public TimerAction(Context context) {
        super(context);
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            dispatcher.dispatch(rootView, actionType, data.getData());

            // A loop of 0 (the default) reschedules, so the dispatch repeats every duration. A
            // positive loop stops after this first dispatch.
            if (loopCount <= 0) {
                handler.sendEmptyMessageDelayed(1001, duration);
            } else {
                handler.removeMessages(1001);
            }
        }
    }

    @Override
    public boolean start(Object... params) {
        if (this.params != null) {
            loopCount = FloatParser.parseInt(this.params.get("loop"), 0);
            duration = FloatParser.parseInt(this.params.get("duration"), 5 * 1000);
        }
        handler.sendEmptyMessageDelayed(1001, duration);
        return true;
    }
}
