/*
 * Callbacks for a two-ended range seek bar: drag start, drag end, and range updates as long
 * values.
 */
package com.lanmedor.ui.core.interfaces;

public interface SeekBarRangeChanged {
    void onRangeStart(boolean isMin);
    void onRangeEnd();
    void onRangeSelection(long startRange, long endRange, boolean isMin);
    void onRangeChanged(long startRange, long endRange, boolean totalTime);
}
