/*
 * Settings.System notifications arrive for many settings. Each one rereads the music stream volume
 * and calls the listener only when that volume differs from the last value seen.
 */
package com.lanmedor.core.common

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

/**
 * Watches the system settings (registered on Settings.System.CONTENT_URI) and tells [listener]
 * each time the media volume changes; the listener reads the new audio state itself.
 */
class VolumeObserver(
    context: Context,
    handler: Handler,
    private val listener: () -> Unit
) : ContentObserver(handler) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Read at construction, so a first unrelated settings change does not fire the listener.
     */
    private var lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume != lastVolume) {
            lastVolume = volume
            listener()
        }
    }
}
