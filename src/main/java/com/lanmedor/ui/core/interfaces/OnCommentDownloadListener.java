/*
 * A single callback that gives the index of the video that is now current.
 */
package com.lanmedor.ui.core.interfaces;

public interface OnCommentDownloadListener {
    void onVideoChanged(int currentIndex);
}
