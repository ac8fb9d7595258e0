package com.lanmedor.ui.ui.customview.autovideoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * The video area of a video comment row: a player view, and the player that plays into it
 * (null until one is set, and again after setVideoPlayerNull).
 */
public class AAH_VideoImage extends FrameLayout {
    private final PlayerView customVideoView;
    private ExoPlayer videoPlayer;

    public AAH_VideoImage(Context context) {
        this(context, null);
    }

    public AAH_VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        customVideoView = new PlayerView(context);
        customVideoView.setUseController(false);
        addView(customVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerView getCustomVideoView() {
        return customVideoView;
    }

    public ExoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(ExoPlayer player) {
        videoPlayer = player;
        customVideoView.setPlayer(player);
    }

    public void setVideoPlayerNull() {
        setVideoPlayer(null);
    }
}
