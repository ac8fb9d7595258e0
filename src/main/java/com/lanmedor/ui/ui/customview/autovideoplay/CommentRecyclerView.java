/*
 * Auto-plays media in a comment list. When scrolling stops, it walks the on-screen rows plus the
 * one above them and measures how much of each video or audio row overlaps this view's visible
 * rect. Rows that are marked to play and meet the visibility threshold are played, and all others
 * are paused. Play calls are posted to the main thread and recorded in pendingRunnables, which a
 * non-idle scroll state empties. The listener installed by setAdapter drives playAvailableVideos,
 * resumeVideos reruns it as if idle, and stopVideos pauses every media row in range; the layout
 * manager must be a LinearLayoutManager because it is cast to one.
 */
package com.lanmedor.ui.ui.customview.autovideoplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmedor.core.common.Utility;
import com.lanmedor.ui.ui.adapter.CommentsAdapter;

import java.util.ArrayList;

public class CommentRecyclerView extends RecyclerView {
    /**
     * Passed to initVideoView when a video row's player is first created; set through setActivity.
     */
    public Activity activity;
    /**
     * Minimum share of a media row, in percent, that must lie inside this view for it to play; the
     * default of 100 needs the whole row visible.
     */
    public float visiblePercent = 100f;
    /**
     * Read when each posted play runnable runs, not when it is posted, so setting it true before
     * the main thread reaches a runnable stops that play.
     */
    public boolean isPaused = false;

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reports no horizontal scrolling in either direction, whatever the layout manager could do.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    /**
     * Each call installs a scroll listener that feeds scroll-state changes into
     * playAvailableVideos, so auto-play works once an adapter is set.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        this.addOnScrollListener(new CommentRecyclerScrollListener(this));
    }

    /**
     * Only SCROLL_STATE_IDLE triggers a visibility pass. A failure on one row is logged and the
     * loop moves on to the next row. Once a row is paused here its shouldPlay flag is false, so
     * later passes keep it paused until something else sets the flag again.
     */
    public void playAvailableVideos(final int scrollState) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Both positions are -1 (RecyclerView.NO_POSITION) when nothing is laid out, and the
            // check below then skips the whole pass.
            int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            Utility.showLog("FirstVisiblePos", startPosition+"");
            if (startPosition >= 0) {
                // Also check the item just above the first visible one
                if (startPosition > 0)
                    startPosition = startPosition-1;

                Rect recyclerViewRect = new Rect();
                // Visible part of this list; each media row's screen rect is intersected with it.
                this.getGlobalVisibleRect(recyclerViewRect);
                for (int i = startPosition; i <= endPosition; i++) {
                    // Null when no holder is bound at that position; neither instanceof branch
                    // matches null, so the row is skipped.
                    final ViewHolder holder = findViewHolderForAdapterPosition(i);
                    try {
                        if (holder instanceof CommentsAdapter.VideosViewHolder) {
                            CommentsAdapter.VideosViewHolder videoHolder = (CommentsAdapter.VideosViewHolder) holder;

                            if (i >= 0) {
                                if (videoHolder.getVideoUrl() != null) {
                                    int[] videoLocation = new int[2];
                                    videoHolder.getAah_vi().getLocationOnScreen(videoLocation);
                                    Rect videoViewRect = new Rect(videoLocation[0], videoLocation[1],
                                            videoLocation[0] + videoHolder.getAah_vi().getWidth(),
                                            videoLocation[1] + videoHolder.getAah_vi().getHeight());
                                    // Overlap area of the row and the list, clamped at 0 on each
                                    // axis when they do not meet. Example: for a 400x300 video
                                    // whose top 100 px lies above the list, 400*200 = 80000 of
                                    // 120000 px are visible, about 66.7%, which fails the default
                                    // 100% threshold and pauses the video.
                                    float visibleAreaOfView = Math.max(0, Math.min(videoViewRect.right, recyclerViewRect.right) - Math.max(videoViewRect.left, recyclerViewRect.left))
                                            * Math.max(0, Math.min(videoViewRect.bottom, recyclerViewRect.bottom) - Math.max(videoViewRect.top, recyclerViewRect.top));
                                    float areaOfView = (videoViewRect.right - videoViewRect.left) * (videoViewRect.bottom - videoViewRect.top);
                                    // A row with zero width or height gives 0/0, which is NaN; NaN
                                    // >= visiblePercent is false, so such a row is paused.
                                    float visibleAreaPercent = (visibleAreaOfView / areaOfView) * 100f;
                                    if (videoHolder.isShouldPlay() && visibleAreaPercent >= visiblePercent) {
                                        Utility.showLog("DetectedPos", i+"");
                                        // The player is created lazily, on the first pass that
                                        // finds the row playable, from the holder's URL, its M3U8
                                        // URL and the stored activity.
                                        if (videoHolder.getAah_vi().getVideoPlayer() == null) {
                                            videoHolder.initVideoView(videoHolder.getVideoUrl(), videoHolder.getVideoM3U8URL(), activity);
                                        }
                                        // Playback is posted rather than run inline, so it happens
                                        // on a later main-loop turn and isPaused is checked at
                                        // that moment.
                                        Runnable runnable = () -> {
                                            if (!isPaused) {
                                                videoHolder.setPaused(false);
                                                videoHolder.playVideo();
                                            }
                                        };
                                        handler.post(runnable);
                                        pendingRunnables.add(runnable);
                                        Utility.showLog("DetectedURL", videoHolder.getVideoUrl());
                                    } else {
                                        // Pausing also clears shouldPlay and reports the adapter
                                        // position and holder to mediaPausedListener when one is
                                        // set.
                                        videoHolder.pauseVideo();
                                        videoHolder.setPaused(true);
                                        videoHolder.setShouldPlay(false);
                                        if (mediaPausedListener != null) {
                                            mediaPausedListener.onMediaPaused(i, videoHolder);
                                        }
                                    }

                                }
                            }
                        } else if (holder instanceof CommentsAdapter.AudiosViewHolder) {
                            // Audio rows use the same visibility test, measured on their main
                            // layout, with no URL check, and get their player from initAudioView
                            // when none exists.
                            CommentsAdapter.AudiosViewHolder audioHolder = (CommentsAdapter.AudiosViewHolder) holder;

                            if (i >= 0) {
                                    int[] videoLocation = new int[2];
                                    audioHolder.getRlMain().getLocationOnScreen(videoLocation);
                                    Rect videoViewRect = new Rect(videoLocation[0], videoLocation[1],
                                            videoLocation[0] + audioHolder.getRlMain().getWidth(),
                                            videoLocation[1] + audioHolder.getRlMain().getHeight());
                                    float visibleAreaOfView = Math.max(0, Math.min(videoViewRect.right, recyclerViewRect.right) - Math.max(videoViewRect.left, recyclerViewRect.left))
                                            * Math.max(0, Math.min(videoViewRect.bottom, recyclerViewRect.bottom) - Math.max(videoViewRect.top, recyclerViewRect.top));
                                    float areaOfView = (videoViewRect.right - videoViewRect.left) * (videoViewRect.bottom - videoViewRect.top);
                                    float visibleAreaPercent = (visibleAreaOfView / areaOfView) * 100f;
                                    if (audioHolder.getShouldPlay() && visibleAreaPercent >= visiblePercent) {
                                        Utility.showLog("DetectedPos", i+"");
                                        if (audioHolder.getPlayer() == null) {
                                           audioHolder.initAudioView();
                                        }
                                        Runnable runnable = () -> {
                                            if (!isPaused) {
                                                audioHolder.setPaused(false);
                                                audioHolder.playVideo();
                                            }
                                        };
                                        handler.post(runnable);
                                        pendingRunnables.add(runnable);
                                    } else {
                                        audioHolder.pauseVideo();
                                        audioHolder.setPaused(true);
                                        audioHolder.setShouldPlay(false);
                                        if (mediaPausedListener != null) {
                                            mediaPausedListener.onMediaPaused(i, audioHolder);
                                        }
                                    }

                            }
                        }
                    } catch (Exception e) {
                        Utility.showLogException(e);
                    }

                }
            }
        } else if (pendingRunnables.size() > 0){
            // Any non-idle state, such as dragging or settling, calls removeCallbacksAndMessages
            // for each recorded runnable while the list has entries, then empties the list.
            for (Runnable runnable:pendingRunnables) {
                handler.removeCallbacksAndMessages(runnable);
            }
            pendingRunnables.clear();
        }
    }

    /**
     * Delegates unchanged to the inherited implementation.
     */
    @Override
    public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * Reruns the visibility pass as if scrolling had just stopped, so rows still marked to play
     * and visible enough start again.
     */
    public void resumeVideos() {
        playAvailableVideos(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Pauses, with no visibility test, every video row with a URL and every audio row, from the
     * row above the first visible one through the last visible one. It clears shouldPlay and
     * notifies mediaPausedListener for each. Unlike playAvailableVideos, one exception ends the
     * whole loop.
     */
    public void stopVideos() {
        try {
            int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

            if (startPosition > 0)
                startPosition = startPosition-1;

            for (int i = startPosition; i <= endPosition; i++) {
                final ViewHolder holder = findViewHolderForAdapterPosition(i);
                if (holder instanceof CommentsAdapter.VideosViewHolder) {
                    CommentsAdapter.VideosViewHolder videoHolder = (CommentsAdapter.VideosViewHolder) holder;
                    if (videoHolder.getVideoUrl() != null) {
                        videoHolder.pauseVideo();
                        videoHolder.setPaused(true);
                        videoHolder.setShouldPlay(false);
                        if (mediaPausedListener != null) {
                            mediaPausedListener.onMediaPaused(i, videoHolder);
                        }
                    }
                } else if (holder instanceof CommentsAdapter.AudiosViewHolder) {
                    CommentsAdapter.AudiosViewHolder audioHolder = (CommentsAdapter.AudiosViewHolder) holder;
                    audioHolder.pauseVideo();
                    audioHolder.setPaused(true);
                    audioHolder.setShouldPlay(false);
                    if (mediaPausedListener != null) {
                        mediaPausedListener.onMediaPaused(i, audioHolder);
                    }
                }
            }
        } catch (Exception e) {
            Utility.showLogException(e);
        }
    }

    /**
     * Compared against each row's visible percentage, which is at most 100, so a value above 100
     * can never be met and every row would pause.
     */
    public void setVisiblePercent(float visiblePercent) {
        this.visiblePercent = visiblePercent;
    }

    /**
     * Optional; notified with the adapter position and holder whenever this view pauses a media
     * row.
     */
    public MediaPausedListener mediaPausedListener;
    /**
     * Play runnables posted by playAvailableVideos; it grows with each play and is emptied only
     * when a non-idle scroll state arrives.
     */
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    public void setOnMediaPausedListener(MediaPausedListener listener) {
        mediaPausedListener = listener;
    }

    /**
     * Callback for rows paused by this view, whether from the visibility pass or from stopVideos.
     */
    public interface MediaPausedListener {
        void onMediaPaused(int currentPos, ViewHolder holder);
    }
}
