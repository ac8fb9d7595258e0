package com.lanmedor.ui.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/*
   Executor to execute any task of Ui thread

 */
public final class MainThreadExecutor implements Executor {
    /**
     * Shared by every task posted after it is set; zero posts with no delay.
     */
    public long delayMillis;
    // this is an Handler that posts the runnable task to MessageQueue of Main Thread
    public final Handler handler;

    public MainThreadExecutor() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts the given task to the main thread after {@code delayMillis}.
     *
     * @param command the runnable task
     */
    @Override
    public final void execute(Runnable command) {
        // Runs the task on the main looper; the delay is read when execute is called, not when the
        // executor was handed out.
        handler.postDelayed(command, this.delayMillis);
    }
}
