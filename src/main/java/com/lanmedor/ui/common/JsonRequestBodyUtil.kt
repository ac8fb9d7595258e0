package com.lanmedor.ui.common

import com.lanmedor.core.common.Utility
import okhttp3.RequestBody
import org.json.JSONObject

object JsonRequestBodyUtil {

    @JvmStatic
    fun JSONObject.toRequestBody(): RequestBody {
        val jsonString = this.toString()
        val requestBody = Utility.getRequestBody(jsonString)
        return requestBody
    }
}
