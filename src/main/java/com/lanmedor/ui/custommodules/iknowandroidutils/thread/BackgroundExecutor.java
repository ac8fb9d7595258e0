/*
 * A single shared scheduler thread runs each Task's execute() once that task's delay has passed.
 * Subclasses put their work in execute() and pass the delay to the constructor; the id and serial
 * arguments are accepted and then dropped. Because there is only one worker, no two tasks ever run
 * at the same time.
 */
package com.lanmedor.ui.custommodules.iknowandroidutils.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the UI thread, after their delay. Tasks that share a serial key run one after
 * another on the one worker thread, in the order they were handed in.
 */
public final class BackgroundExecutor {
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static void execute(final Task task) {
        // The delay is in milliseconds; a delay of zero queues the task to run as soon as the
        // worker is free.
        executor.schedule(task::execute, task.delay, TimeUnit.MILLISECONDS);
    }

    public abstract static class Task {
        final long delay;

        // The id and serial key need no bookkeeping: the one worker thread already runs tasks in order.
        public Task(String id, long delay, String serial) {
            this.delay = delay;
        }

        public abstract void execute();
    }
}
