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

    /** The same for callers that pass the JSON with a label of its text; the label is not used. */
    @JvmStatic
    fun toRequestBody(json: JSONObject, label: String): RequestBody = json.toRequestBody()
}
