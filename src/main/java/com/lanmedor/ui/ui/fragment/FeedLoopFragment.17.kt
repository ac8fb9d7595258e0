package com.lanmedor.ui.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.R as UiR
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONException
import org.json.JSONObject

/**
 * Feed screen for a loop's messages: reacts to scroll and item changes of the discrete scroll
 * view, clicks, and pull-to-refresh, and opens comments, loop details, report and delete dialogs.
 */
class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder?>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?>, View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {
    var group: GroupModel? = null
    var currentPosition: Int = RecyclerView.NO_POSITION
    var pendingPosition: Int = 0
    var hostActivity: FragmentActivity? = null
    var rootView: View? = null
    var cardView: CustomCardView? = null
    var scrollView: DiscreteScrollView? = null
    var loopsModel: LoopsModel? = LoopsModel()
    var messages: ArrayList<MessageModel> = arrayListOf<MessageModel>()
    var moreOptionsDialog: BottomSheetDialog? = null
    var lastClickTime: Long = 0
    var pendingRunnable: Runnable? = null
    var isLoading: Boolean = false
    var isFirstLoad: Boolean = false
    var swipeOffset: Float = 0f
    var isFragmentDetached: Boolean = false
    var feedbackText: String? = null
    var reportDialog: BottomSheetDialog? = null
    var tooltip: SimpleTooltip? = null
    var lastPlayTime: Long = 0
    var muteIconView: ImageView? = null
    var menuIcon: ImageView? = null
    var hasTopCross: Boolean = false
    var isCommentMode: Boolean = false
    var isAutoPlayEnabled: Boolean = false
    var fromCommentId: String? = null
    var autoPlay: Boolean = false
    var identityModel: EPIdentityModel? = null
    var eventHandler: IHREventHandler? = null

    fun updateMuteIcon() {
        // The mute icon is only driven when taps mute and unmute; under any other tap behavior the
        // same view shows play or pause instead, so returning early keeps the two updaters from
        // overwriting each other.
        if (SDKSettings.tapBehaviorType() != TapBehaviorType.MUTE_UNMUTE) return

        // With a top cross the same slot is drawn on menuIcon instead of muteIconView, so both
        // icon updaters must pick the view by hasTopCross the same way.
        if (hasTopCross) {
            if (GenuinAudioManager.getCurrentAudioStatus() === FeedAudioStatus.UNMUTED) {
                menuIcon?.setImageResource(R.drawable.ic_gen_unmute)
            } else {
                menuIcon?.setImageResource(R.drawable.ic_gen_mute)
            }
        } else {
            if (GenuinAudioManager.getCurrentAudioStatus() === FeedAudioStatus.UNMUTED) {
                muteIconView?.setImageResource(R.drawable.ic_gen_unmute)
            } else {
                muteIconView?.setImageResource(R.drawable.ic_gen_mute)
            }
        }
    }

    fun toggleVideoPlayback(triggerEvents: Boolean) {
        // The attributes are gathered before the toggle so pause and play events both carry the
        // state of the video as it was when the user tapped.
        val mapParams = HashMap<String, String>()
        putVideoAttributes(mapParams)
        // isAutoPlayEnabled is flipped before playback is changed, so the icon refresh at the end
        // shows the new state: playing shows pause, paused shows play.
        if (isAutoPlayEnabled) {
            isAutoPlayEnabled = false
            pauseCurrentVideo(PlayBackSource.USER, false)
            if (triggerEvents) {
                val properties = Properties()
                properties.put("position_of_action", Utility.getReactionPosition(false))
                sendVideoEvent(
                    "Video Paused By User",
                    properties,
                    scrollView?.currentItem ?: 0
                )
                // The location depends on the current message's type: "podcast" gives the podcast
                // highlight location, and any other type, or none, gives the live one. The play
                // branch does not add a location.
                mapParams.put(
                    "location",
                    if ((messages.get(scrollView?.currentItem ?: 0).attributes?.type
                                == "podcast")
                    ) "podcast_profile_highlight_fsp" else "live_profile_highlight_fsp"
                )
                eventHandler?.logPause(mapParams)
            }
        } else {
            isAutoPlayEnabled = true
            playCurrentVideo(PlayBackSource.USER)
            if (triggerEvents) {
                val properties = Properties()
                properties.put("position_of_action", Utility.getReactionPosition(false))
                sendVideoEvent(
                    "Video Played By User",
                    properties,
                    scrollView?.currentItem ?: 0
                )
                eventHandler?.logPlay(mapParams)
            }
        }
        updatePlayPauseIcon()
    }

