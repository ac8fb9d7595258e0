package com.lanmedor.ui.custommodules.iknowandroidutils.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public final class UiThreadHandler extends Handler {

    public UiThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages without a runnable fall through to the default Handler handling.
        final Runnable callback = msg.getCallback();
        if (callback != null) {
            // The task runs before the count drops, so the token stays mapped while it executes.
            callback.run();
            final TaskToken token = (TaskToken) msg.obj;
            final HashMap<String, TaskToken> taskCounts = UiThreadExecutor.taskCounts;
            synchronized (taskCounts) {
                // Held under the same lock as runTask, so counts and map stay consistent.
                final int count = --token.pendingCount;
                // removeTaskToken if 0. But if it has already been removed and a new one
                // is created with the same key, put the new one back in the map
                if (count == 0) {
                    final String key = token.key;
                    final TaskToken anotherToken = taskCounts.remove(key);
                    if (anotherToken != token) {
                        taskCounts.put(key, anotherToken);
                    }
                }
            }
        } else {
            super.handleMessage(msg);
        }
    }

}
