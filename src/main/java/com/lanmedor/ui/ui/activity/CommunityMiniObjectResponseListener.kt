/*
 * Handles a community response by parsing the "data" object into the activity's communityModel and
 * passing its id to setCommunityId. When "loop_actions" is present, it replaces the contents of
 * the activity's actionList with the parsed actions. It then sets isCommunityResponseReady.
 * Failures are ignored.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.CommunityModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class CommunityMiniObjectResponseListener(
    private val activity: BaseCameraActivity
) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            // optJSONObject gives null when "data" is missing or is not an object; the activity is
            // then left untouched, including the ready flag.
            val jObj = JSONObject(response).optJSONObject("data")
            if (jObj != null) {
                val gson = Gson()
                activity.communityModel = gson.fromJson(jObj.toString(), CommunityModel::class.java)
                val communityModel = activity.communityModel
                activity.setCommunityId(communityModel?.communityId)
                // Without "loop_actions", the activity's existing action list is kept as it was.
                if (jObj.has("loop_actions")) {
                    val actionListArray = jObj.getJSONArray("loop_actions")
                    val listType = CommunityMiniObjectActionListTypeToken().type
                    val actionList: List<ActionModel> =
                        gson.fromJson(actionListArray.toString(), listType)
                    activity.actionList.clear()
                    activity.actionList.addAll(actionList)
                }
                // Set only after the model and actions are stored, so a JSONException thrown
                // earlier leaves this flag unchanged.
                activity.isCommunityResponseReady = true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
    }
}
