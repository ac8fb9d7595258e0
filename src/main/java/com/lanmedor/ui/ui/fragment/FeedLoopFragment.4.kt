package com.lanmedor.ui.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.common.DownloadVideo
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.ui.activity.EditLoopPostActivity
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.Serializable
import java.util.HashMap

class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
    View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {
    private var context: FragmentActivity? = null
    private var rootView: View? = null
    private var cardView: CustomCardView? = null

    private var scrollView: DiscreteScrollView? = null
    private var adapter: FeedLoopAdapter? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    private var chatId: String? = null
    private var messageId: String? = null
    private var group: GroupModel? = null
    private var activityLauncher: ActivityResultLauncher<String>? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var downloadVideo: DownloadVideo? = null
    private var moreOptionsDialog: BottomSheetDialog? = null
    private var feedbackText: String? = null
    private var reportDialog: BottomSheetDialog? = null
    private var messages: ArrayList<MessageModel> = ArrayList()
    private var mediaUrl: String? = null
    private var tooltip: SimpleTooltip? = null
    private var commentService: BaseAPIService? = null
    private var messageDetailsService: BaseAPIService? = null
    private var currentPosition = -1
    private var currentPage = 0
    private val loadedIds = ArrayList<String?>()
    private val preparedIds = ArrayList<String?>()
    private var isLiquidPullEnabled = false
    private var messageDetailsPageSize = 0
    private var unreadMessageCount = 0
    private var retryCount = 0
    private var identityModel: EPIdentityModel? = null


    private fun onEditLoopClicked(v: View?) {
        // Repeated taps in quick succession are ignored, so the edit screen is opened only once.
        if (Utility.isMultipleTimeClicked())
            return
        if (null != moreOptionsDialog)
            moreOptionsDialog!!.dismiss()
        val intent = Intent(context, EditLoopPostActivity::class.java)
        intent.putExtra("loop", loopsModel)
        intent.putExtra("community_model", loopsModel?.community)
        // When scrollView is null the index falls back to 0, so messages must not be empty here.
        intent.putExtra("message", messages[scrollView?.currentItem ?: 0] as Serializable)
        intent.putExtra("record_screen", "feed_loop")
        activityResultLauncher?.launch(intent)
        context?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun onMoreOptionsCancelClicked(v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        moreOptionsDialog?.dismiss()
        // Cancelling the options sheet also opens the loop details.
        openLoopDetails()
    }

    private fun onDownloadClicked(messageModel: MessageModel, v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        moreOptionsDialog?.dismiss()
        mediaUrl = messageModel.mediaUrl
        // Each tap builds a new downloader and listener, which replaces the previous one.
        downloadVideo = DownloadVideo(context, identityModel)
        downloadVideo!!.setDownloadListener(object : DownloadVideo.DownloadVideoListener {
            override fun onStartDownload() {
            }

            override fun onFinishDownload() {
                // A finished download resets the retry counter. Each error increments it.
                retryCount = 0
            }

            override fun onError(url: String) {
                retryCount++
            }
        })
        if (!TextUtils.isEmpty(mediaUrl)) {
            // Without storage permission only the permission request is launched, and no download
            // starts from this call.
            if (downloadVideo != null && !downloadVideo!!.isPermissionGranted()) {
                activityLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                downloadVideo?.saveDownloadedLoopVideoToGallery(mediaUrl)
            }
        }
    }

    private fun onDeleteClicked(messageModel: MessageModel, v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        moreOptionsDialog?.dismiss()
        sendVideoEvent("Video Delete Clicked", Properties(), scrollView?.currentItem ?: 0)
        // Comparing with true treats a null flag as false.
        val isSponsored = messageModel.isSponsored == true
        val isHouseAd = messageModel.isHouseAd == true
        if (!isSponsored && !isHouseAd) {
            showDeletePostDialog()
        } else {
            val cancelText = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel)
            // Sponsored posts and house ads cannot be deleted, only an info dialog is shown
            if (isSponsored) {
                Utility.showDialog(
                    requireContext(),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.sp_d_p_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.sp_d_p_pp_st),
                    cancelText
                )
            } else {
                Utility.showDialog(
                    requireContext(),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.sp_d_p_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.ha_d_p_pp_st),
                    cancelText
                )
            }
        }
    }

    private fun onMoreOptionsDismissed(dialogInterface: DialogInterface) {
        // Closing the options sheet resumes playback, which every dialog in this screen pauses.
        // The cancel event is sent after playback resumes.
        playCurrentVideo(PlayBackSource.INTERRUPTION)

        Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "feed_loop")
    }

    private fun onReportReasonChecked(
        reportButton: CustomMaterialButton,
        group: RadioGroup,
        checkedId: Int
    ) {
        // The report button stays disabled until a reason has been checked.
        reportButton.setEnableDisable(true)
    }

    private fun submitVideoReport(group: RadioGroup, view: View) {
        try {
            reportDialog?.dismiss()

            // Returning on an empty list avoids indexing into it below. The dialog has already
            // been dismissed by this point.
            if (messages.size == 0)
                return

            val selectedId: Int = group.checkedRadioButtonId
            val radioButton = view.findViewById<RadioButton>(selectedId)
            feedbackText = radioButton.text.toString()
            // The radio button's tag holds the numeric feedback id. A tag that is not numeric, or
            // no checked button, throws and is caught below.
            val messageFeedbackId = radioButton.tag.toString().toInt()
            messageId = messages[scrollView?.currentItem!!].messageId

            val properties = Properties()
            properties.put("reason", feedbackText)
            sendVideoEvent("Video Reported", properties, scrollView?.currentItem!!)
            sendReport(messageFeedbackId)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun onReportDialogClosed(dialogInterface: DialogInterface) {
        // scrollView must be set here, because currentItem is force-unwrapped.
        playCurrentVideo(PlayBackSource.INTERRUPTION)
        sendVideoEvent("Report Video Closed", Properties(), scrollView?.currentItem!!)
    }

    private fun resumeOnMuteDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onMuteDialogOkClicked(mDialog: Dialog, v: View?) {
        mDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onVideoDeleteDialogCancelClicked(mVideoDeleteDialog: Dialog, v: View?) {
        mVideoDeleteDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onVideoDeleteDialogOkClicked(mVideoDeleteDialog: Dialog, v: View?) {
        mVideoDeleteDialog.dismiss()
        // The dialog is dismissed before the delete request. Playback is not resumed on this path.
        deleteVideo()
    }

    private fun resumeOnVideoDeleteDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onErrorDialogCloseClicked(errorDialog: Dialog) {
        errorDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onErrorDialogDeleteClicked(errorDialog: Dialog, v: View?) {
        errorDialog.dismiss()
        deleteLoop()
    }

    private fun resumeOnDeleteLoopDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onErrorDialogOkClicked(errorDialog: Dialog) {
        errorDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun resumeOnErrorDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun deleteVideo() {
        try {
            val map = HashMap<String, Any>()
            // The id is captured before the request starts, so the response acts on the video that
            // was deleted and not on whatever item is current when it arrives.
            val deletedMessageId = messages[scrollView?.currentItem!!].messageId
            map["conversation_id"] = deletedMessageId ?: ""
            map["chat_id"] = chatId ?: ""
            BaseAPIService(context, "conversation/video", true, map, object : ResponseListener {
                override fun onSuccess(response: String?) {
                    // The position is looked up again by id when the response arrives, because the
                    // list may have changed while the call was in flight. A result of -1 means the
                    // item is already gone and nothing is removed.
                    val position = getVideoPosition(deletedMessageId)
                    if (position != -1) {
                        messages.removeAt(position)
                        adapter?.notifyItemRemoved(position)
                    }
                }

                override fun onFailure(error: String?) {
                }
            }, "DELETE_WITH_QUERY", true)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    private fun deleteLoop() {
        try {
            val map = HashMap<String, Any>()
            map["chat_id"] = chatId ?: ""
            BaseAPIService(context, "conversation", true, map, object : ResponseListener {
                override fun onSuccess(response: String?) {
                    // Deleting the whole loop finishes the host activity, since nothing remains to
                    // show.
                    context?.finish()
                }

                override fun onFailure(error: String?) {
                }
            }, "DELETE_WITH_QUERY", true)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    private fun setGroupInfo() {
        try {
            // The "group_detail" payload lets the adapter do a partial rebind of every row instead
            // of a full rebind.
            adapter?.notifyItemRangeChanged(0, messages.size, "group_detail")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callReadAllMessages() {
        val map = HashMap<String, Any>()
        map["chat_id"] = chatId ?: ""
        // This marks every message in the chat as seen, not just the visible one.
        map["is_mark_all_messages_as_seen"] = "true"
        BaseAPIService(context, "conversation/message_ids", true, map, object : ResponseListener {
            override fun onSuccess(response: String?) {
            }

            override fun onFailure(error: String?) {
            }
        }, "GET_DATA", false)
    }

    private fun isLoopMember(): Boolean {
        // Membership is decided only by whether memberInfo is present.
        return loopsModel?.memberInfo != null
    }

    private fun callGetUnreadMessageId() {
        try {
            val map = HashMap<String, Any>()
            map["chat_id"] = chatId ?: ""
            map["oldest_message_id"] = "true"
            // The unread count is requested only while no count is known yet, that is, while it is
            // zero.
            if (unreadMessageCount == 0) {
                map["unread_message_count"] = "true"
            }
            // Any earlier unread-info call is cancelled so only one is in flight. The new service
            // is kept so the next call can cancel it.
            commentService?.cancelCall()
            commentService = BaseAPIService(context, "conversation/unread_messages_info", true, map, object : ResponseListener {
                override fun onSuccess(response: String?) {
                }

                override fun onFailure(error: String?) {
                }
            }, "GET_DATA", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The filler placeholder row carries the message id "-102"
    private fun removeFillerCellIfExisting() {
        // Only the first row is checked for the filler id, and the match ignores case.
        if (messages.isNotEmpty() && messages[0].messageId.equals("-102", true)) {
            messages.removeAt(0)
            adapter = null
            messages.clear()
        }
    }

    private fun getVideoPosition(messageId: String?): Int {
        var position = -1
        for (i in 0 until messages.size) {
            // The first match wins, compared without case. With Kotlin's nullable equals, a null
            // id matches a message whose id is also null.
            if (messageId.equals(messages[i].messageId, true)) {
                position = i
                break
            }
        }
        return position
    }

    private fun callGetMessageDetails(messageIds: List<String>) {
        try {
            // Any earlier details request is cancelled so responses from an older batch cannot
            // overlap with the new one.
            messageDetailsService?.cancelCall()
            val map = HashMap<String, Any>()
            map["loop_id"] = chatId ?: ""
            messageDetailsService = BaseAPIService(context, "feed/loop", true, map, messageIds, object : ResponseListener {
                override fun onSuccess(response: String?) {
                }

                override fun onFailure(error: String?) {
                }
            }, "GO_GET_DATA", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Takes the next batch of pending message ids, at most messageDetailsPageSize of them
    private fun prepareMapForMessageDetails(): List<String> {
        // The list is cleared first so preparedIds mirrors only the batch built here and never
        // keeps ids from an earlier call.
        preparedIds.clear()
        // The batch is capped at messageDetailsPageSize. With a page size of 10, 4 pending ids
        // give a batch of 4, and 25 give the first 10.
        var count = messageDetailsPageSize
        if (loadedIds.size < messageDetailsPageSize) {
            count = loadedIds.size
        }
        val messageIds = ArrayList<String>()
        for (i in 0 until count) {
            // A null id is sent as an empty string in the request list, but preparedIds keeps the
            // null as it is.
            messageIds.add(loadedIds[i] ?: "")
            preparedIds.add(loadedIds[i])
        }
        return messageIds
    }
}
