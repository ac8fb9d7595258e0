package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Fragment that plays a loop's messages in a DiscreteScrollView, listens for scroll and item
 * changes and pull-to-refresh, and handles clicks on its own overlay views.
 */
class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    private var chatId: String? = null

    private var messageId: String? = null

    private var isFromOtherThanInbox: Boolean = false

    private var isDeepLinkMode = false

    private var isNewPostsMode: Boolean = false

    var loopsModel: LoopsModel? = LoopsModel()

    private var activity: FragmentActivity? = null

    private var isBackPressed = false

    private var rootView: View? = null

    private var actionLayout: CustomLinearLayout? = null

    private var bottomLayout: CustomLinearLayout? = null

    private var avatarImage: CustomImageView? = null

    private var ihTopGradientLayout: CustomLinearLayout? = null

    private var ctaLayout: CustomLinearLayout? = null

    private var scrollView: DiscreteScrollView? = null

    private var linkOutLayout: RelativeLayout? = null

    private var commentHeaderLayout: LinearLayout? = null

    private var bottomContainer: LinearLayout? = null

    private var primaryTextView: CustomTextView? = null

    private var secondaryTextView: CustomTextView? = null

    private var collapseCard: CustomCardView? = null

    private var adContainer: RelativeLayout? = null

    private var unwatchedCountView: View? = null

    private var emptyText: TextView? = null

    private var progressBar: ProgressBar? = null

    private var commentCountView: TextView? = null

    private var errorLayout: LinearLayout? = null

    private var messages: ArrayList<MessageModel> = ArrayList()

    private var communityHandleText: String? = null

    private var titleView: TextView? = null

    private var walletCard: CustomCardView? = null

    private var bioText: CustomTextView? = null

    private var cardView: CustomCardView? = null

    private var bottomWalletText: CustomTextView? = null

    private var linkOutContainer: LinearLayout? = null

    private var tapIconView: CustomImageView? = null

    private var hasPendingUnwatchedClick: Boolean = false

    private var clickListener: View.OnClickListener? = null

    private var isShowingLinkOuts = false

    private var refreshLayout: LiquidRefreshLayout? = null

    private var activityLauncher: ActivityResultLauncher<String>? = null

    private var isCommentMode: Boolean = false

    private var bottomLayout2: LinearLayout? = null

    private var isAutoPlayEnabled: Boolean = false

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private var isPlaybackPaused: Boolean = false

    private var hasTopCross: Boolean = false

    private var altLayout: RelativeLayout? = null

    private var playbackSpeedLayout: LinearLayout? = null

    private var clickableMuteLayout: LinearLayout? = null

    private var muteIconView: ImageView? = null

    private var moreOptionsDialog: BottomSheetDialog? = null

    private var bottomOverlay: LinearLayout? = null

    private var menuIcon: ImageView? = null

    private var hintImageView: ImageView? = null

    private var autoPlay: Boolean = false

    private var downloadCount: Int = 0

    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Asks for the loop details and the mini members list. If chatId is null, an empty chat_id is
     * sent rather than skipping the call.
     */
    private fun callLoopDetails() {
        val fields = HashMap<String, String>()
        fields["chat_id"] = chatId ?: ""
        fields["get_mini_members_list"] = "true"
        BaseAPIService(activity, "conversation/details", true, fields, LoopDetailsCallback(this), "GET_DATA", false)
    }

    private fun startPlayback(playBackSource: PlayBackSource) {
        // Playback starts only when the tutorial repost overlay is absent or not visible, so the
        // video does not play underneath it.
        if (bottomLayout2 == null || bottomLayout2!!.visibility != View.VISIBLE) {
            // With no scroll view, position 0 is used.
            val position = scrollView?.currentItem ?: 0
            val view = getTextureVideoView(position)
            // A player alpha of exactly 0 means the video view has not been revealed yet, so it
            // goes through the full start path. Otherwise an ad that is already playing is
            // resumed, and if there is no ad the current video plays.
            if (view != null && Utility.getPlayerAlpha(view) == 0.0f) {
                startVideoPlayback(playBackSource, view, false)
            } else {
                // A null view counts as "no ad playing" and falls through to playCurrentVideo.
                val isAdPlaying = (view?.player?.isPlayingAd == true)
                if (isAdPlaying) { resumeVideoAfterAd() } else { playCurrentVideo(playBackSource) }
            }
        }
    }

    /**
     * registerForActivityResult must run before the fragment reaches STARTED. Otherwise the
     * activity-result API throws, so this must be called early in the lifecycle.
     */
    private fun registerPermissionLauncher() {
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onStoragePermissionResult(isGranted)
        }
    }

    /**
     * Same lifecycle rule as the permission launcher. The result goes to onPostEditResult.
     */
    private fun registerActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onPostEditResult(result)
        }
    }

    /**
     * Marking messages as seen is explicitly disabled here; the request only fetches message ids
     * and their count.
     */
    private fun callMessageCount() {
        val fields = HashMap<String, String>()
        fields["chat_id"] = chatId ?: ""
        fields["is_mark_all_messages_as_seen"] = "false"
        fields["get_no_of_messages"] = "true"
        // from_message_id is sent only when the loop was opened from outside the inbox or by deep
        // link, and a non-empty messageId exists. Otherwise the server list starts from its own
        // default.
        if ((isFromOtherThanInbox || isDeepLinkMode) && !TextUtils.isEmpty(messageId)) {
            fields["from_message_id"] = messageId ?: ""
        }
        // Only the IH video layout asks for a single video. A missing brand config or layout id
        // leaves the flag out.
        if (SDKSettings.getBrandConfigs() != null) { val layoutId = SDKSettings.getBrandConfigs()!!.videoLayoutId
            if(layoutId != null && (layoutId == VideoLayoutType.IH.value)) {
                fields["get_single_video"] = "true"
            }
        }
        callGetMessageIds(fields)
    }

    /**
     * Every lookup goes through rootView. If rootView is still null, all views stay null and the
     * later null-safe calls do nothing.
     */
    private fun bindViews() {
        actionLayout = rootView?.findViewById(R.id.llBack)
        bottomLayout = rootView?.findViewById(R.id.llIHBack)
        avatarImage = rootView?.findViewById(R.id.ivIHBack)
        ihTopGradientLayout = rootView?.findViewById(R.id.llIHTopGradient)
        ctaLayout = rootView?.findViewById(R.id.llNormalTopGradient)
        tapIconView = rootView?.findViewById(R.id.ivTapIcon)
        scrollView = rootView?.findViewById(R.id.feedViewPager)
        refreshLayout = rootView?.findViewById(R.id.liquidLayout)
        bottomLayout2 = rootView?.findViewById(R.id.tutorialRepost)
        linkOutLayout = rootView?.findViewById(R.id.rlGroup)
        commentHeaderLayout = rootView?.findViewById(R.id.llCommentHeader)
        bottomContainer = rootView?.findViewById(R.id.llCommentBack)
        primaryTextView = rootView?.findViewById(R.id.tvLoopName)
        secondaryTextView = rootView?.findViewById(R.id.tvUsersPost)
        collapseCard = rootView?.findViewById(R.id.cvCollapse)
        rootView?.findViewById<CustomImageView>(R.id.ivCollapse)
        adContainer = rootView?.findViewById(R.id.rlTop)
        unwatchedCountView = rootView?.findViewById(R.id.viewUnwatchedVideos)
        emptyText = unwatchedCountView?.findViewById(R.id.tvUnwatchedVideoCounter)
        progressBar = rootView?.findViewById(R.id.progressTimer)
        commentCountView = rootView?.findViewById(R.id.tvEndOfLoop)
        errorLayout = rootView?.findViewById(R.id.llVideoSyncFailed)
        val tryAgainButton = rootView?.findViewById<CustomMaterialButton>(R.id.btnTryAgain)
        titleView = rootView?.findViewById(R.id.tvCommunityHandle)
        rootView?.findViewById<CustomImageView>(R.id.ivBack)
        walletCard = rootView?.findViewById(R.id.cvWallet)
        bioText = rootView?.findViewById(R.id.tvWalletAmount)
        cardView = rootView?.findViewById(R.id.cvWalletNew)
        bottomWalletText = rootView?.findViewById(R.id.tvWalletAmountNew)
        linkOutContainer = rootView?.findViewById(R.id.llNoAccessToLoop)
        countTextView = rootView?.findViewById(R.id.tvNoAccessMessage)
        altLayout = rootView?.findViewById(R.id.rlTopCross)
        clickableMuteLayout = rootView?.findViewById(R.id.llClickablePostMuteUnMute)
        muteIconView = rootView?.findViewById(R.id.ivClickableMuteUnMute)
        bottomOverlay = rootView?.findViewById(R.id.llClickablePostMuteUnMuteNew)
        menuIcon = rootView?.findViewById(R.id.ivClickableMuteUnMuteNew)
        hintImageView = rootView?.findViewById(R.id.ivThumbnail)
        playbackSpeedLayout = rootView?.findViewById(R.id.llPlaybackSpeed)

        // The top cross replaces the top container and acts as back.
        if (hasTopCross) {
            adContainer?.visibility = View.GONE
            altLayout?.visibility = View.VISIBLE
            altLayout?.setOnClickListener { v: View -> onBackClicked(v) }
        }

        // In comment mode the group header is made invisible rather than gone, so it still takes
        // up its space while the comment header and collapse card show.
        if (isCommentMode) {
            linkOutLayout?.visibility = View.INVISIBLE
            commentHeaderLayout?.visibility=View.VISIBLE
            collapseCard?.visibility=View.VISIBLE
        }

        // Runs before the handle text is set, so the layout for the brand's video layout type is
        // in place first.
        updateHeaderLayout(SDKSettings.getBrandConfigs()?.videoLayoutId)

        // The community handle is only shown outside the IH video layout
        if (SDKSettings.getBrandConfigs() == null || (SDKSettings.getBrandConfigs()!!.videoLayoutId == null || SDKSettings.getBrandConfigs()!!.videoLayoutId != VideoLayoutType.IH.value)) {
            val communityHandle = titleView
            if (!TextUtils.isEmpty(communityHandleText) && communityHandle != null) {
                communityHandle.text = communityHandleText
            }
        }

        if (isCommentMode) {
            // The thumbnail index comes from retryCount2. loadThumbnail ignores an index outside
            // the latest messages.
            loadThumbnail(retryCount2)
        }

        // All of these clicks go to this fragment's onClick. The top cross and the dismiss control
        // use their own lambdas instead.
        bottomLayout2?.setOnClickListener(this)
        actionLayout?.setOnClickListener(this)
        bottomLayout?.setOnClickListener(this)
        bottomContainer?.setOnClickListener(this)
        collapseCard?.setOnClickListener(this)
        tryAgainButton?.setOnClickListener(this)
        walletCard?.setOnClickListener(this)
        cardView?.setOnClickListener(this)
        clickableMuteLayout?.setOnClickListener(this)
        bottomOverlay?.setOnClickListener(this)
    }

    fun setUnwatchedExpanded(expanded: Boolean, listener: View.OnClickListener?) {
        // While the unwatched banner is showing, remember the request and apply it later
        if (isShowingLinkOuts && expanded) {
            hasPendingUnwatchedClick = true
            clickListener = listener
            return
        }

        val arrowIcon = unwatchedCountView?.findViewById<CustomImageView>(R.id.ivArrow)
        val dismissLayout = unwatchedCountView?.findViewById<CustomLinearLayout>(R.id.llDismiss)

        // Expanded shows the new-posts count from downloadCount. Collapsed shows the unseen count
        // from retryCount.
        if (expanded) {
            arrowIcon?.setImageResource(R.drawable.icon_arrow_up)
            isNewPostsMode = true
            // The plural string is used only for counts above 1, so 0 and 1 both show the singular
            // text. For example, 3 gives the "num" string formatted with 3.
            if (downloadCount > 1) {
                emptyText?.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.num_n_psts), downloadCount)
            } else {
                emptyText?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.one_n_pst)
            }
        } else {
            arrowIcon?.setImageResource(R.drawable.icon_arrow_down)
            // After this, any later expand request is deferred by the check at the top of this
            // method.
            isShowingLinkOuts = true
            if (retryCount > 1) {
                emptyText?.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.num_uns_psts), retryCount)
            } else {
                emptyText?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.one_uns_pst)
            }
        }
        // The listener replaces any earlier one on the banner. A null listener clears it.
        unwatchedCountView?.setOnClickListener(listener)
        dismissLayout?.setOnClickListener { v: View -> onViewClicked(v) }
        showUnwatchedVideosCount()
    }

    private var retryCount = 0

    private var retryCount2 = 0

    private var countTextView: TextView? = null

    private fun loadThumbnail(position: Int) {
        // A null model or null message list counts as 0 items, so nothing loads. A position equal
        // to or past the size is also skipped.
        val items = loopsModel?.getLatestMessages()?.size ?: 0
        if (items > position) {
            val message = loopsModel?.getLatestMessages()
            val uri = message?.get(position)?.thumbnailUrl
            val imageView = hintImageView
            if (imageView != null) {
                // The placeholder color shows while loading and the no-preview drawable shows if
                // loading fails. requireContext throws if the fragment is not attached, so this
                // must run while attached.
                Glide.with(requireContext())
                    .asDrawable()
                    .load(uri)
                    .placeholder(CoreR.color.tertiary200)
                    .error(CoreR.drawable.ic_no_preivew)
                    .into((imageView))
            }
        }
    }

}
