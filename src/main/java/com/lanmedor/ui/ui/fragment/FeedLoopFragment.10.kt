package com.lanmedor.ui.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.ContextualParamsHelper
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VolumeObserver
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.ui.R
import com.lanmedor.ui.common.CommentsManager
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {
    var props: ExploreViewModel? = null
    var rootView: View? = null
    var messages: ArrayList<MessageModel> = ArrayList()
    val delayMillis: Long = 0

    var titleView: TextView? = null
    var actionLayout: CustomLinearLayout? = null
    var bottomLayout: CustomLinearLayout? = null
    var ihTopGradientLayout: CustomLinearLayout? = null
    var ctaLayout: CustomLinearLayout? = null

    var currentHeader: CustomLinearLayout? = null

    var imgThumbnail: CustomImageView? = null
    var hintImageView: ImageView? = null
    var avatarImage: CustomImageView? = null
    var linkOutLayout: RelativeLayout? = null
    var llContainer: LinearLayout? = null
    var scrollView: DiscreteScrollView? = null
    var playbackSpeedLayout: LinearLayout? = null
    var loopsModel: LoopsModel? = LoopsModel()

    val handler = Handler(Looper.getMainLooper())
    var isNewPostsMode = false
    var isBackPressed: Boolean = false

    var isIHPlacementDone = false

    var eventHandler: IHREventHandler? = null

    fun syncIHPlacementView() {
        if (SDKSettings.brandConfigs?.videoLayoutId != VideoLayoutType.IH.value) return
        if (isIHPlacementDone) return

        // IH placement sync needs at least one message carrying attributes. The first such message
        // supplies the brand context.
        if (!messages.any { it.attributes != null }) return
        val attributes = messages.firstOrNull { it.attributes != null }?.attributes ?: return
        val viewModel = ContextualParamsHelper.getPlacementViewModelMatchingIHBrandContext(attributes)
        val model = props ?: return
        // The current playback position is passed on, so the placement view resumes where this
        // screen stopped. The position is 0 when no player is found.
        model.messageModel?.seekTime = getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.currentPosition ?: 0L
        model.messageModel?.seekContextNeeded = false
        // This runs at most once per fragment while isIHPlacementDone is true. The early return
        // above skips it entirely for non-IH layouts.
        viewModel?.embedInterface?.syncWithDeepLink(model, isAutoPlayEnabled)
    }

    fun backManage() {
        // Outside comment mode, back closes the host activity. The exit animation depends on the
        // layout: IH layouts and screens with a top cross slide down, while the others slide to
        // the right.
        if (!isCommentMode) {
            if (getActivity() is FeedLoopActivity) {
                (getActivity() as? FeedLoopActivity)?.restoreAudioStateIfNeeded()
            }
            // The sync runs before finish(), so it reads the player position while the player
            // still exists.
            syncIHPlacementView()
            isBackPressed = true
            hostActivity?.finish()
            if (!hasTopCross) {
                if (SDKSettings.brandConfigs?.videoLayoutId != VideoLayoutType.IH.value) {
                    hostActivity?.overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
                } else {
                    hostActivity?.overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
                }
            } else {
                hostActivity?.overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
            }
        } else {
            // Hand the loop state and current position back to the parent fragment
            CommentsManager.loopsModel = null
            // In comment mode, the shared CommentsManager state is replaced, not merged, so the
            // parent fragment sees exactly this loop and its message list.
            CommentsManager.loopsModel = loopsModel
            CommentsManager.messageList.clear()
            CommentsManager.messageList.addAll(messages)
            prepareExitAt(scrollView?.currentItem ?: 0)
            hintImageView?.visibility = View.VISIBLE
            CommentsManager.videoExitPosition = scrollView?.currentItem ?: 0
            val bundle = Bundle()
            // This indexes messages directly, so it expects the list to hold the current item. An
            // empty list would throw here.
            bundle.putString("path", messages[scrollView?.currentItem ?: 0].thumbnailUrl)
            bundle.putInt("position", scrollView?.currentItem ?: 0)
            // The parent receives the thumbnail path and position under "requestKey" before the
            // back stack is popped.
            parentFragmentManager.setFragmentResult("requestKey", bundle)
            parentFragmentManager.popBackStack()
        }
    }

    var dragOffset = 0f

    override fun onPullStart() {
        commentCountView?.visibility = View.VISIBLE
        isUploading = true
    }

    override fun onPullRelease() {
        // Any pending refresh callback is cancelled when the pull is released.
        handler.removeCallbacks(refreshRunnable)
        isUploading = false
        if (!shouldKeepOverlaysHidden()) {
            playbackSpeedLayout?.visibility = View.GONE
            rtBottomLayout?.visibility = View.VISIBLE
            if (hasTopCross) {
                altLayout?.visibility = View.VISIBLE
            } else {
                adContainer?.visibility = View.VISIBLE
            }
        }
        // The fade starts from the last pull offset, not from full opacity, so a partial drag
        // fades out from its own alpha value.
        val fadeOut = AlphaAnimation(dragOffset, 0f)
        fadeOut.duration = 150
        commentCountView?.startAnimation(fadeOut)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                commentCountView?.visibility = View.GONE
                // Playback resumes only after the fade-out finishes and the count view is hidden.
                playCurrentVideo(PlayBackSource.SCROLL)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    override fun onPull(offset: Float) {
        // The pull offset is used directly as alpha, so values are expected to fall within 0 to 1.
        commentCountView?.alpha = offset
        dragOffset = offset
    }

    override fun onDetach() {
        try {
            // Release the players of up to five items on each side of the current one
            var start = 5
            var end = 5
            start = (scrollView?.currentItem ?: 0) - start
            end = (scrollView?.currentItem ?: 0) + end
            while (start < 0) {
                start++
            }
            // Clamp the window to valid indices: with currentItem 2 and 4 messages, start goes
            // from -3 to 0 and end goes from 7 to 3. With an empty list, end ends at -1 and the
            // loop body never runs.
            while (end >= messages.size) {
                end--
            }
            for (i in start..end) {
                val player = getTextureVideoView(i)?.player
                player?.stop()
                player?.clearMediaItems()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For a loop that does not allow posting, its cached messages are removed from the local
        // database when the fragment detaches.
        if (loopsModel?.isPostAllowed == false && Utility.getDBHelper() != null) (Utility.getDBHelper() as QueryDataHelper).deleteMessagesForLoop(chatId)
        super.onDetach()
    }

    fun logPageView() {
        try {
            if (messages.any { it.attributes != null }) {
                // Page-view properties come from the first message only. The any() check above
                // does not guarantee that this first message has attributes, which is why the null
                // check follows.
                val properties = messages[0].attributes
                if (properties != null) {
                    eventHandler?.logPageView(
                        sourceType,
                        if (sourceType == "podcast") properties.podcastId else properties.stationId,
                        properties.title
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var commentCountView: TextView? = null
    var lastPlayTime: Long = 0
    var altLayout: RelativeLayout? = null
    var adContainer: RelativeLayout? = null
    var endTimeMillis: Long = 0

    fun scheduleDelayedCheck() {
        // This uses a fresh handler, so removing callbacks from the member handler does not cancel
        // this delayed call.
        Handler(Looper.getMainLooper()).postDelayed({
            initUserDetails(this)
        }, 500)
    }

    fun ensureContentLoaded() {
        if (isNewPostsMode) {
            updateUnwatchedPostsText()
        } else {
            setUnwatchedExpanded(true) { markAllMessagesRead(this) }
        }
    }

    fun updateHeaderLayout(videoLayoutId: Int?) {
        // A null layout id is treated the same as any layout that is not IH.
        if(videoLayoutId == null || videoLayoutId != VideoLayoutType.IH.value) {
            bottomLayout?.visibility = View.GONE
            actionLayout?.visibility = View.VISIBLE
            ihTopGradientLayout?.visibility = View.GONE
            ctaLayout?.visibility = View.VISIBLE
            currentHeader = ctaLayout
        } else {
            actionLayout?.visibility = View.GONE

            // Adjust LinkOut button
            linkOutLayout?.setPadding(0, 0, 0, 0)
            // This is a non-null cast on a nullable view, so it throws if linkOutLayout is null or
            // is not inside a RelativeLayout.
            val linkParams = linkOutLayout?.layoutParams as RelativeLayout.LayoutParams
            linkParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.dimen_10dp), 0, 0)
            bottomLayout?.visibility = View.VISIBLE
            bottomLayout?.requestFocus()
            avatarImage?.setImageResource(R.drawable.ic_iheart_back)

            // The title is re-anchored to the horizontal center. Its margins are cleared, and
            // uneven padding (60dp on the left, 54dp on the right) positions the text instead.
            val params = titleView?.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.END_OF)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)

            val increasedLeftMargin =  hostActivity?.resources?.getDimensionPixelSize(R.dimen.dimen_54dp) ?: 0
            params.setMargins(0, 0, 0, 0)

            val addPadding = hostActivity?.resources?.getDimensionPixelSize(R.dimen.dimen_60dp) ?: 0

            titleView?.setPadding(addPadding, 0, increasedLeftMargin, 0)
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            titleView?.typeface = BEFontType.fetchTypeface(this.requireContext(), BEFontType.DEMI_BOLD.value)
            ihTopGradientLayout?.visibility = View.VISIBLE
            ctaLayout?.visibility = View.GONE
            // currentHeader tracks whichever header layout is visible for the current layout type.
            currentHeader = ihTopGradientLayout
        }
    }
    fun updateTitle() {
        val communityModel = communityModel
        // Nothing is updated until the title view and a community with a non-empty handle are both
        // available.
        if(titleView == null || communityModel == null || TextUtils.isEmpty(communityModel.handle)) return
        val videoLayoutId = SDKSettings.brandConfigs?.videoLayoutId
        updateHeaderLayout(videoLayoutId)

        if (SDKSettings.brandConfigs?.videoLayoutId == VideoLayoutType.IH.value) {
            // On IH layouts, the title comes from the current message's attributes and is hidden
            // when empty. Other layouts show the community name.
            if (!TextUtils.isEmpty(messages[scrollView?.currentItem ?: 0].attributes?.title)) {
                titleView?.visibility = View.VISIBLE
                titleView?.text = messages[scrollView?.currentItem ?: 0].attributes?.title
                titleView?.contentDescription = "${messages[scrollView?.currentItem?:0].attributes?.title}, title"
            } else {
                titleView?.visibility = View.GONE
            }
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.text = loopsModel?.community?.name
        }
    }

    var communityModel: CommunityModel? = null

    /**
     * the activity instance
     * */
    var hostActivity: FragmentActivity? = null

    /**
     * if comment screen is open then true else false
     * */
    var isCommentMode: Boolean = false

    /**
     * volume observer
     * */
    var volumeObserver: VolumeObserver? = null

    var isAutoPlayEnabled: Boolean = false

    var isTopLayoutTimerCompleted = false

    var customStartTimer: CountDownTimer? = null

    var isCustomStart = false

    var isUploading: Boolean = false

    /**
     * chatId of this loop
     * */
    var chatId: String? = null

    val refreshRunnable = Runnable {

    }

    var sourceType: String? = null
    var hasTopCross: Boolean = false
}
