/*
 * Checks that DownloaderLogger writes to android.util.Log only at or above its level and prefixes
 * tags with "Downloader-". It also checks that a registered listener still receives messages while
 * the level suppresses Log output. Each test clears the captured logs before logging, and the
 * reset after each test restores level 4 and no listener.
 */
package com.ss.android.socialbase.downloader.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloaderLoggerTest {

    /**
     * Level and listener are set through static methods, so without this reset one test's settings
     * would carry into the next.
     */
    @After
    public void restore() {
        DownloaderLogger.setLogLevel(4);
        DownloaderLogger.setLogListener(null);
    }

    /**
     * Renders each captured entry as "priority tag message", where the priority is an
     * android.util.Log constant: 2 verbose, 3 debug, 4 info.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.type + " " + item.tag + " " + item.msg);
        }
        return lines;
    }

    @Test
    public void levelGatesLogOutputAndTagsArePrefixed() {
        ShadowLog.clear();
        DownloaderLogger.debug("net", "hidden at the default level");
        DownloaderLogger.info("net", "shown");
        // At level 4 the debug call is dropped and an error with a null message logs nothing, so
        // the info line is the only entry.
        DownloaderLogger.error("net", null);
        assertEquals(1, logged().size());
        assertEquals(4 + " Downloader-net shown", logged().get(0));
        assertFalse(DownloaderLogger.isDebugEnabled());

        // Level 2 admits verbose and debug. Verbose keeps its tag exactly as given, while
        // one-argument debug uses the class name under the prefix.
        DownloaderLogger.setLogLevel(2);
        ShadowLog.clear();
        DownloaderLogger.verbose("raw", "v");
        DownloaderLogger.debug("d");
        assertEquals(2 + " raw v", logged().get(0));
        assertEquals(3 + " Downloader-DownloaderLogger d", logged().get(1));
        assertTrue(DownloaderLogger.isDebugEnabled());

        assertEquals("Downloader-net", DownloaderLogger.buildTag("net"));
        assertEquals("DownloaderLogger", DownloaderLogger.buildTag(""));
        assertEquals("DownloaderLogger", DownloaderLogger.buildTag(null));
    }

    @Test
    public void listenerGetsEveryMessageWhateverTheLevel() {
        final List<String> heard = new ArrayList<>();
        DownloaderLogger.LogListener listener = new DownloaderLogger.LogListener() {
            @Override
            public void debug(String tag, String msg) {
                heard.add("d " + tag + " " + msg);
            }

            @Override
            public void info(String tag, String msg) {
                heard.add("i " + tag + " " + msg);
            }

            @Override
            public void warn(String tag, String msg) {
                heard.add("w " + tag + " " + msg);
            }

            @Override
            public void error(String tag, String msg, Throwable throwable) {
                heard.add("e " + tag + " " + msg + " " + throwable.getMessage());
            }
        };
        DownloaderLogger.setLogListener(listener);
        // At level 7 none of the calls below reaches Log, as the zero count confirms, yet four of
        // the five reach the listener.
        DownloaderLogger.setLogLevel(7);
        ShadowLog.clear();

        DownloaderLogger.debug("a", "one");
        DownloaderLogger.info("two");
        // A null error message still reaches the listener and shows as "null" through string
        // concatenation. A null warn message does not, which is why five calls give four entries.
        DownloaderLogger.error("b", null, new RuntimeException("boom"));
        // A throwable passed to debug is appended to the message as its toString with no
        // separator, so "x" becomes "xjava.lang.RuntimeException: !".
        DownloaderLogger.debug("c", "x", new RuntimeException("!"));
        DownloaderLogger.warn("a", null);

        assertEquals(0, ShadowLog.getLogs().size());
        assertEquals(4, heard.size());
        assertEquals("d Downloader-a one", heard.get(0));
        assertEquals("i Downloader-DownloaderLogger two", heard.get(1));
        assertEquals("e Downloader-b null boom", heard.get(2));
        assertEquals("d Downloader-c xjava.lang.RuntimeException: !", heard.get(3));
    }
}
