package com.lanmedor.ui.ui.adapter

import android.view.View
import androidx.media3.common.Player
import com.lanmedor.ui.R

/**
 * [AudiosPlayerListener] is a [Player.Listener] that listens to the audio playback and updates the UI
 * based on the player state. It is used to bind the player with the UI and upsates the audio varibles.
 * The states are:
 * STATE_BUFFERING: Player is buffering data
 * STATE_ENDED: Player has presented all the data
 * STATE_READY: Player is ready to play
 * STATE_IDLE: Player is idle
 *
 * @param holder [CommentsAdapter.AudiosViewHolder] holds the audio player views
 * @param adapter [CommentsAdapter] holds the audio player view variables and methods
 */
class AudiosPlayerListener(private val holder: CommentsAdapter.AudiosViewHolder, private val adapter: CommentsAdapter) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING ->  {
                holder.ivUploadProgress?.visibility = View.VISIBLE
                holder.ivAudioPlay?.visibility = View.GONE
            }
            Player.STATE_READY -> {
                // The seek bar range is set from the player duration once it is ready; the
                // non-null assertion throws if the holder has no player at this point.
                holder.waveListSeekBar?.setMaxProgress(holder.player?.duration!!)
                holder.ivUploadProgress?.visibility = View.GONE
                holder.ivAudioPlay?.visibility = View.VISIBLE
                // The paused flag decides whether readiness resumes playback or only shows the
                // play icon, so a paused item is not restarted after buffering.
                if(!holder.isPaused) {
                    holder.ivAudioPlay?.setImageResource(R.drawable.ic_audio_pause)
                    holder.player?.playWhenReady = true
                } else {
                    holder.ivAudioPlay?.setImageResource(R.drawable.ic_audio_play)
                }
            }
            // On end the timer is cancelled first so no later tick moves the seek bar off the zero
            // it is reset to here.
            Player.STATE_ENDED -> {
                holder.cancelTimerCounter()
                holder.shouldPlay= false
                holder.ivUploadProgress?.visibility = View.GONE
                holder.ivAudioPlay?.setImageResource(R.drawable.ic_audio_play)
                holder.waveListSeekBar?.setProgress(0f)
                // The adapter listener is notified last, after the holder is reset, so it sees
                // this item as stopped.
                adapter.audiosAdapterListener.onMediaCompleted(holder.comment)
            }

        }
        super.onPlaybackStateChanged(playbackState)
    }
}
