/*
 * The three public helpers fix the event type, and send records it as the previous callback before
 * posting on the default EventBus. The record goes on the identity model when one is given,
 * otherwise on the single shared SDKSettings slot. Players without an identity model therefore
 * overwrite one another's last state there.
 */
package com.lanmedor.core.data.eventbus

import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.lanmedor.SDKSettings
import org.greenrobot.eventbus.EventBus

/**
 * A play, pause or playback error of a feed player, told to the host through EventBus. The last
 * one sent is kept on the player's identity model, or in SDKSettings when the player has none, so
 * that a play after an error can be reported as the recovery.
 */
class PlayCallback(
    val type: String,
    val source: PlayBackSource?,
    val isFullScreen: Boolean,
    val identityModel: EPIdentityModel?
) {
    companion object {
        const val PLAY = "play"
        const val PAUSE = "pause"
        const val ERROR = "error"

        @JvmStatic
        fun sendPlayCallback(identityModel: EPIdentityModel?, source: PlayBackSource, isFullScreen: Boolean) {
            send(PLAY, identityModel, source, isFullScreen)
        }

        @JvmStatic
        fun sendPauseCallback(identityModel: EPIdentityModel?, source: PlayBackSource, isFullScreen: Boolean) {
            send(PAUSE, identityModel, source, isFullScreen)
        }

        /**
         * An error carries no playback source, so source is null on every ERROR event.
         */
        @JvmStatic
        fun sendErrorCallback(identityModel: EPIdentityModel?, isFullScreen: Boolean) {
            send(ERROR, identityModel, null, isFullScreen)
        }

        /**
         * The type is recorded before the post, so a subscriber that reads previousPlayCallback
         * while handling the event already sees this type. For example, ERROR followed by PLAY
         * leaves PLAY stored.
         */
        private fun send(type: String, identityModel: EPIdentityModel?, source: PlayBackSource?, isFullScreen: Boolean) {
            if (identityModel != null) {
                identityModel.previousPlayCallback = type
            } else {
                SDKSettings.previousPlayCallback = type
            }
            EventBus.getDefault().post(PlayCallback(type, source, isFullScreen, identityModel))
        }
    }
}
