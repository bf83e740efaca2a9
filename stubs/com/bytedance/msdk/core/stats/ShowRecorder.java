/* Stand-in for the ad SDK, which is not part of this project: counts the shows of each ad unit. */
package com.bytedance.msdk.core.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShowRecorder {

    private static final Map<String, Integer> shows = new ConcurrentHashMap<>();

    public static void record(String adUnitId) {
        shows.merge(String.valueOf(adUnitId), 1, Integer::sum);
    }

    public static int getShowCount(String adUnitId) {
        return shows.getOrDefault(String.valueOf(adUnitId), 0);
    }
}
