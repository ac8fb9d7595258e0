/*
 * Reacts to one feed row's player events. It shows the video view once playback is ready, reports
 * recovery after an earlier error callback, and re-prepares an idle player. When a video ends, it
 * replays, pauses or auto-swipes depending on SDK settings. The per-model videoPlayCount and
 * shouldShowLatestFrame fields, plus the global and per-identity previousPlayCallback, are the
 * shared state these decisions read and update.
 */
package com.lanmedor.ui.ui.adapter

import androidx.media3.common.Player

import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.data.eventbus.PlayCallback
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.databinding.DiscoverVideoItemBinding

class FeedLoopPlayerListener(
    val holder: FeedLoopAdapter.ViewLoopHolder,
    val binding: DiscoverVideoItemBinding,
    val adapter: FeedLoopAdapter,
    val model: MessageModel?
): Player.Listener {
    override fun onVolumeChanged(volume: Float) {
        // Every volume change goes to the audio manager's focus handling first.
        GenuinAudioManager.manageAudioFocus(volume)
        super.onVolumeChanged(volume)
    }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        val player = holder.player
        if (playWhenReady && player != null) {
            if (player.playbackState == Player.STATE_READY) { // condition to remove video thumbnail after start playing video plays.
                // The alpha check makes the reveal and the recovery callback run only when the
                // view is not yet fully opaque, not on every resume.
                if (Utility.getPlayerAlpha(binding.videoView) != 1f)  {
                    Utility.setPlayerAlpha(binding.videoView, 1f)
                    if (SDKSettings.previousPlayCallback == PlayCallback.ERROR || adapter.getIdentityModel()?.previousPlayCallback == PlayCallback.ERROR) {
                        PlayCallback.sendPlayCallback(adapter.getIdentityModel(), PlayBackSource.USER, true)
                    }
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // A paused row can still be revealed when its model asks to show the latest frame. That
        // flag is cleared at the reveal, so it works only once.
        val shouldShow = holder.player?.playWhenReady == true || (model != null && model.shouldShowLatestFrame)
        // Only rows whose model uses the IH layout get buffer updates, and they receive every
        // state.
        if (model?.videoLayoutId != null && model.videoLayoutId == VideoLayoutType.IH.value) adapter.setBuffer(holder, playbackState)
        if (playbackState == Player.STATE_READY && shouldShow) {
            Utility.setPlayerAlpha(binding.videoView, 1f)
            model?.shouldShowLatestFrame = false
            if (SDKSettings.previousPlayCallback == PlayCallback.ERROR || adapter.getIdentityModel()?.previousPlayCallback == PlayCallback.ERROR) {
                PlayCallback.sendPlayCallback(adapter.getIdentityModel(), PlayBackSource.USER, true)
            }
        } else if (playbackState == Player.STATE_IDLE) {
            // The error callback is sent only when this row is the listener's current position,
            // but prepare runs in every case so an idle player can recover.
            if (adapter.listener != null && adapter.listener?.getCurrentPosition() == holder.absoluteAdapterPosition) PlayCallback.sendErrorCallback(adapter.getIdentityModel(), true)
            holder.player?.prepare()
        } else if (playbackState == Player.STATE_ENDED) {
            // Logging happens before the player may be released and rebuilt. Everything after this
            // acts on whatever holder.player is once that step is done.
            adapter.logVideoEvents(holder, model)
            if (SDKSettings.isInVideoStreamEnabled()) {
                adapter.releasePlayer(holder)
                adapter.setupPlayer(holder, model)
            }
            if (holder.player != null) {
                holder.player?.volume = GenuinAudioManager.getPlayerVolume()
                // Replays start from 50 ms, not from 0.
                holder.player?.seekTo(50L)
                if (model != null) {
                    if (SDKSettings.isVideoLoopingConfigured()) {
                        // A maximum of 0 loops without end. With a maximum of 3, the first and
                        // second ends replay, and the third resets the count to 0 and asks the
                        // listener to pause.
                        if (SDKSettings.maxVideoLoopCount() == 0) {
                            holder.player?.playWhenReady = true
                            // not auto swipe
                        } else {
                            model.videoPlayCount = model.videoPlayCount + 1
                            if (model.videoPlayCount >= SDKSettings.maxVideoLoopCount()) {
                                model.videoPlayCount = 0
                                adapter.listener?.shouldPauseVideo()
                            } else {
                                // not auto swipe
                                holder.player?.playWhenReady = true
                            }
                        }
                    } else {
                        // Without looping configured, reaching autoSwipeAfterCount hands the
                        // listener a PlayWhenReadyHandler instead of replaying. The count is not
                        // reset here, so with a limit of 2 every end from the second on requests a
                        // swipe.
                        model.videoPlayCount = model.videoPlayCount + 1
                        if (model.videoPlayCount >= SDKSettings.autoSwipeAfterCount()) {
                            adapter.listener?.shouldAutoSwipe(PlayWhenReadyHandler(model, holder))
                        } else {
                            holder.player?.playWhenReady = true
                        }
                    }
                }
                // Called after every end whenever a player exists, even when the model is null.
                adapter.listener?.onVideoCompleted()
            }
        }
        super.onPlaybackStateChanged(playbackState)
    }
}
