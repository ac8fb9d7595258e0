/*
 * Handles the result of the tutorial request for VideoTourActivity. On success it parses the
 * "data" object into a TutorialModel and swaps the shimmer placeholder for the details row. It
 * then fills the owner, badge, description and profile image and starts playback through
 * showTutorial. Both outcomes clear the activity's apiService reference.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.view.View
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.ui.data.model.TutorialModel
import com.google.gson.Gson
import org.json.JSONObject

class VideoTourApiListener(private val activity: VideoTourActivity) : ResponseListener {
    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: String) {
        val jData = JSONObject(response)
        // JSONObject throws if the body or its "data" object is missing, before any view changes.
        val model = Gson().fromJson(jData.getJSONObject("data").toString(), TutorialModel::class.java)
        activity.apply {
            shimmerLayout?.visibility=View.GONE
            binding.bottomRow.visibility=View.VISIBLE
        }
        if(model?.owner?.nickname !== null) {
            activity.apply {
                binding.tvRTUserName.visibility = View.VISIBLE
                binding.tvRTUserName.text = "@" + model?.owner?.nickname
            }
        }
        if(model?.owner?.brand !== null) {
            activity.apply {
                binding.llProfileBadge.visibility = View.VISIBLE
                binding.llProfileBadge.setBrandBadge(model.owner!!.brand)
            }
        }
        else {
            activity.apply {
                binding.llProfileBadge.visibility = View.GONE
            }
        }

        activity.apply {
            // The create-loop button appears only when the launch carried template_flag as true.
            binding.btnCreateLoop.visibility = if(templateFlag) View.VISIBLE else View.GONE
        }

        if(model?.description !== null) {
            activity.apply {
                binding.tvRTDesc.visibility = View.VISIBLE
                binding.tvRTDesc.text = model.description
            }
        }
        activity.apply {
            binding.profileImage.setDpWithImage(
                activity,
                model.owner?.isAvatar == true,
                model.owner?.profileImage,
                model.owner?.profileImage,
                false
            )
        }
        activity.showTutorial(model)
        activity.apiService = null
    }

    override fun onFailure(error: String) {
        // On failure the shimmer stays visible and no video is loaded.
        activity.apiService = null
    }

}
