/*
 * Updates one view holder's playback UI from player state changes. Ready hides the loading
 * spinner, sets the square progress range and value in seconds, and makes the video view opaque.
 * Buffering shows the spinner. Ended rewinds, decides replay from the looping flag, cancels the
 * holder's timer and notifies the completion listener.
 */
package com.lanmedor.ui.ui.customview.autovideoplay;

import android.view.View;

import androidx.media3.common.Player;

import com.lanmedor.ui.core.interfaces.OnExoPlayerVideoComplete;
import com.lanmedor.ui.ui.customview.squareprogress.SquareProgressView;

import java.util.Timer;

public final class VideoPlaybackListener implements Player.Listener {
    public final AAH_CustomViewHolder viewHolder;

    public VideoPlaybackListener(AAH_CustomViewHolder aah_adapter_viewHolder) {
        this.viewHolder = aah_adapter_viewHolder;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            View progressBarVideo = this.viewHolder.progressBarVideo;
            if (progressBarVideo != null) {
                progressBarVideo.setVisibility(View.GONE);
            }

            SquareProgressView squareProgressView = this.viewHolder.squareProgressView;
            if (squareProgressView != null) {
                // Player durations and positions are in milliseconds; the float cast comes before
                // the division, so 90500 ms gives a maximum of 90.5 rather than 90.
                squareProgressView.maxProgress = (float) viewHolder.aah_vi.getVideoPlayer().getDuration() / 1000;
                this.viewHolder.squareProgressView.setProgress((float) viewHolder.aah_vi.getVideoPlayer().getCurrentPosition() / 1000);
            }

            this.viewHolder.aah_vi.getCustomVideoView().setAlpha(1.0F);
        } else if (state == Player.STATE_BUFFERING) {
            View progressBarVideo = this.viewHolder.progressBarVideo;
            if (progressBarVideo != null) {
                progressBarVideo.setVisibility(View.VISIBLE);
            }
        } else if (state == Player.STATE_ENDED) {
            this.viewHolder.playing = false;
            this.viewHolder.aah_vi.getVideoPlayer().seekTo(0);
            // With looping true the player starts again from position 0 at once; with false it
            // stays paused at position 0.
            this.viewHolder.aah_vi.getVideoPlayer().setPlayWhenReady(this.viewHolder.looping);
            Timer timer = this.viewHolder.timer;
            if (timer != null) {
                // A cancelled java.util.Timer accepts no new tasks, so the holder needs a new
                // Timer to schedule anything after playback ends.
                timer.cancel();
            }
            OnExoPlayerVideoComplete videoCompleteListener = this.viewHolder.videoCompleteListener;
            if (videoCompleteListener != null) {
                videoCompleteListener.onVideoCompleted();
            }
        }
        // Calls the interface's default handler after the holder has been updated for the new
        // state.
        Player.Listener.super.onPlaybackStateChanged(state);
    }
}
