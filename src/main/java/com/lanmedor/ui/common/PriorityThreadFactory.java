package com.lanmedor.ui.common;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread it makes lowers itself to background priority when started, before running its
 * task.
 */
public final class PriorityThreadFactory implements ThreadFactory {
  /**
   * Constructs a new {@code Thread} whose task runs at background priority.
   *
   * @param r a runnable to be executed by new thread instance
   * @return constructed thread
   */
  @Override
  public final Thread newThread(Runnable r) {
    PriorityRunnable priorityRunnable = new PriorityRunnable(this, r);
    return new Thread(priorityRunnable);
  }
}
