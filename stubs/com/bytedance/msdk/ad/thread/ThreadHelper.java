/* Stand-in for the ad SDK, which is not part of this project: the SDK's worker threads and the main thread. */
package com.bytedance.msdk.ad.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadHelper {

    private static final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "sdk-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static <T> Future<T> submit(Callable<T> task) {
        return workers.submit(task);
    }

    public static void dispatch(Runnable task) {
        workers.execute(task);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
