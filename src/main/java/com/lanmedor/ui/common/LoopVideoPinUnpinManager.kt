/*
 * Decides whether a pin request goes straight to the server or first through a limit dialog, both
 * for single videos in a chat and for whole loops in a community. pinVideo and pinLoop compare the
 * caller's current pin count with the SDKSettings limit, and only an exact match with the limit
 * brings up the dialog, so a count already above the limit is sent as is. On confirmation the
 * video dialog calls pinVideo again with the count lowered by one, while the loop dialog runs a
 * LoopPinAction built from the same context, count, chat and community. Server results reach the
 * UI through VideoPinResponseListener and LoopPinResponseListener, which post EventBus events.
 */
package com.lanmedor.ui.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.customview.CustomTextView
import org.json.JSONObject

/**
 * Handles pin/unpin interactions for videos, loops (conversations) and the pinned-limit confirmation dialogs.
 */
class LoopVideoPinUnpinManager {
    companion object {
        /**
         * Pins or unpins a single message/video on a loop. Shows the "video limit reached" dialog when pinning
         * would exceed [SDKSettings.getVideoPinCountLimit].
         */
        fun pinVideo(
            context: Context,
            isPin: Boolean,
            messageModel: MessageModel,
            chatId: String,
            currentPinCount: Int,
            isShowProgress: Boolean
        ) {
            // Example: with a limit of 3, pinning at count 3 shows the dialog, while pinning at
            // count 2, or any unpin, goes to the server.
            if (isPin && currentPinCount == SDKSettings.getVideoPinCountLimit(context)) {
                showVideoPinLimitDialog(context, messageModel, chatId, currentPinCount, isShowProgress)
            } else {
                // Video pins are addressed by chat_id plus the message id, which is sent as
                // conversation_id.
                val jsonObject = JSONObject()
                jsonObject.put("chat_id", chatId)
                jsonObject.put("conversation_id", messageModel.messageId)
                jsonObject.put("pin", isPin)
                BaseAPIService(
                    context,
                    "conversation/video/pin",
                    jsonObject.toString(),
                    true,
                    VideoPinResponseListener(isPin, messageModel),
                    "POST",
                    isShowProgress
                )
            }
        }

        /**
         * Pins or unpins a loop. When pinning would reach [SDKSettings.getLoopPinCountLimit] and [force] is false,
         * shows the limit dialog instead.
         */
        fun pinLoop(context: Context, isPin: Boolean, currentPinCount: Int, chatId: String, communityId: String, force: Boolean = false) {
            // force skips the limit check; with a limit of 5 and count 5, force false shows the
            // dialog and force true posts the pin.
            if (isPin && currentPinCount == SDKSettings.getLoopPinCountLimit(context) && !force) {
                showLoopPinLimitDialog(context, LoopPinAction(context, currentPinCount, chatId, communityId))
            } else {
                val jsonObject = JSONObject()
                // For loops the chat id is sent as conversation_id, whereas pinVideo sends it as
                // chat_id.
                jsonObject.put("conversation_id", chatId)
                jsonObject.put("community_uuid", communityId)
                jsonObject.put("is_pinned", isPin)
                // Progress is always shown for loop pins, while pinVideo follows isShowProgress.
                BaseAPIService(
                    context,
                    "conversation/order",
                    jsonObject.toString(),
                    true,
                    LoopPinResponseListener(isPin, chatId, communityId),
                    "POST",
                    true
                )
            }
        }

        /** Dialog shown when the user tries to pin more videos than allowed. */
        private fun showVideoPinLimitDialog(
            context: Context,
            messageModel: MessageModel,
            chatId: String,
            currentPinCount: Int,
            isShowProgress: Boolean
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.common_simple_dialog_new)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The dialog is shown before its views are looked up; all four ids must exist in
            // common_simple_dialog_new, because a null result assigned to these non-null types
            // throws.
            dialog.show()
            val tvTitle: CustomTextView = dialog.findViewById(R.id.dialog_title)
            val tvMessage: CustomTextView = dialog.findViewById(R.id.dialog_message)
            val tvCancel: CustomTextView = dialog.findViewById(R.id.dialog_btn_cancel)
            val tvYes: CustomTextView = dialog.findViewById(R.id.dialog_btn_yes)
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.p_lim_rea)
            val message = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.p_pst_al_pp)
            // The current limit is formatted into the localized message, so the text states the
            // same threshold that triggered the dialog.
            tvMessage.text = GenuinString.format(message, SDKSettings.getVideoPinCountLimit(context))
            tvYes.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.pin_pst)
            tvCancel.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.cta_cancel)

            // Cancelling only dismisses the dialog, and no request is sent.
            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            tvYes.setOnClickListener {
                dialog.dismiss()
                // Lowering the count by one makes the second pinVideo call miss the equality
                // check, so the pin is posted instead of reopening the dialog; with a limit of 3,
                // count 3 becomes 2.
                pinVideo(context, true, messageModel, chatId, currentPinCount - 1, isShowProgress)
            }
        }

        /**
         * Dialog shown when the user tries to pin more loops than allowed. Confirming runs [loopPinAction].
         */
        private fun showLoopPinLimitDialog(context: Context, loopPinAction: LoopPinAction) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.common_simple_dialog_new)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show()
            val tvTitle: CustomTextView = dialog.findViewById(R.id.dialog_title)
            val tvMessage: CustomTextView = dialog.findViewById(R.id.dialog_message)
            val tvCancel: CustomTextView = dialog.findViewById(R.id.dialog_btn_cancel)
            val tvYes: CustomTextView = dialog.findViewById(R.id.dialog_btn_yes)
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.p_lim_rea)
            val message = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.p_grp_al_pp)
            // The loop limit, not the video limit, is formatted into this message.
            tvMessage.text = GenuinString.format(message, SDKSettings.getLoopPinCountLimit(context))
            tvYes.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.p_grp)
            tvCancel.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.cta_cancel)

            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            tvYes.setOnClickListener {
                dialog.dismiss()
                // The dialog is dismissed before the action runs, so the action never runs behind
                // an open dialog.
                loopPinAction.invoke()
            }
        }
    }
}
