/*
 * Handles the conversation dp PATCH result sent by callUpdateDPAPI: a successful response's data
 * object is only logged, parse errors are logged as exceptions, and failures are ignored.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONObject

class DpChangeResponseListener : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val jsonObject = JSONObject(response)
            val data = jsonObject.getJSONObject("data")
            Utility.showLog("Tag", data.toString())
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    override fun onFailure(error: String) {
        
    }
}
