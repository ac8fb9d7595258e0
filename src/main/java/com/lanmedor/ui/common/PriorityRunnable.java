/*
 * Wraps a task so the thread running it first drops to Android background priority; if that call
 * throws, the error is ignored and the task still runs.
 */
package com.lanmedor.ui.common;

public final class PriorityRunnable implements Runnable {
  public final Runnable task;
  public final PriorityThreadFactory threadFactory;

  
  public PriorityRunnable(PriorityThreadFactory threadFactory, Runnable task) {
    this.threadFactory = threadFactory;
    this.task = task;
  }

  /**
   * Lowers the current thread to background priority, then runs the task.
   */
  @Override
  public final void run() {
    try {
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    } catch (Throwable ignore) {
    }
    task.run();
  }
}
