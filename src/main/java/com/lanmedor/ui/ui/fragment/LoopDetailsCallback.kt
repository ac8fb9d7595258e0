/*
 * Serves as the response listener for a FeedLoopFragment. It copies fields from the parsed
 * LoopsModel into the fragment's own loopsModel and group, then redraws.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.LoopsModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * Loop details for the feed header: the group, the user's membership, the owner and the loop's settings are
 * taken from the response, and the drawer info and the pages' info are bound again. A loop that is not found (404)
 * is named unavailable and the player leaves; other failures leave the header as it is.
 */
class LoopDetailsCallback(private val fragment: FeedLoopFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        // A response that arrives after the fragment left its activity is ignored.
        if (!fragment.isAdded) return
        try {
            // A response without a data object changes nothing.
            val data = JSONObject(response).optJSONObject("data") ?: return
            val model = Gson().fromJson(data.toString(), LoopsModel::class.java)
            // The group is replaced only when the response has one. The three fields below are
            // copied even when null, and they are skipped if the fragment has no loopsModel.
            model.group?.let { fragment.group = it }
            fragment.loopsModel?.memberInfo = model.memberInfo
            fragment.loopsModel?.settings = model.settings
            fragment.loopsModel?.owner = model.owner
            fragment.bindGroupInfo()
            fragment.adapter?.updateCTAPills()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        // A loop that no longer exists: the user is told, and the player leaves.
        if (fragment.isAdded && Utility.isNetworkAvailable(fragment.context) && error.equals("404", ignoreCase = true)) {
            Utility.showToast(fragment.context, LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.grp_una))
            fragment.backManage()
        }
    }
}
