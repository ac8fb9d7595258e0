package com.lanmedor.ui.custommodules.iknowandroidutils.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * Executes tasks in the UI thread.
 * This class mostly does exactly what you'd expect Handler to do.
 * However, it also allows you to specify a key for each task.
 * When the tasks are still in the message queue, and you call
 * {@link #cancelAll(String)} with the same key, all the pending tasks with this key will be removed
 * from the queue. They will not be executed.
 */
public final class UiThreadExecutor {
    public static final UiThreadHandler mainHandler = new UiThreadHandler(Looper.getMainLooper());
    public static final HashMap<String, TaskToken> taskCounts = new HashMap<>();

    // An empty key posts the task directly, without a token.
    public static void runTask(String key, Runnable runnable, long delay) {
        // Due time counts from this call: uptime 1000 plus delay 250 runs at 1250.
        final long time = SystemClock.uptimeMillis() + delay;

        if ("".equals(key)) {
            mainHandler.postDelayed(runnable, delay);
            return;
        }

        final UiThreadHandler mainHandler = UiThreadExecutor.mainHandler;
        TaskToken taskToken;
        synchronized (taskCounts) {
            taskToken = taskCounts.get(key);
            if (taskToken == null) {
                taskToken = new TaskToken(key);
                taskCounts.put(key, taskToken);
            }
            // Decremented by the handler after each run.
            taskToken.pendingCount++;
        }
        // The token as message object lets cancelAll drop every pending task for this key.
        mainHandler.postAtTime(runnable, taskToken, time);
    }

    public static void cancelAll(String key) {
        TaskToken token;
        synchronized (taskCounts) {
            // Later posts under this key get a fresh token, so they survive this cancel.
            token = taskCounts.remove(key);
        }
        if (token == null) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(token);
    }


}
