/*
 * A Handler bound to the given looper that hands each message it receives to the callback, on that
 * looper's thread; with a null callback, messages are dropped.
 */
package ui.style;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes its messages to a callback.
 */
public class ActionHandler extends Handler {

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    private final MessageCallback callback;

    public ActionHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
