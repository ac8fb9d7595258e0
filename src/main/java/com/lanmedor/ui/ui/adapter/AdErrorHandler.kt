/*
 * Handles an ad error reported by the IMA SDK for one feed video row by putting the row back into
 * its content layout, with the same restore steps AdEventHandler runs when the last ad of a pod
 * finishes. It then tells the adapter's listener the ad is over, stores the error text on the
 * message and sends an "Ad Error" event.
 */
package com.lanmedor.ui.ui.adapter

import android.text.TextUtils
import android.view.View
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.databinding.DiscoverVideoItemBinding
import com.google.ads.interactivemedia.v3.api.AdErrorEvent

class AdErrorHandler(private val binding: DiscoverVideoItemBinding, private val adapter: FeedLoopAdapter, private val holder: FeedLoopAdapter.ViewLoopHolder, private val message: MessageModel?) : (AdErrorEvent) -> Unit {
    override fun invoke(adErrorEvent: AdErrorEvent) {
        binding.videoView.showController()
        binding.adCardView.visibility = View.VISIBLE
        binding.llRTAnimLayout.visibility = View.VISIBLE
        binding.ivThumbnail.visibility = View.VISIBLE
        binding.rlAdContainer.visibility = View.GONE
        binding.adCardView.visibility = View.GONE
        adapter.applyVideoResizeMode(binding)
        adapter.stopImpressionEventTimer(holder)
        // The mute icon is changed only when the message has no clickable URL; otherwise its
        // visibility is left as it was.
        if (TextUtils.isEmpty(message?.clickableURL)) {
            if (adapter.muted) {
                binding.ivMuteIcon.visibility = View.VISIBLE
            } else {
                binding.ivMuteIcon.visibility = View.GONE
            }
        }
        adapter.listener?.onAdCompleted(holder.absoluteAdapterPosition)
        message?.setAdLoadError(adErrorEvent.toString())
        adapter.sendAdEvent("Ad Error", message)
    }
}
