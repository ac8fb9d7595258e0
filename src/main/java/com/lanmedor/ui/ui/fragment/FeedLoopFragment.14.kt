package com.lanmedor.ui.ui.fragment

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.GlideThumbnailTransformation
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.SparkManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.SparkContentType
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.adapter.LinksPreviewAdapter
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder?>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {
    private var adapter: FeedLoopAdapter? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    private var pendingPosition = 0
    private var currentPosition = -1
    private var rootView: View? = null
    private var messages: ArrayList<MessageModel> = ArrayList()
    private val loadedIds: ArrayList<String> = ArrayList()
    var parentActivity: FragmentActivity? = null
    var linkOutLayout: RelativeLayout? = null
    private var isLoadingMore = false

    var collapseCard: CustomCardView? = null
    var walletCard: CustomCardView? = null
    private var customStartTimer: CountDownTimer? = null
    var tapIconView: CustomImageView? = null
    var primaryTextView: CustomTextView? = null
    var secondaryTextView: CustomTextView? = null
    var commentHeaderLayout: LinearLayout? = null
    var scrollView: DiscreteScrollView? = null
    var identityModel: EPIdentityModel? = null
    private var autoPlay = false

    private inner class SparkLoginFlowCallback(private val fragment: FeedLoopFragment, private val checkTouch: Boolean) : KSLoginFlow.KSLoginFlowCallback {
        override fun callbackFunction() {
            fragment.manageSparkUnSpark(checkTouch)
        }
    }

    private inner class FeedLoopAdapterListener(private val fragment: FeedLoopFragment) : FeedLoopAdapter.FeedLoopAdapterInterface {
        override fun mediaPlayCallback(mediaUrl: String?) {
            fragment.onMediaPlay(mediaUrl)
        }

        override fun openProfile(messageModel: MessageModel?) {
            fragment.openProfile(messageModel)
        }

        override fun onCustomReactionClick(messageModel: MessageModel) {
            fragment.handleCustomReactionClick(messageModel)
        }

        override fun removeCustomReactionPopup() {
            fragment.removeCustomReactionPopup(true)
        }

        override fun triggerCustomReactions(v: View, messagePosition: Int) {
            // Reactions are only offered when engagement is not blocked and the message allows
            // video loop sharing; messagePosition must be a valid index into messages.
            if (!fragment.isEngagementBlocked() && messages!![messagePosition].isVideoLoopShareEnabled) {
                fragment.handleCustomReactionClick(messageModel = messages!![messagePosition], showReactionPopup = true)
            }
        }

        override fun stopVideo() {
            fragment.pauseCurrentVideo(PlayBackSource.SWIPE, durationChanged = false, showEndReminder = false)
        }

        override fun submitPoll(messageModel: MessageModel, optionId: String, autoPlay: Boolean) {
            fragment.submitPoll(messageModel, optionId, autoPlay)
        }

        override fun triggerPlayback(messageModel: MessageModel?, fullScreen: Boolean, offsetTimeMillis: Long) {
            fragment.startPlayback(messageModel)
        }

        override fun prepareVideoWhenVisible(videoView: PlayerView) {
            fragment.prepareVideoWhenVisible(videoView)
        }

        override fun cancelTimer() {
            fragment.cancelTimer()
        }

        override fun playNextVideo(eventSource: String) {
            fragment.playNextVideo(eventSource)
        }
    }

    private inner class LinkOutPreviewAnimatorListener(private val fragment: FeedLoopFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private fun manageSparkUnSpark(checkWalletClick: Boolean) {
        if (isEngagementBlocked()) return
        if (messages!!.isEmpty()) return
        if (SDKSettings.isEngagementToolsEnable(identityModel) && SDKSettings.isSparkEnable(identityModel)) {
            val model = messages!![scrollView?.currentItem ?: 0]
            // With no host navigator and no login, the video is paused and the start timer is
            // dropped before the login flow opens; SparkLoginFlowCallback then reruns this method
            // with the same checkWalletClick flag.
            if (NavigatorRegistry.appNavigator == null && !SDKSettings.isLoggedIn(parentActivity!!)) {
                pauseCurrentVideo(PlayBackSource.INTERRUPTION,
                    durationChanged = false
                )
                if (customStartTimer != null) {
                    customStartTimer!!.cancel()
                    customStartTimer = null
                }
                KSLoginFlow(
                    parentActivity!!,
                    SparkLoginFlowCallback(this, checkWalletClick),
                    "feed_loop",
                    "SPARK",
                    model, AppCompatEmbedActivity.getEPIdentityModel(requireContext())
                )
                return
            }
            // A null id or the "-1001" id is never sent to SparkManager, so the later messageId!!
            // reads cannot throw.
            if (model.messageId == null || model.messageId == "-1001") return
            if (checkWalletClick) {
                val view = getTextureVideoView(scrollView?.currentItem ?: 0)
                val height = view?.height ?: 0
                val location = IntArray(2)
                view?.getLocationOnScreen(location)
                val y = location[1]
                // The toast sits at the vertical centre of the current video view, measured from
                // below the status bar. For example, a 1000 px view at screen y 200 with a 60 px
                // status bar gives 500 + 200 - 60 = 640. With no view found, height and y are 0.
                Utility.showReactionToast(parentActivity, height / 2 + y - Utility.getStatusBarHeight(parentActivity))
            }
            // A wallet tap never unsparks. It always takes the spark branch, even on an already
            // sparked model, and only flips the model's status when it was not sparked yet.
            if (model.isSparked && !checkWalletClick) {
                val sparkView = getSparkView()
                sparkView?.setUnSpark(true)
                model.setSparkStatus(false)
                SparkManager.spark(
                    requireActivity(),
                    model,
                    model.messageId!!,
                    SparkContentType.CONVERSATION_VIDEO.value,
                    false,
                    "feed_loop",
                    if (getActivity() != null) AppCompatEmbedActivity.getEPIdentityModel(
                        getActivity() as FragmentActivity
                    ) else null
                )
            } else {
                val sparkView = getSparkView()
                sparkView?.setSpark(true)
                if (!model.isSparked) model.setSparkStatus(true)
                SparkManager.spark(
                    requireActivity(),
                    model,
                    model.messageId!!,
                    SparkContentType.CONVERSATION_VIDEO.value,
                    true,
                    "feed_loop",
                    if (getActivity() != null) AppCompatEmbedActivity.getEPIdentityModel(
                        getActivity() as FragmentActivity
                    ) else null
                )
            }
            val sparkTextView = getSparkTextView()
            // The spark count is a string. It is only reformatted when non-empty, and toLong()
            // throws if it is not numeric.
            if (!TextUtils.isEmpty(model.sparkCount) && sparkTextView != null) {
                sparkTextView.text = Utility.formatNumber(model.sparkCount!!.toLong())
            }
        }
    }

    private fun setAdapter(position: Int, isQuickEdit: Boolean, fromBubbleType: Int) {
        // The adapter and all scroll listeners are wired only on the first call. Later calls just
        // push the current messages, position and loadedIds into the existing adapter.
        if (adapter == null) {
            val viewAllRepliesSheet = loopsModel?.let { FeedLoopAdapter(requireActivity(), this, it, identityModel) }
            adapter = viewAllRepliesSheet
            adapter?.setInterfaceListener(FeedLoopAdapterListener(this))
            scrollView?.setAdapter(adapter)
            scrollView?.setHasFixedSize(true)
            // Each listener is removed before it is added, so this fragment is never registered
            // twice on the scroll view.
            scrollView?.removeScrollStateChangeListener(this)
            scrollView?.addScrollStateChangeListener(this)
            scrollView?.removeItemChangedListener(this)
            scrollView?.addOnItemChangedListener(this)
            // One offscreen item is kept on each side, and item changes animate over 150 ms.
            scrollView?.setOffscreenItems(1)
            scrollView?.setItemTransitionTimeMillis(150)
            scrollView?.scrollToPosition(0)
            scrollView?.setOnTouchListener { v: View, motionEvent: MotionEvent ->
                handleTouch(
                    v,
                    motionEvent
                )
            }
        } else {
            adapter!!.updateData(messages, position, isQuickEdit, loadedIds, fromBubbleType)
        }
    }

    private fun prepareVideoIfAdPlaying() {
        try {
            val playerView =
                getTextureVideoView((scrollView?.currentItem ?: 0)) ?: return
            // While an ad is playing, prepare the video again shortly after
            val player = playerView.player
            // Reprepare only while the player reports an ad. The 300 ms delay runs on the main
            // looper, so the view is touched on the UI thread.
            if (player == null || !player.isPlayingAd) return
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                prepareVideoWhenVisible(playerView)
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSeekPreview(currentPlayTime: Long, totalDuration: Long) {
        val previewImageView = getPreviewImageView()
        // The preview view is looked up again here; if it is null, nothing is shown for any
        // layout.
        if (getPreviewImageView() == null) return
        val model = messages!![scrollView?.currentItem ?: 0]
        val layoutId = model.videoLayoutId
        val currentLayoutId = VideoLayoutType.IH.value
        // Non-IH layouts draw a thumbnail cut from the sprite image for the current time. The IH
        // layout hides that thumbnail and shows "current / total" text instead.
        if (layoutId == null || layoutId != currentLayoutId) {
            // Thumbnail comes from the sprite image, cached copy first
            if (!TextUtils.isEmpty(model.spriteImagePath)) {
                val previewDurationView = getPreviewDurationView()
                // The play time is in milliseconds and is shown in whole seconds, so 65400 ms
                // shows as 65 s.
                previewDurationView?.text = Utility.formatMinutesSeconds(
                    (currentPlayTime / 1000).toInt()
                )
                // The cache file name is the part of the sprite path after the last '/'. For
                // "a/b/sprite.jpg" that gives cacheDir/sprite.jpg, which is used when present;
                // otherwise the remote path is loaded.
                val fileName = model.spriteImagePath!!.substring(
                    model.spriteImagePath!!.lastIndexOf('/') + 1
                )
                val filePath = requireContext().cacheDir.absolutePath + File.separator + fileName
                val file = File(filePath)
                if (file.exists()) {
                    previewImageView?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(file.absolutePath)
                            .transform(GlideThumbnailTransformation(currentPlayTime))
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    previewImageView!!.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    previewImageView!!.setImageDrawable(errorDrawable)
                                }
                            })
                    }
                } else {
                    previewImageView?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(model.spriteImagePath)
                            .transform(GlideThumbnailTransformation(currentPlayTime))
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    previewImageView!!.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    previewImageView!!.setImageDrawable(errorDrawable)
                                }
                            })
                    }
                }
            }
        } else {
            try {
                val container = (getPreviewImageView()?.parent as? View)
                container?.visibility = View.GONE
                val builder = SpannableStringBuilder()
                builder.append(Utility.formatMinutesSeconds(
                    (currentPlayTime / 1000).toInt()
                ))
                builder.append(" / ")
                val totalTime = Utility.formatMinutesSeconds((totalDuration / 1000).toInt())
                // Only the total-time part of the text gets the IH duration colour; the current
                // time and " / " keep the default colour.
                Utility.spansAppend(builder, totalTime, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, ForegroundColorSpan(requireContext().resources.getColor(R.color.ih_duration_color,null)))
                getPreviewDurationView()?.setText(builder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun isPrivilegedMember(): Boolean {
        // Role is stored as a string, so "1" is compared case-insensitively; a null memberInfo or
        // role never counts as privileged.
        return loopsModel?.memberInfo != null && loopsModel?.memberInfo?.role.equals("1", ignoreCase = true)
    }

    private fun showLinkOutPreview(messageModel: MessageModel) {
        val layoutId = messageModel.videoLayoutId
        val currentLayoutId = VideoLayoutType.IH.value
        if (layoutId == null || layoutId != currentLayoutId) { // For Any layout except IH
            getIhCtaCard()?.visibility = View.GONE
            // Only the first link-out entry is used. linkOuts being null gives a null model, and
            // an empty list makes get(0) throw.
            val linkOutModel  = (messageModel.linkOuts?.get(0))
            val propogateShare =
                messageModel.isLinkOutsInAppBrowser

             // CTA is switched on only when both the CTA text and the CTA link are non-empty. It
             // is never switched off here, so an earlier true stays.
             if (!TextUtils.isEmpty(linkOutModel?.ctaText) && !TextUtils.isEmpty(linkOutModel?.ctaLink) && linkOutModel != null
          ) linkOutModel.setCTAEnabled(
                 true
             )
            getLinkOutLayout()?.visibility = View.VISIBLE

            // The card is made visible at alpha 0 and then faded to full over 500 ms, so it does
            // not pop in.
            getLinkOutPreviewCard()?.visibility = View.VISIBLE
            getLinkOutPreviewCard()?.alpha = 0f
            getLinkOutPreviewRecycler()?.layoutManager = LinearLayoutManager(parentActivity,LinearLayoutManager.HORIZONTAL,false)
            // A click on the CTA card always passes true as the share flag. Any other view uses
            // the message's in-app-browser setting.
            val ctaClick = View.OnClickListener { v: View? ->
                if (v!!.id == R.id.ctaCard) onCtaClick(messageModel, linkOutModel,true, v)
                else{
                    onCtaClick(messageModel, linkOutModel,propogateShare, v)
                }
            }
            getLinkOutPreviewRecycler()?.adapter = parentActivity?.let {
                LinksPreviewAdapter(it, linkOutModel?.links,
                    linkOutModel?.isCTAEnabled ?: false, true,
                    SDKSettings.getLinkOutType(identityModel), linkOutModel?.ctaText,
                    ctaClick, { it, link ->
                    messageModel.updatedLink = link
                    Utility.openLink(
                        (getActivity() as AppCompatActivity?)!!, link.link, null,
                        identityModel, "feed_loop", "web", propogateShare,
                        linkOutModel?.isCTAEnabled ?: false, messageModel.linkOutPostPreview
                    )
                    Utility.sendLinkAnalytics(
                        requireContext(), messageModel.messageId, messageModel.linkOutsId,
                        link.link, link.linkid, link.linkPosition, link.linkPosition,
                        "LINK_CLICKED", "feed_loop", "web", "loop"
                    )
                })
            }
            if (linkOutModel != null && linkOutModel.isCTAEnabled) {
                getCtaCard()?.visibility = View.VISIBLE
                getCtaCard()?.setOnClickListener(ctaClick)
                val ctaTextView = getCtaTextView()
                if (!TextUtils.isEmpty(linkOutModel.ctaText) && ctaTextView != null) ctaTextView.text =
                    linkOutModel.ctaText
            } else {
                getCtaCard()?.visibility = View.GONE
            }
            getLinkOutPreviewCard()?.animate()?.alpha(1.0f)?.setDuration(500)?.setListener(
                LinkOutPreviewAnimatorListener(this)
            )

            // Track link preview render event
            val properties = HashMap<String, Any>()
            properties["content_id"] = messageModel.messageId ?: ""
            properties["content_category"] = "loop"
            // Missing ids are sent as "" or 0, so the event always carries every key.
            properties["linkout_id"] = messageModel.linkOutsId ?: 0
            properties["no_of_links"] = linkOutModel?.links?.size ?: 0
            properties["cta_button"] = if (linkOutModel?.isCTAEnabled == true) "Yes" else "No"

            // Only include these when no_of_links = 1
            if (linkOutModel?.links?.size == 1) {
                val link = linkOutModel?.links?.get(0)
                properties["thumbnail"] =
                    if (!TextUtils.isEmpty(link?.image)) "Yes" else "No"
                properties["text"] = if (!TextUtils.isEmpty(link?.title)) "Yes" else "No"
            }

            properties["event_record_screen"] =
               "feed_loop"
            properties["event_target_screen"] =  "web"
            GenuInApplication.getInstance()
                ?.sendEventLogs(requireContext(), "Link Viewed", properties)
        } else { // For IH layout
            // The IH layout swaps in its own CTA card and hides the whole link-out area, so no
            // "Link Viewed" event is logged.
            getLinkOutPreviewCard()?.visibility = View.GONE
            getCtaCard()?.visibility = View.GONE
            getIhCtaCard()?.visibility = View.VISIBLE
            getLinkOutLayout()?.visibility = View.GONE
        }
    }


}
