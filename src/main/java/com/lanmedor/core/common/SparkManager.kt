/*
 * spark builds the request body and sends it without a progress dialog. On success it may update
 * the count and logs an analytics event; on failure it flips the spark status back. Nothing is
 * returned, so callers see the outcome only through changes to the model.
 */
package com.lanmedor.core.common

import android.app.Activity
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.lanmedor.GenuInApplication
import org.json.JSONObject

/**
 * Sparks (likes) content or takes the spark back: POST "spark" {content_id, content_type, spark}.
 * The caller has already shown the new state on [model]; when the server refuses, the model goes
 * back to its earlier state. The server's count replaces the local one.
 */
object SparkManager {

    fun spark(
        activity: Activity, model: MessageModel, contentId: String, contentType: Int, isSpark: Boolean,
        source: String, identityModel: EPIdentityModel?
    ) {
        val body = JSONObject()
            .put("content_id", contentId)
            .put("content_type", contentType)
            .put("spark", isSpark)
        BaseAPIService(activity, "spark", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                val data = JSONObject(response).optJSONObject("data")
                // The count is kept as the server's text, and it is left alone when the answer has
                // no spark_count.
                if (data != null && data.has("spark_count")) model.sparkCount = data.optString("spark_count")
                val properties = HashMap<String, Any?>()
                // The generic identity parameters are filled with the model as context, before the
                // content id and screen are added.
                identityModel?.addGenericParamsForEvent(properties, model)
                properties["content_id"] = contentId
                properties["event_record_screen"] = source
                GenuInApplication.getInstance()?.sendEventLogs(
                    activity, if (isSpark) "Video Sparked" else "Video Unsparked", properties
                )
            }

            override fun onFailure(error: String) {
                // A failure sends no analytics event and leaves the count as it was.
                model.setSparkStatus(!isSpark)
            }
        }, "POST", false)
    }
}
