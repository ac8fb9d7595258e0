/*
 * Turns a click on a community template in the loops list into a launch of VideoTourActivity,
 * passing the template's tutorial id, title, id and description, plus the adapter's community
 * model, as intent extras.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Intent
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.model.CommunityTemplateModel
import com.lanmedor.ui.ui.activity.VideoTourActivity

class CreateLoopTemplateListener(private val adapter: LoopsAdapter) : CommunityTemplateListner {
    override fun templateClick(model: CommunityTemplateModel) {
        val intent = Intent(adapter.activity, VideoTourActivity::class.java)
        intent.putExtra("tutorial_id", model.tutorialId)
        intent.putExtra("template_title", model.groupName)
        intent.putExtra("template_id", model.id)
        intent.putExtra("template_description", model.groupDescription)
        // Marks the launch as coming from a template opened within a loop.
        intent.putExtra("template_flag", true)
        intent.putExtra("from", "loop")
        intent.putExtra("community_model", adapter.communityModel)
        AppCompatEmbedActivity.startActivity(adapter.activity, intent, true)
    }

}
