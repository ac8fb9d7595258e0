package com.lanmedor.ui.ui.activity

import com.lanmedor.core.R
import com.lanmedor.core.data.model.GuideLineModel

class AddGuideLineItemClickListener(private val activity: AddGuidLinesActivity) : (GuideLineModel) -> Unit {
    override fun invoke(model: GuideLineModel) {
        // Membership is decided by equality, so a model already in customSuggestions is
        // deselected and any other is added.
        val selectedIndex = activity.customSuggestions.indexOf(model)
        val globalIndex = activity.suggestionList.indexOf(model)
        if (selectedIndex != -1) {
            model.setPosition(activity.customSuggestions.size - 1)
            model.setDrawable(R.drawable.add_black_round)
            // The model's drawable and position are reset before removal so the row redraws as
            // unselected.
            activity.customSuggestions.removeAt(selectedIndex)
            activity.adapter.notifyItemChanged(globalIndex)
        } else {
            model.setDrawable(R.drawable.ic_tick)
            // Position is one-based: with two guidelines already selected, the new one gets
            // position 3.
            model.setPosition(activity.customSuggestions.size + 1)
            // The original id is kept as the guideline reference; the new entry itself gets no id yet
            if (model.getId() != 0) {
                model.setGuideLineId(model.getId())
            }
            model.setId(0)
            activity.customSuggestions.add(model)
            activity.adapter.notifyItemChanged(globalIndex)
        }
        // The action button is enabled only while at least one guideline is selected.
        if (activity.customSuggestions.isNotEmpty()) {
            activity.setButtonEnableDisable(true)
        } else {
            activity.setButtonEnableDisable(false)
        }
    }
}
