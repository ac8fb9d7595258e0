package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.DownloadVideo
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.InterruptProfileCompletionManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.MessageScrollEvent
import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {

    private var chatId: String? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    private var messages: MutableList<MessageModel?> = ArrayList()
    private var scrollView: DiscreteScrollView? = null
    private var adapter: FeedLoopAdapter? = null
    private var dialogShowing: Boolean = false
    private var isBlocked: Boolean = false
    private var downloadCount: Int = 0
    private var retryCount: Int = 0
    private var unwatchedCountView: View? = null
    private var bottomLayout: CustomLinearLayout? = null
    private var downloadVideo: DownloadVideo? = null
    private var mediaUrl: String? = null
    private var head: CustomTextView? = null
    private var cardView: CustomCardView? = null
    private var hintImageView: ImageView? = null
    private var retryCount2: Int = 0
    private var activity: FragmentActivity? = null
    private var isLoading: Boolean = false
    private var walletCard: CustomCardView? = null
    private var clicks: CustomTextView? = null
    private val delayMillis: Long = 0
    private var group: GroupModel? = null
    private var bottomContainer: LinearLayout? = null
    private var rootView: View? = null
    private var isAutoPlay: Boolean = false
    private var isAutoPlayEnabled: Boolean = false
    private val pendingDeletes = ArrayList<String?>()
    private var isProfileCompletionPending: Boolean = false

    fun updateWalletBalance(walletPoints: WalletPointsEvent) {
        walletCard?.visibility = View.VISIBLE
        cardView?.visibility = View.VISIBLE
        head?.text = walletPoints.currentBalance
        clicks?.text = walletPoints.currentBalance
    }

    fun smoothScrollToItem(position: Int) {
        scrollView?.smoothScrollToPosition(position)
    }

    fun scrollToMessage(event: MessageScrollEvent?) {
        if (event != null) {
            val chatId: String? = event.chatId
            val messageId: String? = event.messageId
            if (!TextUtils.isEmpty(chatId) && chatId.equals(this.chatId, true)) {
                var rvPosition =  -1
                for (i in messages.indices) {
                    if (messageId.equals(messages[i]?.messageId, true)) {
                        rvPosition = i
                        break
                    }
                }
                if (rvPosition != -1 && scrollView != null) {
                    val scrollPosition = rvPosition
                    scrollView!!.post(Runnable { smoothScrollToItem(scrollPosition) })
                }
            }
        }
    }

    fun goBack() {
        backManage()
    }

    fun onConversationDeleted(event: ConversationDeleteEvent?) {
        if (event != null && !TextUtils.isEmpty(event.chatId)) {
            val chatId: String? = event.chatId
            if (this.chatId.equals(chatId, true) && !event.isConvLeave) {
                Handler(Looper.getMainLooper())
                    .postDelayed({ goBack() }, 300)
            }
        }
    }

    /**
     * This method will update the message in the list when we get the event for the same
     * @param event
     */
    fun onMessageUpdated(event: MessageUpdateEvent?) {
        if (event != null) {
            val chatId: String? = event.chatId
            if (this.chatId.equals(chatId, true)) {
                if (event.isDeleted) {
                    removeMessageById(event.messageId, true)
                } else {
                    val messageId: String? = event.messageId
                    val messageModel: MessageModel? = event.messageModel

                    if (messageModel != null && adapter != null) {
                        if (messages.size > 0 && "-102".equals(messages[0]?.messageId, true)) {
                            messages.removeAt(0)
                            adapter?.notifyItemRemoved(0)
                        }

                        messages.add(0, messageModel)


                        adapter?.notifyItemInserted(0)
                        adapter?.notifyItemRangeChanged(0, messages.size)
                    }

                    if (!event.isSentByMySelf) {
                        pendingDeletes.add(messageId)
                        downloadCount = pendingDeletes.size

                        if (isBlocked) {
                            ensureContentLoaded()
                        }
                    }
                }
            }
        }
    }

    private fun markAllMessagesRead(view: View?) {
        downloadCount = 0
        pendingDeletes.clear()
        retryCount = 0
        dismissUnwatchedVideosCount()
        scrollView?.scrollToPosition(0)
        val hashMap1: MutableMap<String, String?> = HashMap()
        hashMap1["chat_id"] = chatId?:""
        hashMap1["is_mark_all_messages_as_seen"] = "true"
        BaseAPIService(
            activity, "conversation/message_ids",
            true, hashMap1, ReadAllMessagesCallback(this),
            "GET_DATA", false
        )
    }

    private fun scrollToSavedPosition() {
        setAdapter(0, false, 0)
        scrollView?.scrollToPosition(retryCount2)
    }

    private fun hideOverlayImage() {
        hintImageView?.visibility = View.GONE
    }

    private fun openAppSettings(dialog: DialogInterface, id: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        AppCompatEmbedActivity.startActivity(this, intent, true)
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun dismissDialogOnCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }


    private fun onStoragePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            if (downloadVideo != null && !TextUtils.isEmpty(mediaUrl)) {
                downloadVideo?.saveDownloadedLoopVideoToGallery(mediaUrl!!)
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(
                LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.sto_per
                )
            )
            builder.setPositiveButton(
                LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.en_set
                )
            ) { dialogInterface: DialogInterface, i: Int -> openAppSettings(dialogInterface, i) }
            builder.setNegativeButton(
                LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel),
                ::dismissDialog
            )
            builder.setMessage(
                LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.sto_acc_na
                )
            )
            builder.setOnCancelListener(::dismissDialogOnCancel)
            builder.show()
        }
    }


    private fun onPostEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Utility.showPostEditedSnackBar(activity)
        }
    }

    private fun onBackClick(v: View?) {
        backManage()
    }

    private fun onUnwatchedCountClick(v: View?) {
        dismissUnwatchedVideosCount()
    }

    private fun showUnwatchedVideosCount() {
        ViewCompat.animate(unwatchedCountView!!)
            .translationY(Utility.dpToPx(24f, activity).toFloat())
            .setDuration(500)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(UnwatchedVideosAnimatorListener(this))
            .start()
    }

    private fun setAdapterAt(position: Int) {
        setAdapter(position, false, 0)
    }

    private fun removeMessageAt(position: Int) {
        val nextPosition = position + 1
        if (messages.size > nextPosition) {
            scrollView?.scrollToPosition(nextPosition)
        }
        messages.removeAt(position)
        adapter?.notifyItemRemoved(position)
        adapter?.notifyItemRangeChanged(0, messages.size)
    }

    fun resumeVideoPlayback(position: Int, playerView: PlayerView, playBackSource: PlayBackSource) {
        if(scrollView?.let { position == it.currentItem } == true) {
            adapter?.updateResumePlayers()
            if (isFeedVisible() && isAutoPlayEnabled && !InterruptProfileCompletionManager.isInterruptionFlowActive() &&
                !isProfileCompletionPending) {
                Utility.prepareSurfaceTextureView(playerView,
                    PlaybackReadyCallback(
                        position,
                        this@FeedLoopFragment,
                        playerView,
                        playBackSource
                    )
                )
            }
        }
    }
    fun pauseVideoAt(position: Int) {
        val textureView = getTextureVideoView(position)
        if (textureView == null || textureView.player == null) return

        // rewind only when the ad container is not visible
        val adContainer = getAdContainer(position)
        if ((adContainer == null || adContainer.visibility != View.VISIBLE) && textureView.player != null) {
            textureView.player!!.seekTo(0)
        }
        textureView.player?.playWhenReady = false
        Utility.setPlayerAlpha(textureView!!, 0.0f)
        if (loopsModel?.latestMessages != null && loopsModel?.latestMessages?.size!! > position) {
            val overlay = getOverlay(position)
            val descSingleTextView = getDescSingleTextView(position)
            val descriptionTextView = getDescriptionTextViewAt(position)
            if(descriptionTextView != null && descSingleTextView != null && overlay != null) {
                overlay.visibility = View.GONE
                descriptionTextView.visibility = View.GONE
                descSingleTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun resetScroll(tv: TextView) {
        tv.scrollTo(0, 0)
    }

    private fun dismissBottomSheet(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
    }

    private fun shareLoop(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
        if (!TextUtils.isEmpty(loopsModel?.shareUrl)) {
            Utility.shareLoopLink(activity, loopsModel?.shareUrl, chatId, "loop")
        }
    }

    private fun dismissAndHandleAction(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
        openLoopDetails()
    }

    private fun dismissAndHandleOtherAction(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
        openLoopDetails()
    }
    private fun onTouchDisallowIntercept(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        v.onTouchEvent(event)
        return true
    }

    private fun clearDialogShowing(dialogInterface: DialogInterface) {
        dialogShowing = false
    }

    // Handles a tap on the current video: opens its link, or toggles playback or audio
    private fun onTapBehavior() {
        if (isLoading) {
            val position = scrollView?.currentItem ?: 0
            val playerView = getTextureVideoView(position)
            if (playerView == null || playerView.player == null) return
            if (TextUtils.isEmpty(messages[position]?.clickableURL)) {
                if (SDKSettings.tapBehaviorType() == TapBehaviorType.PLAY_PAUSE) {
                    togglePlayback(isLongPress = false, toggleLoader = true)
                } else {
                    if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED || GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                        toggleAudioMute(false)
                    } else {
                        setMutedState(false)
                    }
                }
            } else {
                Utility.showLinkOpenDialog(getActivity(), messages[position])
            }
        }
    }
}
