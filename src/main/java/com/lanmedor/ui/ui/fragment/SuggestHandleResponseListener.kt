/*
 * Handles the handle-suggestion reply: it stops the generating state, then writes data.handle into
 * the handle field if the reply has it, and shows the suggestion error on failure.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONException
import org.json.JSONObject

class SuggestHandleResponseListener(private val fragment: CommunityBasicInfoFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            // This is cleared before parsing, so a malformed reply still ends the generating
            // state.
            fragment.setGenerating(false)
            val jsonObject = JSONObject(response)
            // Without data, nothing changes. A data object without handle throws and is caught.
            if (jsonObject.has("data")) {
                val handle = jsonObject.getJSONObject("data")
                    .getString("handle")
                fragment.setHandleText(handle)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        fragment.setGenerating(false)
        fragment.showSuggestionApiError()
    }
}
