/*
 * A single callback, fired with no data, when a video finishes playing.
 */
package com.lanmedor.ui.core.interfaces;

public interface OnExoPlayerVideoComplete {
    void onVideoCompleted();
}
