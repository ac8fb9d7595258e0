/*
 * The two outcomes of preparing a video to share: ready, or download failed.
 */
package com.lanmedor.ui.core.interfaces;

public interface OnVideoShare {
    void onVideoReadyToShare();
    void onVideoFailedToDownload();
}
