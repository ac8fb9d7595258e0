package com.lanmedor.core.common

import android.content.Context
import androidx.media3.common.ForwardingPlayer
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

/** The player of one feed row: an ExoPlayer seen through the Player interface. */
@OptIn(markerClass = [UnstableApi::class])
class ExoCustomPlayer(val exoPlayer: ExoPlayer) : ForwardingPlayer(exoPlayer) {
    constructor(context: Context) : this(ExoPlayer.Builder(context).build())
}
