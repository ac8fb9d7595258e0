/*
 * Runs on each timer tick, switches to the activity's UI thread, and sets the holder's square
 * progress view to the player's current position in seconds. It does nothing when the activity or
 * the player is null.
 */
package com.lanmedor.ui.ui.customview.autovideoplay;

import com.lanmedor.core.common.Utility;

import java.util.TimerTask;

public final class ProgressUpdateTask extends TimerTask {
    public final AAH_CustomViewHolder viewHolder;

    public ProgressUpdateTask(AAH_CustomViewHolder aah_adapter_viewHolder) {
        this.viewHolder = aah_adapter_viewHolder;
    }

    @Override
    public final void run() {
        try {
            if (this.viewHolder.activity != null) {
                this.viewHolder.activity.runOnUiThread(() -> {
                    if (ProgressUpdateTask.this.viewHolder.aah_vi.getVideoPlayer() != null) {
                        // getCurrentPosition is in milliseconds, so a position of 2500 becomes 2.5
                        // seconds.
                        double seconds = ProgressUpdateTask.this.viewHolder.aah_vi.getVideoPlayer().getCurrentPosition() / 1000.0F;
                        ProgressUpdateTask.this.viewHolder.squareProgressView.setProgress(seconds);
                    }
                });
            }
        } catch (Exception e) {
            Utility.showLogException(e);
        }

    }
}
