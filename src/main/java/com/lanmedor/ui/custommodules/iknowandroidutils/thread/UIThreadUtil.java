/*
 * Posts runnables to the main thread through one Handler that is created on first use, and tells
 * whether the caller is on the main thread.
 */
package com.lanmedor.ui.custommodules.iknowandroidutils.thread;

import android.os.Handler;
import android.os.Looper;

public class UIThreadUtil {

    public static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        // The lock keeps calls that race on first use from creating two Handlers.
        synchronized (UIThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // Even on the main thread, the task is queued rather than run inline.
        getMainHandler().postDelayed(runnable, 0L);
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        getMainHandler().postDelayed(runnable, delay);
    }


    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
