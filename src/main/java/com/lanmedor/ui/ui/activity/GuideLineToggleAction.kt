/*
 * Serves as the click handler for the custom guideline rows of AddGuidLinesActivity and edits the
 * activity's customSuggestions list directly. Whether a guideline counts as selected depends on
 * its topicId, not on object identity, because the list stores copies and not the tapped row
 * models.
 */
package com.lanmedor.ui.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.data.model.GuideLineModel

/**
 * Tap on a custom guideline row: a selected guideline (in customSuggestions) is taken out and shows
 * the add icon, an unselected one is put back and shows the tick. Done is enabled while at least
 * one custom guideline stays selected.
 */
class GuideLineToggleAction(private val activity: AddGuidLinesActivity) : (GuideLineModel) -> Unit {
    override fun invoke(model: GuideLineModel) {
        val selected = activity.customSuggestions.firstOrNull { it.topicId == model.topicId }
        if (selected != null) {
            activity.customSuggestions.remove(selected)
            model.drawable = R.drawable.add_black_round
        } else {
            // A new GuideLineModel with the tick icon is stored, not the tapped row object.
            activity.customSuggestions.add(
                GuideLineModel(
                    model.guideLineId,
                    model.title,
                    description = model.description,
                    topicId = model.topicId,
                    icon = R.drawable.ic_tick
                )
            )
            model.drawable = R.drawable.ic_tick
        }
        // The whole custom list is redrawn, because the row position is not known here; if the
        // view is missing, this step is skipped.
        activity.findViewById<RecyclerView>(com.lanmedor.ui.R.id.rvCustomSuggestion)?.adapter?.notifyDataSetChanged()
        activity.setButtonEnableDisable(activity.customSuggestions.isNotEmpty())
    }
}
