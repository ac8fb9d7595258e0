/*
 * Opens NewGuidelineActivity through the activity's launcher, passing a newly built GuideLineModel
 * that copies the tapped item's id, title, description, position and guideline id.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import com.lanmedor.core.data.model.GuideLineModel

class GuidelineEditLauncher(private val activity: GuidelinesActivity) : (GuideLineModel) -> Unit {
    override fun invoke(model: GuideLineModel) {
        val intent = Intent(activity, NewGuidelineActivity::class.java)
        val passGuidelineObj = GuideLineModel(model.getId(), model.getTitle(), model.getDescription(), model.getPosition(), model.getGuideLineId())
        intent.putExtra("passGuideLineObject", passGuidelineObj)
        activity.launcher.launch(intent)
    }
}
