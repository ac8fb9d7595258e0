/*
 * Both callbacks run on the main thread, since BaseAPIService posts every answer there before
 * parsing it.
 */
package com.lanmedor.core.data.remote.webservices

import org.json.JSONObject

/**
 * A BaseAPIService listener that gets the answer's "data" object (the whole body when it has none)
 * of a 2xx answer, and the server's "message" (or the raw body when it is not JSON) on failure.
 */
interface APIServiceCallback {
    fun onSuccess(response: JSONObject)
    fun onFailure(error: String?)
}
