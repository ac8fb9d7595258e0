package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VideoReportSheet
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.core.interfaces.LongPressRecyclerActionInterface
import com.lanmedor.ui.core.interfaces.LoopLongPressRecyclerActionInterface
import com.lanmedor.ui.databinding.PeekRecyclerItemBinding
import com.lanmedor.ui.peekandpop.PeekAndPop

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
            text(string.en_rep) -> messageModel?.let { VideoReportSheet.show(context, it.messageId) }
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
}
