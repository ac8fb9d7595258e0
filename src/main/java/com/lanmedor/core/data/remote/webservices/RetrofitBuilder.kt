/*
 * Gives one entry point for cancelling every call made through BaseAPIService's shared OkHttp
 * client.
 */
package com.lanmedor.core.data.remote.webservices

/** The shared HTTP client of BaseAPIService. */
object RetrofitBuilder {
    /** Cancels every call still running or queued; their listeners are not called. */
    fun allRequestsCancel() {
        BaseAPIService.client.dispatcher.cancelAll()
    }
}
