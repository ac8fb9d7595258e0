/*
 * Lets accessibility services drive a feed loop row. Scroll-forward and scroll-backward actions
 * seek the row's player through the adapter's volume-up and volume-down seek handlers.
 * Accessibility focus on the row while its player is set to play triggers the adapter listener's
 * onPlayPauseIH.
 */
package com.lanmedor.ui.ui.adapter

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import com.lanmedor.core.common.ExoCustomPlayer
import com.lanmedor.core.core.interfaces.FeedAdapterListener

class FeedLoopAccessibilityDelegate(
    val adapter: FeedLoopAdapter,
    val holder: FeedLoopAdapter.ViewLoopHolder
) : View.AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        when (action) {
            AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> {
                adapter.handleVolumeUpSeek(holder.player, holder.previewTimeBar)
            }

            AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> {
                adapter.handleVolumeDownSeek(holder.player, holder.previewTimeBar)
            }
        }
        // The superclass still handles every action, including the two seek actions, and its
        // result is what gets reported back to the accessibility service.
        return super.performAccessibilityAction(host, action, args)
    }

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        val player: ExoCustomPlayer? = holder.player
        val listener: FeedAdapterListener? = adapter.listener
        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            if (player != null) {
                if (player.playWhenReady && listener != null) listener.onPlayPauseIH()
            }
        }
        // Runs after the focus check, so the event is always sent whether or not the listener was
        // called.
        super.sendAccessibilityEvent(host, eventType)
    }
}
