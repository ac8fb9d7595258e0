package com.lanmedor.ui.custommodules.iknowandroidutils.thread;

/**
 * Key and count of pending tasks posted under that key.
 */
public final class TaskToken {
    public final String key;
    /**
     * Changed only while holding the taskCounts lock.
     */
    public int pendingCount = 0;

    public TaskToken(String key) {
        this.key = key;
    }
}
