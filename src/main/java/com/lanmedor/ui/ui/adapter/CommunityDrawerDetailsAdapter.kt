/*
 * Shows community drawer steps as numbered cards whose colours, visibility and clickability come
 * from each model's selectedTabCompleted and currentItem flags. bind first clears the click
 * listener, then runs three passes in order: completion styling, current-item highlighting, and
 * enabled or dimmed state. Each later pass can overwrite number-card colours set by an earlier
 * one. Colours captured from the inflated layout when a holder is created are put back when that
 * holder is reused for a row in another state. Taps report the model's index and true to
 * CommunityDrawerItemClick.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.CommunityDrawerModel
import com.google.android.material.card.MaterialCardView

class CommunityDrawerDetailsAdapter(
    private val communityOptionList: List<CommunityDrawerModel>,
    private val communityDrawerItemClick: CommunityDrawerItemClick
) : RecyclerView.Adapter<CommunityDrawerDetailsAdapter.DataViewHolder>() {

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val drawerText: TextView = itemView.findViewById(R.id.community_drawer_text)
        val drawerDescr: TextView = itemView.findViewById(R.id.community_drawer_descr)
        /**
         * Captured once at construction, before any bind, so it holds the layout's default
         * description colours for restoring later.
         */
        private val defaultDescrColors = drawerDescr.textColors
        val srNo: TextView = itemView.findViewById(R.id.community_detail_sr_no)
        val mainContainer: MaterialCardView = itemView.findViewById(R.id.main_container)
        /**
         * Both defaults come from the freshly inflated card and let the not-completed branch undo
         * completed colours on a reused holder.
         */
        private val defaultStrokeColors = mainContainer.strokeColorStateList
        private val defaultCardColors = mainContainer.cardBackgroundColor
        val successImage: AppCompatImageView = itemView.findViewById(R.id.img_success)
        val srNoCard: MaterialCardView = itemView.findViewById(R.id.community_detail_sr_no_card)


        @SuppressLint("ResourceType")
        fun bind(communityDrawerModel: CommunityDrawerModel, itemClick: CommunityDrawerItemClick) {
            drawerText.text = communityDrawerModel.tabText
            drawerDescr.text = communityDrawerModel.tabDescription
            srNo.text = communityDrawerModel.index.toString()
            // Clearing first means a row gets a handler only from a later branch: completed rows
            // other than index 1, and current rows that are not yet completed.
            itemView.setOnClickListener(null)
            // Completed rows hide the description and show the success icon; other rows reset
            // them in the else branch.
            if (communityDrawerModel.selectedTabCompleted) {
                mainContainer.strokeColor =
                    itemView.resources.getColor(color.community_completed_color, null)
                mainContainer.setCardBackgroundColor(
                    itemView.resources.getColor(
                        color.community_completed_color,
                        null
                    )
                )
                srNoCard.setCardBackgroundColor(itemView.resources.getColor(color.colorWhite, null))
                srNoCard.strokeColor = itemView.resources.getColor(color.colorWhite, null)
                successImage.visibility = View.VISIBLE
                drawerDescr.visibility = View.GONE
                // Example: a completed row with index 2 reports (2, true) on tap, while a
                // completed row with index 1 keeps no handler.
                if (communityDrawerModel.index != 1) {
                    // Any listener from an earlier binding is cleared at the start of bind.
                    itemView.setOnClickListener {
                        itemClick.communityDrawerClicked(communityDrawerModel.index, true)
                    }
                }
            } else {
                srNoCard.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
                srNoCard.strokeColor = BEColorType.parsedColor(BEColorType.TERTIARY_200.value)
                successImage.visibility = View.GONE
                drawerDescr.visibility = View.VISIBLE
                // Restores the captured defaults, undoing completed colours left by an earlier
                // binding of this holder.
                mainContainer.setStrokeColor(defaultStrokeColors)
                mainContainer.setCardBackgroundColor(defaultCardColors)
            }
            // Highlights a current, unfinished row: the primary stroke and description colour
            // override the defaults just restored.
            if (communityDrawerModel.currentItem && !communityDrawerModel.selectedTabCompleted) {
                srNoCard.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
                mainContainer.strokeColor =
                    BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                drawerDescr.setTextColor( BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))

                itemView.setOnClickListener {
                    itemClick.communityDrawerClicked(communityDrawerModel.index, true)
                }
            } else {
                // Reached by completed rows and by rows that are not current; resets any primary
                // description colour left from a previous binding.
                drawerDescr.setTextColor(defaultDescrColors)
                if (communityDrawerModel.selectedTabCompleted) {
                    srNoCard.setCardBackgroundColor(itemView.resources.getColor(color.colorWhite, null))
                    srNoCard.strokeColor = itemView.resources.getColor(color.colorWhite, null)
                } else {
                    srNoCard.setCardBackgroundColor(
                        BEColorType.parsedColor(
                            BEColorType.TERTIARY_200.value
                        )
                    )
                    srNoCard.strokeColor =
                        BEColorType.parsedColor(BEColorType.TERTIARY_200.value)
                }
            }
            // Rows that are neither current nor completed have the card disabled and dimmed, and
            // they carry no click handler because bind cleared it.
            if(!communityDrawerModel.currentItem && !(communityDrawerModel.selectedTabCompleted))
            {
                // Alpha is restored to 1 in the else branch.
                mainContainer.isEnabled = false
                mainContainer.alpha = 0.4f
            } else {
                // This pass decides the final number-card colours: a row that is both completed
                // and current ends with the tertiary card, overriding the white set above.
                if(communityDrawerModel.currentItem) {
                    srNoCard.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
                    srNoCard.strokeColor = BEColorType.parsedColor(BEColorType.TERTIARY_200.value)
                } else {
                    srNoCard.setCardBackgroundColor(itemView.resources.getColor(color.colorWhite, null))
                    srNoCard.strokeColor = itemView.resources.getColor(color.colorWhite, null)
                }
                mainContainer.isEnabled = true
                mainContainer.alpha = 1f
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.community_drawer_details_list_item, parent, false)
        return DataViewHolder(view)
    }

    override fun getItemCount(): Int {
        return communityOptionList.size
    }

    /**
     * Callbacks carry the model's index rather than the adapter position, so the clicked step is
     * identified by its data.
     */
    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(communityOptionList[position], communityDrawerItemClick)
    }
}
