/*
 * Reacts to each IMA ad event for one feed video row, switching the row between ad and content
 * layouts and sending analytics through adapter.sendAdEvent. STARTED shows the ad views and pod
 * position, pulls a click-through URL into the message's ad config, notifies the listener and
 * schedules the impression timer. The last COMPLETED or SKIPPED of a pod undoes this and stops
 * that timer. AD_PROGRESS updates a remaining-time label from the holder's player, and the
 * quartile, pause, click and resume events each send their own event or listener call. The handler
 * writes into the binding and message it was built with.
 */
package com.lanmedor.ui.ui.adapter

import android.text.TextUtils
import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.AdClickPositionType
import com.lanmedor.core.core.enums.AdRudderQuartileType
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.databinding.DiscoverVideoItemBinding
import com.google.ads.interactivemedia.v3.api.AdEvent
import java.util.regex.Matcher
import java.util.regex.Pattern

class AdEventHandler(private val message: MessageModel?, private val adapter: FeedLoopAdapter, private val binding: DiscoverVideoItemBinding, private val holder: FeedLoopAdapter.ViewLoopHolder) : Function1<AdEvent, Unit> {

    override fun invoke(adEvent: AdEvent) {
        val adEventType = adEvent.type

        // AD_PROGRESS is left out of the log because it arrives over and over while an ad plays.
        if (adEventType != AdEvent.AdEventType.AD_PROGRESS) Utility.showLog("ADEvent", adEventType.toString())

        when (adEventType) {
            AdEvent.AdEventType.LOADED -> {
                // Ad Response Received is sent only when a message is present, while the other
                // events pass the message even when it is null.
                message?.let {
                    adapter.sendAdEvent(
                        "Ad Response Received",
                        it
                    )
                }
            }

            AdEvent.AdEventType.STARTED -> {
                val ad = adEvent.ad
                val adPodInfo = ad.adPodInfo
                val totalAds = adPodInfo.totalAds
                val adPosition = adPodInfo.adPosition

                // Ad events started
                binding.adCardView.visibility = View.VISIBLE
                binding.llRTAnimLayout.visibility = View.GONE
                binding.ivThumbnail.visibility = View.GONE
                binding.rlAdContainer.visibility = View.VISIBLE
                // Resize mode 0: fit
                binding.videoView.setResizeMode(0)
                binding.ivMuteIcon.visibility = View.GONE

                // With more than one ad in the pod the counter reads, for example, " 2 of 3"; a
                // pod with a single ad hides it.
                if (totalAds <= 1) {
                    binding.noOfAds.visibility = View.GONE
                } else {
                    binding.noOfAds.visibility = View.VISIBLE
                    val strLevel = " $adPosition of $totalAds"
                    binding.noOfAds.text = strLevel
                }

                // Records the current ad's id on the message's ad config, replacing the id of any
                // earlier ad in the pod.
                message?.adConfigModel?.adId = adEvent.ad.adId

                val asd: String = adEvent.ad.toString()

                // The click-through URL is found by matching the ad's toString text, so it depends
                // on that text's format; the match runs up to the next comma.
                val regexOutcomePattern =
                    Pattern.compile("clickThroughUrl=([^,]+),")

                val regexOutcomeMatcher: Matcher = regexOutcomePattern.matcher(asd)

                val adUrl: String = if (regexOutcomeMatcher.find()) regexOutcomeMatcher.group() else ""
                if (!TextUtils.isEmpty(adUrl)) {
                    // Drops the "clickThroughUrl=" prefix and the trailing comma that group()
                    // keeps; for example "clickThroughUrl=abc," gives "abc".
                    val realUrl = adUrl.substring(adUrl.indexOf("=") + 1, adUrl.length - 1)
                    // The link-out gets the localized learn-more string as its CTA text and one
                    // link entry titled with the ad's title.
                    val linkOutModel = LinkOutModel()
                    linkOutModel.isCTAEnabled = true
                    linkOutModel.ctaLink = realUrl
                    linkOutModel.ctaText = adapter.activity.resources?.getString(R.string.learn_more)
                    val linksList = ArrayList<LinksModel>()
                    val linksModel = LinksModel()
                    linksModel.title = ad.title
                    linksModel.link = realUrl
                    linksList.add(linksModel)
                    linkOutModel.links = linksList
                    message?.adConfigModel?.adLinkOut = linkOutModel
                } else {
                    // Without a URL the link-out is cleared, so one set by an earlier ad is not
                    // reused.
                    message?.adConfigModel?.adLinkOut = null
                }

                adapter.listener?.onAdStarted(message, holder.absoluteAdapterPosition)

                // Started, Impression, Rendered and Media Play are all sent together here, in this
                // order, before the impression timer is scheduled.
                adapter.sendAdEvent(
                    "Ad Started",
                    message
                )

                adapter.sendAdEvent("Ad Impression", message)

                adapter.sendAdEvent(
                    "Ad Rendered",
                    message
                )

                adapter.sendAdEvent(
                    "Ad Media Play",
                    message
                )

                adapter.scheduleImpressionEvent(holder, message)
            }

            AdEvent.AdEventType.AD_PROGRESS -> {
                // Duration and position come from the holder's player, not from the ad event, and
                // both are 0 when there is no player. Example: a 30000 ms duration at 12500 ms
                // leaves 17500 ms, which integer division turns into 17 seconds.
                val totalAdTime = (holder.player?.duration ?: 0).toInt()
                val progress = (holder.player?.currentPosition ?: 0).toInt()
                val remainTimeInMillis = totalAdTime - progress
                val remainTimeInSeconds = remainTimeInMillis / 1000
                val remainTime = Utility.formatMinutesSeconds(remainTimeInSeconds)
                val strLevel = " \u2022 $remainTime"
                binding.adDuration.text = strLevel
            }

            AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.SKIPPED -> {
                val adCompleted = adEvent.ad
                val adPodInfoCompleted = adCompleted.adPodInfo
                val totalAdsCompleted = adPodInfoCompleted.totalAds
                // Only the last ad in the pod ends the ad state; at position 1 of 2 nothing runs
                // here, and the next ad's STARTED sets up the layout again.
                val adPositionCompleted = adPodInfoCompleted.adPosition

                // Ads Completed
                if (adPositionCompleted == totalAdsCompleted) {
                    // Ads Pod has been completed, show original video player along with content
                    binding.videoView.showController()
                    // These restore steps match AdErrorHandler: the ad container is hidden, the
                    // thumbnail and animation layout are shown, the adapter's resize mode is
                    // reapplied and the impression timer is stopped.
                    binding.adCardView.visibility = View.VISIBLE
                    binding.llRTAnimLayout.visibility = View.VISIBLE
                    binding.ivThumbnail.visibility = View.VISIBLE
                    binding.rlAdContainer.visibility = View.GONE
                    binding.adCardView.visibility = View.GONE
                    adapter.applyVideoResizeMode(binding)
                    adapter.stopImpressionEventTimer(holder)
                    if (TextUtils.isEmpty(message?.clickableURL)) {
                        if (adapter.muted) {
                            binding.ivMuteIcon.visibility = View.VISIBLE
                        } else {
                            binding.ivMuteIcon.visibility = View.GONE
                        }
                    }
                    adapter.listener?.onAdCompleted(
                        holder.absoluteAdapterPosition
                    )

                    // A skip sends no COMPLETE quartile, only "Ad Skipped"; a finished ad sends
                    // the quartile first and then "Ad Completed".
                    if (adEventType == AdEvent.AdEventType.COMPLETED) {
                        adapter.sendAdEvent(
                            "Ad Media Quartile",
                            message,
                            null,
                            AdRudderQuartileType.COMPLETE
                        )
                    }
                    adapter.sendAdEvent(
                        if (adEventType == AdEvent.AdEventType.SKIPPED) "Ad Skipped" else "Ad Completed",
                        message
                    )
                }
            }

            AdEvent.AdEventType.RESUMED -> {
                // The ad layout is reapplied only while the player is still playing an ad;
                // otherwise nothing changes and no listener call is made.
                if (holder.player != null && holder.player!!.isPlayingAd) {
                    binding.llRTAnimLayout.visibility = View.GONE
                    binding.ivThumbnail.visibility = View.GONE
                    binding.rlAdContainer.visibility = View.VISIBLE
                    binding.videoView.setResizeMode(0)
                    binding.ivMuteIcon.visibility = View.GONE
                    adapter.listener?.onAdResumed(holder.absoluteAdapterPosition)
                }
            }

            AdEvent.AdEventType.PAUSED -> {
                adapter.listener?.onAdPaused(holder.absoluteAdapterPosition)
                adapter.sendAdEvent("Ad Paused", message)
            }

            AdEvent.AdEventType.CLICKED -> {
                // A click is reported with the learn-more click position.
                adapter.sendAdEvent("Ad Clicked", message, AdClickPositionType.LEARN_MORE.value)
            }

            // Every quartile sends the same event name and is told apart by the quartile type
            // passed as the fourth argument.
            AdEvent.AdEventType.FIRST_QUARTILE -> {
                adapter.sendAdEvent("Ad Media Quartile", message, null, AdRudderQuartileType.FIRST_QUARTILE)
            }

            AdEvent.AdEventType.MIDPOINT -> {
                adapter.sendAdEvent("Ad Media Quartile", message, null, AdRudderQuartileType.MIDPOINT)
            }

            AdEvent.AdEventType.THIRD_QUARTILE -> {
                adapter.sendAdEvent("Ad Media Quartile", message, null, AdRudderQuartileType.THIRD_QUARTILE)
            }

            else -> {
            }
        }
    }

}
