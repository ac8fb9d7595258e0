/*
 * Reads welcome_loop_id from the response. A non-empty id continues with the follow-up API calls
 * for that loop, and an empty or missing id shows welcome-loop creation.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONObject

class WelcomeLoopIdListener(private val fragment: LoopDetailsFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        val dataObj = JSONObject(response).getJSONObject("data")
        val loopChatId = dataObj.optString("welcome_loop_id", "")
        // Cleared before branching, so the fragment no longer holds this finished call.
        fragment.getWelcomeLoopIdService = null
        if (!TextUtils.isEmpty(loopChatId)) fragment.callAPIAfterWelcomeLoopSuccess(loopChatId) else fragment.showCreateWelcomeLoop()
    }

    override fun onFailure(error: String) {}
}
