package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.WalletActivity
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

//Fragment that displays the feed of a loop's messages in a DiscreteScrollView with pull-to-refresh.
class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder?>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?>, View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    var group: GroupModel? = null
    var communityModel: CommunityModel? = null
    var hostActivity: FragmentActivity? = null
    var rootView: View? = null
    var bottomLayout2: LinearLayout? = null
    var bottomWalletText: CustomTextView? = null
    var discreteScrollView: DiscreteScrollView? = null
    var loopsModel: LoopsModel? = LoopsModel()

    var messages: ArrayList<Any> = ArrayList()
    var currentPosition: Int = -1
    var lastPosition: Int = 0

    var fromCommentId: String? = null

    var autoPlay: Boolean = false

    var isBackPressed: Boolean = false

    var isShareClicked: Boolean = false

    var errorLayout: LinearLayout? = null

    var retryCount2 = 0

    var sourceType: String? = null

    var moreOptionsDialog: BottomSheetDialog? = null

    var bottomSheetDialog: BottomSheetDialog? = null
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    fun openBottomSheetDialogForPrivacyOptions() {
        // The video is paused before the sheet appears so playback does not continue behind it.
        pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
        val layout = hostActivity?.layoutInflater?.inflate(CoreR.layout.bottom_sheet_privacy_options, null)
        val rlEveryOne = layout?.findViewById<RelativeLayout>(CoreR.id.rlEveryOne)
        val rlUnlisted = layout?.findViewById<RelativeLayout>(CoreR.id.rlUnlisted)
        val ivEveryOne = layout?.findViewById<CustomImageView>(CoreR.id.ivEveryOne)
        val ivUnlisted = layout?.findViewById<CustomImageView>(CoreR.id.ivUnlisted)
        layout?.findViewById<CustomTextView>(CoreR.id.tvUnlisted)
        val tvWhoCanSee = layout?.findViewById<CustomTextView>(CoreR.id.tvWhoCanSee)
        tvWhoCanSee?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.wh_cn_s_grp)
        // Only an explicit false marks the loop unlisted; a missing settings object or flag shows
        // "everyone" as selected.
        if (loopsModel?.settings?.discoverable == false) {
            ivEveryOne?.setImageResource(CoreR.drawable.ic_untick)
            ivUnlisted?.setImageResource(CoreR.drawable.ic_tick)
        } else {
            ivEveryOne?.setImageResource(CoreR.drawable.ic_tick)
            ivUnlisted?.setImageResource(CoreR.drawable.ic_untick)

        }
        rlEveryOne?.setOnClickListener { onMakeDiscoverableClick(this,it)  }
        rlUnlisted?.setOnClickListener { onDismissDialogClick(this ,it) }
        bottomSheetDialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        // The dialog is only shown when inflation produced a layout; otherwise it is created but
        // never displayed.
        if (layout != null) {
            bottomSheetDialog?.setContentView(layout)
            bottomSheetDialog?.setCancelable(true)
            bottomSheetDialog?.setOnCancelListener { onDialogCancel(this,it)  }
            bottomSheetDialog?.show()
        }
    }

    /*
        Handles the share click of the current message.
        With the IH video layout, it reports the share details through the interaction callback
        (or an offline share event when there is no network) and tracks the share click.
        Otherwise it shares the message's share URL.
    */
    fun shareClickManage() {
        if (messages.isEmpty()) {
            return
        }
        // An empty list returns early; a scroll view that is not attached falls back to the first
        // message.
        val model = messages[discreteScrollView?.currentItem ?: 0] as MessageModel
        val brandConfigs = SDKSettings.brandConfigs
        if (brandConfigs != null && brandConfigs.videoLayoutId == VideoLayoutType.IH.value) {
            // Offline, only the offline share event is sent; no share URL is built and the share
            // click is not tracked.
            if (!Utility.isNetworkAvailable(hostActivity)) {
                val map = hashMapOf<String, Any>("view" to "offline_share", "action" to "tap")
                map["is_from_fullscreen"] = true
                SDKSettings.customInteractionCallback?.onInteraction(map, activity)
                return
            }
            // Without attributes nothing is reported, so the share click is dropped silently.
            val attributes = model.attributes ?: return
            // The share URL is built from the source type, the attributes slug, the message slug
            // and the message id, with empty strings standing in for a missing slug, for example
            // ".../podcast/show-42/highlights/clip_7".
            val shareUrl = "https://www.radio-partner.example/" + sourceType + "/" + (attributes.slug ?: "") +
                    "/highlights/" + (model.slug ?: "") + "_" + model.messageId
            val map = hashMapOf<String, Any>("view" to "share", "action" to "tap")
            // The id is the last "-" separated part of the attributes slug
            val id = attributes.slug?.split("-")?.last() ?: ""
            // Any source type other than "podcast" is reported with station keys.
            if (sourceType == "podcast") {
                map["podcast_id"] = id
                map["podcast_name"] = attributes.title ?: ""
            } else {
                map["station_id"] = id
                map["station_name"] = attributes.title ?: ""
            }
            map["share_url"] = shareUrl
            map["title"] = attributes.description ?: ""
            map["description"] = model.descriptionText ?: ""
            map["thumbnail_url"] = model.thumbnailUrl ?: ""
            map["id"] = model.messageId ?: ""
            // Set before the callback so the host sees the share as in progress when it reacts to
            // the interaction.
            isShareClicked = true
            SDKSettings.customInteractionCallback?.onInteraction(map, activity)
            // Tracking failures are swallowed so they never undo the share already handed to the
            // callback.
            try {
                Utility.sendShareClicked(hostActivity, shareUrl, "feed_loop", "loop", model.messageId, null, model)
            } catch (e: Exception) {
            }
            // The IH layout never falls through to the generic share-link path.
            return
        }
        val shareURL = model.shareURL
        // Messages without a share URL are ignored rather than shared empty.
        if (!TextUtils.isEmpty(shareURL)) {
            Utility.shareVideoLink(hostActivity, shareURL, model.messageId, "loop", "feed_loop", null, model)
        }
    }

    /**
     * Opens a bottom sheet dialog to show more options for the current loop
     */
    fun openBottomSheetDialog() {
        try {
            val view = layoutInflater.inflate(CoreR.layout.alert_more_options, null)
            val txtReport = view.findViewById<CustomTextView>(CoreR.id.txtReport)
            val txtDelete = view.findViewById<CustomTextView>(CoreR.id.txtDelete)
            val tvRTDetails = view.findViewById<CustomTextView>(CoreR.id.tvRTDetails)
            val tvEditPost = view.findViewById<CustomTextView>(CoreR.id.tvEditPost)
            val viewDividerEditPost = view.findViewById<View>(CoreR.id.viewDividerEditPost)
            val viewDivider = view.findViewById<View>(CoreR.id.viewDivider)
            val viewDividerDelete = view.findViewById<View>(CoreR.id.viewDividerDelete)
            val tvDownloadVideo = view.findViewById<CustomTextView>(CoreR.id.tvDownloadVideo)
            val viewDividerDownload = view.findViewById<View>(CoreR.id.viewDividerDownload)
            val cardCancel = view.findViewById<CardView>(CoreR.id.cardCancel)
            // The details option is always visible, even for users who cannot perform locked
            // actions.
            tvRTDetails.visibility = View.VISIBLE
            val currentItem = discreteScrollView?.currentItem
            // The non-null assertion throws when the scroll view is missing; the surrounding catch
            // turns that, and any cast failure, into a logged stack trace with no dialog shown.
            val model = messages[currentItem!!] as MessageModel
            // No dialog is shown for a message without an owner or when the group is not loaded.
            if (model.owner == null) {
                return
            }
            if (group == null) {
                return
            }
            val canPerformLockedAction = SDKSettings.canPerformLockedAction(requireContext())
            if (canPerformLockedAction) {
                viewDivider.visibility = View.VISIBLE
                // User ids are compared ignoring case.
                val isOwnLoop = model.owner != null && model.owner?.userId.equals(getUserId(), true)
                if (isOwnLoop) {
                    txtReport.visibility = View.GONE
                    tvDownloadVideo.visibility = View.VISIBLE
                    // Reposts cannot be edited, so the edit entry and its divider are hidden for
                    // them.
                    if (model.repostModel == null) {
                        tvEditPost.visibility = View.VISIBLE
                        viewDividerEditPost.visibility = View.VISIBLE
                    } else {
                        tvEditPost.visibility = View.GONE
                        viewDividerEditPost.visibility = View.GONE
                    }
                    viewDividerDownload.visibility = View.VISIBLE
                } else {
                    tvDownloadVideo.visibility = View.GONE
                    tvEditPost.visibility = View.GONE
                    viewDividerDownload.visibility = View.GONE
                    viewDividerEditPost.visibility = View.GONE
                }
                var isLeader = false
                var isModerator = false
                if (communityModel != null) {
                    isLeader = communityModel?.loggedInUserRole == CommunityMemberRole.LEADER.value
                    isModerator = communityModel?.loggedInUserRole == CommunityMemberRole.MODERATOR.value
                }
                // Delete is available for own loops, group owners and community leaders or moderators
                if (isOwnLoop || isGroupOwner() || isLeader || isModerator) {
                    txtDelete.visibility = View.VISIBLE
                    // The divider above delete is only needed when the report entry sits next to
                    // it, which is never the case on own loops.
                    if (txtReport.visibility == View.VISIBLE) {
                        viewDividerDelete.visibility = View.VISIBLE
                    }
                }
            } else {
                // Without locked-action rights only the report entry is hidden; delete keeps its
                // layout default.
                txtReport.visibility = View.GONE
            }
            cardCancel.setOnClickListener { onCancelMoreOptionsClick(this, it) }
            txtReport.setOnClickListener { onReportClick(this, it) }
            tvEditPost.setOnClickListener { onEditPostClick(this, it) }
            tvRTDetails.setOnClickListener { onRtDetailsClick(this, it) }
            tvDownloadVideo.setOnClickListener { onDownloadVideoClick(this, model, it) }
            txtDelete.setOnClickListener { onDeleteVideoClick(this, model, it) }
            val dialog = BottomSheetDialog(requireContext(), CoreR.style.BottomSheetDialogStyle)
            // Kept in a field so the option handlers can dismiss this same dialog later.
            moreOptionsDialog = dialog
            dialog.setContentView(view)
            moreOptionsDialog?.setCancelable(true)
            moreOptionsDialog?.setOnCancelListener { onMoreOptionsDialogCancel(this, it) }
            moreOptionsDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a bottomsheetdialog which shows reasons to report
     */
    var reportDialog: BottomSheetDialog? = null
    fun openBottomSheetDialogForReport() {
        val reportReasonsLayout: View = layoutInflater.inflate(CoreR.layout.bottom_sheet_report_video, null)
        val radioGroup = reportReasonsLayout.findViewById<RadioGroup>(CoreR.id.radioGroup)
        val btnContinue = reportReasonsLayout.findViewById<CustomMaterialButton>(CoreR.id.btnContinue)
        // Continue stays disabled until a reason is chosen in the radio group.
        btnContinue.setEnableDisable(false)
        radioGroup.setOnCheckedChangeListener { group, checkedId -> onReportReasonChecked(btnContinue, group, checkedId) }
        btnContinue.setOnClickListener { submitVideoReport(this,radioGroup, reportReasonsLayout, it) }
        reportDialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        reportDialog?.setContentView(reportReasonsLayout)
        reportDialog?.setCancelable(true)
        reportDialog?.setOnCancelListener { onReportDialogClosed(this,it) }
        reportDialog?.show()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        if (v.id == R.id.cvWallet || v.id == R.id.cvWalletNew) {
            val intent = Intent(hostActivity, WalletActivity::class.java)
            hostActivity?.let { AppCompatEmbedActivity.startActivity(it, intent, true) }
            hostActivity?.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
        } else if (v.id == R.id.tutorialRepost) {
            bottomLayout2?.visibility = View.GONE
            // The first tap only shows the repost intro once and pauses the video; later taps open
            // repost directly.
            if (!SharedPrefUtils.getBoolPreference(hostActivity, "is_shown_intro_repost")) {
                SharedPrefUtils.setBoolPreference(hostActivity, "is_shown_intro_repost", true)
                bottomLayout2?.visibility = View.VISIBLE
                pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
            } else {
               openRepost()
            }
        } else if (v.id == R.id.llBack || v.id == R.id.cvCollapse || v.id == R.id.llIHBack) {
            backManage()
            sendFeedEventLog(this,"Back Button Clicked")
        } else if (v.id == R.id.llCommentBack) {
            isBackPressed = true
            // Audio state is restored before finishing so the host screen gets back its earlier
            // audio setting.
            if (activity is FeedLoopActivity) {
                val activity1 = activity as? FeedLoopActivity
                activity1?.restoreAudioStateIfNeeded()
            }
            syncIHPlacementView()
            activity?.finish()
            activity?.overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        } else if (v.id == R.id.btnTryAgain) {
            errorLayout?.visibility = View.GONE
            callMessageCount()
            // Loop details are refetched only when the group, its members or its video count are
            // missing.
            if (null == group || group?.members == null || group?.members?.size == 0 || TextUtils.isEmpty(group?.noOfVideos)) {
                callLoopDetails()
            }
        } else if (v.id == R.id.llClickablePostMuteUnMute || v.id == R.id.llClickablePostMuteUnMuteNew) {
            // Tap on video overlay to toggle Playback (PlayPause: tap to play/pause; default: tap to mute/unmute)
            if (SDKSettings.tapBehaviorType() == TapBehaviorType.PLAY_PAUSE) {
                toggleVideoPlayback(true)
            } else {
                // Any status other than muted, including muted by audio focus, is treated as
                // audible and gets muted; otherwise audio is unmuted.
                if(GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED && GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                    setMutedState(false)
                }else{
                    toggleAudioMute(false)
                }
            }
        }
    }


}