    fun updatePlayPauseIcon() {
        if (hasTopCross) {
            if (isAutoPlayEnabled) {
                menuIcon?.setImageResource(R.drawable.ic_gen_pause)
            } else {
                menuIcon?.setImageResource(R.drawable.ic_gen_play)
            }
        } else {
            if (isAutoPlayEnabled) {
                muteIconView?.setImageResource(R.drawable.ic_gen_pause)
            } else {
                muteIconView?.setImageResource(R.drawable.ic_gen_play)
            }
        }
    }

    fun openComments() {
        // Ignore taps that come within a second of the previous one
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // In comment mode the comments view is already showing, so the same tap goes back instead
        // of opening it a second time.
        if (isCommentMode) {
            backManage()
        } else {
            // The size check keeps the current index inside latestMessages; if the list is null,
            // empty or shorter, the tap does nothing, though it still counts toward the one-second
            // gate.
            if (loopsModel?.latestMessages != null && (loopsModel?.latestMessages?.size ?: 0) > scrollView!!.currentItem) {
                val model = loopsModel?.latestMessages!![scrollView!!.currentItem]
                val mIntent = Intent(hostActivity, CommentsNewActivity::class.java)
                mIntent.putExtra("loop_model", loopsModel)
                mIntent.putExtra("chat_id", loopsModel?.chatId)
                mIntent.putExtra("video_id", model.messageId)
                // Passes whether playback was running, so the comments screen can carry on
                // chaining videos the same way.
                mIntent.putExtra("chainedVideoPlay", isAutoPlayEnabled)
                mIntent.putExtra("message_model", model)
                // fromCommentId is handed over once and then cleared, so only the first opening
                // jumps to that comment and later openings start normally.
                if (!TextUtils.isEmpty(fromCommentId)) {
                    mIntent.putExtra("fromCommentId", fromCommentId)
                    fromCommentId = ""
                }
                mIntent.putExtra(
                    "loop_name",
                    if ((loopsModel?.group != null)) loopsModel?.group?.name else ""
                )
                mIntent.putExtra("isOwner", isGroupAdmin)
                hostActivity?.let { AppCompatEmbedActivity.startActivity(it, mIntent, true) }
                hostActivity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * The owner check compares user ids ignoring case and is false whenever the loop has no owner.
     */
    val isLoopOwner: Boolean
        get() = (loopsModel?.owner != null && loopsModel?.owner?.userId.equals(
            userId,
            ignoreCase = true
        ))

    fun openLoopDetails() {
        // Loop details open only when both general redirection and group redirection are enabled
        // for the current identity; otherwise the tap is ignored.
        if (SDKSettings.isRedirectionEnable(identityModel) && SDKSettings.isGroupRedirectionEnable(
                identityModel
            )
        ) {
            val mIntent = Intent(hostActivity, LoopDetailsActivity::class.java)
            mIntent.putExtra("chat_id", loopsModel?.chatId)
            mIntent.putExtra("is_welcome_loop", loopsModel?.isWelcomeLoop)
            hostActivity?.let { AppCompatEmbedActivity.startActivity(it, mIntent, true) }
            hostActivity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    fun sendReport(reportTypeId: Int) {
        // The outer catch covers a missing scroll view or an index outside messages; the report is
        // then not sent and the exception is only logged.
        try {
            // The null check is on moreOptionsDialog while the dismissal is on reportDialog, so
            // the report sheet is closed only when the options sheet has been created.
            if (moreOptionsDialog != null) {
                reportDialog?.dismiss()
            }
            val message = messages[scrollView!!.currentItem]
            // Records the time of the report in wall-clock milliseconds, unlike the click gate,
            // which uses elapsedRealtime.
            lastPlayTime = System.currentTimeMillis()
            val `object` = JSONObject()
            // A JSONException here is only printed, so the request is still sent with whatever
            // fields were put before the failure.
            try {
                `object`.put("content_id", message.messageId)
                // The content type is sent as the number 2 and the chosen report reason goes in
                // the nested feedback object along with the optional feedback text.
                `object`.put("type", 2)
                val reportObject = JSONObject()
                reportObject.put("type", reportTypeId)
                reportObject.put("text", feedbackText)
                `object`.put("feedback", reportObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val body = `object`.toString()
            // Posts the report to the "report" endpoint; the result arrives in SendReportCallback,
            // which holds this fragment.
            BaseAPIService(
                hostActivity,
                "report",
                Utility.getRequestBody(body),
                true,
                SendReportCallback(this),
                "POST",
                true
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    fun showReportSuccessDialog() {
        // Each dialog here needs an attached fragment, because requireContext throws once the
        // fragment has no context.
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(UiR.layout.dialog_common_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Cancelling by back or outside tap resumes playback the same way the OK button does.
        mDialog.setOnCancelListener { dialog ->
            resumeOnDialogDismiss(
                this,
                dialog
            )
        }
        // The dialog is shown before its views are looked up, since findViewById on a Dialog finds
        // the content views once the dialog has been created, which show does.
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(UiR.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(UiR.id.dialog_message)
        val okButton = mDialog.findViewById<CustomMaterialButton>(UiR.id.btnOkay)
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.rep_suc_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.rep_suc_pp_st
            )
        )
        okButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_ok
            )
        )
        okButton.setOnClickListener { view -> onMuteDialogOkClicked(mDialog, this, view) }
    }

    fun showDeletePostDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.common_simple_dialog_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(R.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(R.id.dialog_message)
        val cancelButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val yesButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        yesButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_del
            )
        )
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.del_pst_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.del_pst_pp_st
            )
        )
        // Cancel and Delete are wired separately; cancelling the dialog itself resumes through the
        // delete-dialog dismissal path.
        cancelButton.setOnClickListener { view -> onVideoDeleteDialogOkClicked(mDialog, this, view) }
        yesButton.setOnClickListener { view -> deleteVideo(mDialog, this, view) }
        mDialog.setOnCancelListener { dialog ->
            resumeOnDeleteDialogDismiss(
                this,
                dialog
            )
        }
    }

    fun showDeleteLoopDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.common_simple_dialog_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(R.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(R.id.dialog_message)
        val cancelButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val yesButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        yesButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_del
            )
        )
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_pp_st
            )
        )
        cancelButton.setOnClickListener { view -> onErrorDialogOkClicked(mDialog, this, view) }
        yesButton.setOnClickListener { view -> deleteLoop(mDialog, this, view) }
        mDialog.setOnCancelListener { dialog ->
            resumeOnErrorDialogDismiss(
                this,
                dialog
            )
        }
    }

    fun showErrorDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.common_simple_dialog_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(R.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(R.id.dialog_message)
        val cancelButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val yesButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        // The error dialog reuses the two-button layout, so the empty view is shown and the cancel
        // button hidden to leave a single OK action.
        mDialog.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        yesButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_ok
            )
        )
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_err_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_err_pp_st
            )
        )
        cancelButton.visibility = View.GONE
        yesButton.setOnClickListener { view -> onErrorDialogCloseClicked(mDialog, this, view) }
        // Cancelling the error dialog resumes through the report-dialog dismissal path rather than
        // the error one used by the delete-loop dialog.
        mDialog.setOnCancelListener { dialog ->
            resumeOnReportDialogDismiss(
                this,
                dialog
            )
        }
    }
}
