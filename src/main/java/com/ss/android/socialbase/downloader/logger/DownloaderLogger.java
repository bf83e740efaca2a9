/*
 * Static logging front end for the downloader. Each call drops a null message, writes to Android's
 * Log only when the shared level allows it, then forwards the message to an optional listener
 * whatever that level is. Tags pass through buildTag to gain a common prefix. The level and
 * listener are process-wide static state set by setLogLevel and setLogListener, and they apply to
 * every later call.
 */
package com.ss.android.socialbase.downloader.logger;

import android.text.TextUtils;
import android.util.Log;

public class DownloaderLogger {
    /**
     * Receives every non-null message at every level, even ones filtered out of logcat.
     */
    private static LogListener listener;
    /**
     * Default INFO prints info, warn and error; debug and verbose are dropped unless the level is
     * lowered.
     */
    private static int logLevel = Log.INFO;

    /**
     * Log's constants rise from VERBOSE to ERROR, and a message prints when logLevel is at or
     * below its own level. For example, setLogLevel(Log.WARN) keeps only warn and error.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogListener(LogListener logListener) {
        listener = logListener;
    }

    public static void debug(String msg) {
        debug("DownloaderLogger", msg);
    }

    public static void error(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg);
        }
        // Copying to a local means a concurrent setLogListener(null) between the null check and
        // the call cannot cause a NullPointerException.
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.error(buildTag(tag), msg);
        }
    }

    public static void info(String msg) {
        info("DownloaderLogger", msg);
    }

    public static void verbose(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.verbose(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        // The Throwable variants skip only when both are null, so a throwable with no message is
        // still logged.
        if (msg == null && throwable == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg, throwable);
        }
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.error(buildTag(tag), msg, throwable);
        }
    }

    public static void info(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.INFO) {
            Log.i(buildTag(tag), msg);
        }
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.info(buildTag(tag), msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), msg);
        }
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.debug(buildTag(tag), msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.WARN) {
            Log.w(buildTag(tag), msg);
        }
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.warn(buildTag(tag), msg);
        }
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (msg == null && throwable == null) {
            return;
        }
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), msg, throwable);
        }
        LogListener logListener = listener;
        if (logListener != null) {
            // LogListener has no debug overload taking a Throwable, so the two are joined with no
            // separator. A null message appears as the text "null" in front of the throwable's
            // string.
            logListener.debug(buildTag(tag), msg + throwable);
        }
    }

    /**
     * For example, "net" becomes "Downloader-net", while null or "" falls back to
     * "DownloaderLogger".
     */
    public static String buildTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return "Downloader-" + tag;
        }
        return "DownloaderLogger";
    }

    public static boolean isDebugEnabled() {
        // True at DEBUG or VERBOSE, exactly when debug() would print to logcat.
        return logLevel <= Log.DEBUG;
    }

    /**
     * Every method has an empty body, so a subclass overrides only the levels it cares about.
     */
    public static abstract class LogListener {
        public void debug(String tag, String msg) {
        }

        public void error(String tag, String msg) {
        }

        public void info(String tag, String msg) {
        }

        public void verbose(String tag, String msg) {
        }

        public void warn(String tag, String msg) {
        }

        public void error(String tag, String msg, Throwable throwable) {
        }
    }
}
