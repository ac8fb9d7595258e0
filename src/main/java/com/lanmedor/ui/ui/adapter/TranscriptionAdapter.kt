/*
 * Lists transcribed words in a RecyclerView and passes the position of a tapped word card back
 * through onItemSelect. Each row's colors depend on the whole list as well as its own item. While
 * no word has isSelected set, only the row at initialPosition stands out. Once any word is
 * selected, each row's own isSelected and isSuggested flags decide its colors. The adapter never
 * changes these flags itself, so the highlight moves only when the caller updates data and the
 * rows are bound again.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.ui.data.model.TranscriptionWordModel
import com.lanmedor.ui.databinding.RowTranscriptionBinding

class TranscriptionAdapter(
    val context: Context,
    val data: ArrayList<TranscriptionWordModel>?,
    val initialPosition: Int,
    val onItemSelect: (position: Int) -> Unit
) : RecyclerView.Adapter<TranscriptionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RowTranscriptionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cvMain.setOnClickListener {
                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder reports the row it shows now.
                onItemSelect(absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowTranscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data?.get(position)
        holder.binding.tvTranscribedText.text = item?.text

        // While nothing is selected, only the initial position is highlighted
        if(data?.none { it.isSelected } == true) {
            // For example, with initialPosition 2 and nothing selected, row 2 gets white text and
            // rows 0, 1 and 3 get PRIMARY_300 text, all on transparent cards; an initialPosition
            // outside the list highlights no row.
            if (position == initialPosition) {
                holder.binding.tvTranscribedText.setTextColor(BEColorType.parsedColor(BEColorType.WHITE.value))
                holder.binding.cvMain.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.TRANSPARENT.value))
            } else {
                holder.binding.tvTranscribedText.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_300.value))
                holder.binding.cvMain.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.TRANSPARENT.value))
            }
        } else {
            // Selection is tested first, so a word that is both selected and suggested is drawn as
            // selected.
            if (item?.isSelected == true){
                holder.binding.tvTranscribedText.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_700.value))
                holder.binding.cvMain.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.WHITE.value))
            } else if (item?.isSuggested == true) {
                holder.binding.tvTranscribedText.setTextColor(BEColorType.parsedColor(BEColorType.WHITE.value))
                // Only the suggested background comes from a color resource instead of
                // BEColorType.
                holder.binding.cvMain.setCardBackgroundColor(context.resources.getColor(R.color.white_opacity10, null))
            } else {
                holder.binding.tvTranscribedText.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_300.value))
                holder.binding.cvMain.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.TRANSPARENT.value))
            }
        }
    }
}
