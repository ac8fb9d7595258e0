package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmedor.core.R
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.ui.core.interfaces.LongPressRecyclerActionInterface
import com.lanmedor.ui.core.interfaces.LoopLongPressRecyclerActionInterface
import com.lanmedor.ui.databinding.PeekRecyclerItemBinding
import com.lanmedor.ui.peekandpop.PeekAndPop
import org.json.JSONObject

/**
 * Option rows of a peek view. An option is told apart by its text, so the rows work for both the
 * post peek (messageInterface) and the loop peek (loopInterface).
 */
class PeekViewRecyclerAdapter(
    private val peekAndPop: PeekAndPop,
    private val options: ArrayList<String>,
    private val context: Activity,
    private val isMessageSet: Boolean,
    private val messageModel: MessageModel?,
    private val videoPosition: Int,
    private val messageInterface: LongPressRecyclerActionInterface?,
    private val loopInterface: LoopLongPressRecyclerActionInterface?
) : RecyclerView.Adapter<PeekViewRecyclerAdapter.OptionViewHolder>() {

    class OptionViewHolder(binding: PeekRecyclerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvOption = binding.tvOption
        val viewDivider = binding.viewDivider
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(PeekRecyclerItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.tvOption.text = option
        // No divider under the last option.
        holder.viewDivider.visibility = if (position == options.size - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onOptionClicked(option) }
    }

    private fun text(id: Int): String = LanguageManager.getStringFromKeyResourceId(context.resources, id)

    private fun onOptionClicked(option: String) {
        peekAndPop.dismiss()
        when (option) {
            text(string.pin_gp) -> loopInterface?.onPin(true)
            text(string.unpin_gp) -> loopInterface?.onPin(false)
            text(string.edt_pst) -> messageInterface?.onEditPost(videoPosition)
            text(string.pin_pst) -> messageInterface?.onLoopVideoPin(true)
            text(string.unpin_pst) -> messageInterface?.onLoopVideoPin(false)
            text(string.en_cmt) -> messageInterface?.onComment(videoPosition)
            // The interface has no report answer: a post is reported here, as the player reports it.
            text(string.en_rep) -> messageModel?.let { reportPost(it) }
            text(string.en_shr) -> {
                // A loop peek shares through its host; a post is shared here, as it has no callback.
                if (loopInterface != null) {
                    loopInterface.onShare()
                } else if (isMessageSet && messageModel != null) {
                    Utility.shareVideoLink(context, messageModel.shareURL, messageModel.messageId, "loop", "peek_view", null, messageModel)
                }
            }
        }
    }

    /** The player's report (J09): a reason, then the "report" POST with the post's id. */
    private fun reportPost(post: MessageModel) {
        val layout = context.layoutInflater.inflate(R.layout.bottom_sheet_report_video, null)
        val radioGroup = layout.findViewById<RadioGroup>(R.id.radioGroup)
        val btnContinue = layout.findViewById<CustomMaterialButton>(R.id.btnContinue)
        val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        // Continue stays disabled until a reason is chosen.
        btnContinue.setEnableDisable(false)
        radioGroup.setOnCheckedChangeListener { _, _ -> btnContinue.setEnableDisable(true) }
        btnContinue.setOnClickListener {
            dialog.dismiss()
            val reason = layout.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
            val body = JSONObject().put("content_id", post.messageId).put("type", 2)
                .put("feedback", JSONObject().put("type", reason.tag.toString().toInt()).put("text", reason.text.toString()))
            BaseAPIService(context, "report", body.toString(), true, object : ResponseListener {
                override fun onSuccess(response: String) {
                    AlertDialog.Builder(context).setTitle(text(string.rep_suc_pp_t1)).setMessage(text(string.rep_suc_pp_st))
                        .setPositiveButton(text(string.cta_ok), null).show()
                }

                override fun onFailure(error: String) {
                    Utility.showToast(context, error)
                }
            }, "POST", false)
        }
        dialog.setContentView(layout)
        dialog.show()
    }
}
