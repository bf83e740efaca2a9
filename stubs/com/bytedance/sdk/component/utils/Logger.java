/* Stand-in for the ad SDK, which is not part of this project: its log. */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
