/*
 * Handles the handle-availability reply by reading data.is_valid into the fragment's
 * isHandleAvailable flag and then refreshing the success or error display.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONException
import org.json.JSONObject

class HandleAvailabilityResponseListener(private val fragment: CommunityBasicInfoFragment) : ResponseListener {


    override fun onSuccess(response: String) {
        try {
            val jsonObject = JSONObject(response)
                .getJSONObject("data")
            // If data or is_valid is missing, the JSONException is caught, and the flag keeps the
            // false value the handle watcher set on the last edit.
            fragment.isHandleAvailable = jsonObject
                .getBoolean("is_valid")
            fragment.showHandleValiditySuccessError()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        // Do nothing
    }
}
