/*
 * Both callbacks run on the main thread; a blank 2xx body reaches onSuccess as an empty
 * JSONObject.
 */
package com.lanmedor.core.data.remote.webservices

import org.json.JSONObject

/**
 * A BaseAPIService listener that gets the answer parsed: onSuccess with the whole JSON body of a 2xx
 * answer, onFailure with the server's "message" (or the raw body when it is not JSON).
 */
interface ServiceCallback {
    fun onSuccess(response: JSONObject)
    fun onFailure(error: String?)
}
