/*
 * Tells the view's player to start once it is ready, and does nothing if no player is attached.
 */
package com.lanmedor.ui.ui.fragment

import androidx.media3.ui.PlayerView

class PlayWhenReadyAction(private val view: PlayerView) : () -> Unit {

    override fun invoke() {
        view.player?.playWhenReady = true
    }
}
