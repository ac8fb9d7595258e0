package com.lanmedor.ui.ui.customview.autovideoplay;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmedor.ui.core.interfaces.OnExoPlayerVideoComplete;
import com.lanmedor.ui.ui.customview.squareprogress.SquareProgressView;

import java.util.Timer;

/**
 * A list row that plays a video in its AAH_VideoImage. CommentRecyclerView starts it (initVideoView,
 * playVideo) when shouldPlay is set and the row is on screen, and pauses it otherwise; while it
 * plays, a timer moves squareProgressView to the player position.
 */
public class AAH_CustomViewHolder extends RecyclerView.ViewHolder {
    public Activity activity;
    public AAH_VideoImage aah_vi;
    public SquareProgressView squareProgressView;
    public View progressBarVideo;
    public OnExoPlayerVideoComplete videoCompleteListener;
    public Timer timer;
    public boolean playing = false;
    public boolean looping = false;
    public boolean shouldPlay = false;
    public boolean paused = false;
    private String videoUrl;
    private String videoM3U8URL;

    public AAH_CustomViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public AAH_VideoImage getAah_vi() {
        return aah_vi;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoM3U8URL() {
        return videoM3U8URL;
    }

    public void setVideoM3U8URL(String videoM3U8URL) {
        this.videoM3U8URL = videoM3U8URL;
    }

    public boolean isShouldPlay() {
        return shouldPlay;
    }

    public void setShouldPlay(boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Creates the player for this row: the HLS address when there is one, else the file address.
     */
    public void initVideoView(String url, String m3u8Url, Context context) {
        if (context instanceof Activity) activity = (Activity) context;
        String source = TextUtils.isEmpty(m3u8Url) ? url : m3u8Url;
        if (TextUtils.isEmpty(source) || aah_vi == null) return;
        ExoPlayer player = new ExoPlayer.Builder(context).build();
        player.addListener(new VideoPlaybackListener(this));
        player.setMediaItem(MediaItem.fromUri(Uri.parse(source)));
        player.prepare();
        aah_vi.setVideoPlayer(player);
    }

    public void playVideo() {
        if (aah_vi == null || aah_vi.getVideoPlayer() == null) return;
        aah_vi.getVideoPlayer().setPlayWhenReady(true);
        playing = true;
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new ProgressUpdateTask(this), 0, 100);
    }

    public void pauseVideo() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        playing = false;
        if (aah_vi != null && aah_vi.getVideoPlayer() != null) {
            aah_vi.getVideoPlayer().setPlayWhenReady(false);
        }
    }
}
