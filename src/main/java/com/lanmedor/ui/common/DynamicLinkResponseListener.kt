/*
 * Resolves a dynamic link response into a deep link URI and hands it to
 * DeepLinkHandler.manageIntent together with the same callback. When the response has no link,
 * cannot be parsed, or the request fails, it finishes the activity only if
 * NavigatorRegistry.appNavigator is null, then calls callback(true).
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.net.Uri

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.other.NavigatorRegistry

import org.json.JSONObject

class DynamicLinkResponseListener(private val activity: Activity, private val callback: (Boolean) -> Unit) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val responseObj = JSONObject(response)
            val dataObject = responseObj.getJSONObject("data")
            if (dataObject.has("link")) {
                val uri = Uri.parse(dataObject.getString("link"))
                // The callback is passed on rather than called here, so manageIntent decides when
                // it fires.
                DeepLinkHandler.manageIntent(activity, uri = uri, callback = callback)
            } else {
                if (NavigatorRegistry.appNavigator == null) {
                    activity.finish()
                }
                callback(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (NavigatorRegistry.appNavigator == null) {
                activity.finish()
            }
            callback(true)
        }
    }

    override fun onFailure(error: String) {
        if (NavigatorRegistry.appNavigator == null) {
            activity.finish()
        }
        callback(true)
    }
}
