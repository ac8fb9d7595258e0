/*
 * Handles the reply to a link-out details request made by FeedLoopFragment. It parses the JSON
 * "data" array with Gson into LinkOutsDataModel entries, maps a link-out id through the fragment's
 * sessionMap to a message id, and sets linkOuts on that cached message. Both callbacks clear the
 * fragment's getLinkOutDetailsService reference.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.LinkOutsDataModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class CallGetLinkOutDetailsListener(val feedLoopFragment: FeedLoopFragment): ResponseListener {

    override fun onSuccess(response: String) {
        // copy the refreshed link-outs onto the cached message of the first matching session entry
        try {
            val obj = JSONObject(response)
            // Throws JSONException when "data" is missing or is not an array, and the catch below
            // then leaves every message unchanged.
            val dataArray = obj.getJSONArray("data")
            val mType: Type = object : TypeToken<ArrayList<LinkOutsDataModel>>() {}.type
            val linkOutsList: List<LinkOutsDataModel> =
                Gson().fromJson(dataArray.toString(), mType)

            if (linkOutsList.isNotEmpty()) {
                for (linkOut in linkOutsList) {

                    if(feedLoopFragment.sessionMap.containsKey(linkOut.linkOutsId)) {

                        val messageId = feedLoopFragment.sessionMap.get(linkOut.linkOutsId)
                        if(feedLoopFragment.messageCache.containsKey(messageId)) {
                            val message = feedLoopFragment.messageCache.get(messageId)
                            message?.linkOuts = linkOut.linkOuts
                        }
                        // Stops here even when the message id is absent from messageCache, so
                        // later link-outs are never examined.
                        break
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        feedLoopFragment.getLinkOutDetailsService = null
    }

    override fun onFailure(error: String) {
        feedLoopFragment.getLinkOutDetailsService = null
    }
}
