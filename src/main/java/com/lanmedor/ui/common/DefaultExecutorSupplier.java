package com.lanmedor.ui.common;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultExecutorSupplier {

    public static DefaultExecutorSupplier instance;
    public final ThreadPoolExecutor backgroundExecutor;
    public final MainThreadExecutor mainThreadExecutor;


    /**
     * Double-checked lazy creation; the field is not volatile, so only the synchronized block
     * guards against two threads building separate pools.
     */
    public static DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    public DefaultExecutorSupplier() {
        /*
         * minimum threads: 4,
         * maximum threads: 4,
         * idle threads will wait for maximum 30 sec before getting killed
         */
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory();
        // Core equals max, and the queue is unbounded, so the pool never grows past four threads;
        // extra tasks wait in the queue.
        backgroundExecutor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), priorityThreadFactory);


        /*
           executor to post any task of main thread
         */
        mainThreadExecutor = new MainThreadExecutor();
    }

    /*
       returns the thread pool executor for background task
     */
    public ThreadPoolExecutor forLightWeightBackgroundTasks() {
        return backgroundExecutor;
    }

    /*
       returns the executor for main thread task
     */
    public Executor forMainThreadTasks(long delay) {
        // The delay is stored on the one shared executor, so a later call with another delay
        // changes it for every holder of this executor.
        MainThreadExecutor mainThreadExecutor = this.mainThreadExecutor;
        mainThreadExecutor.delayMillis = delay;
        return mainThreadExecutor;
    }

}
