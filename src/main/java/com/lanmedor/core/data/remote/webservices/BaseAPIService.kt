package com.lanmedor.core.data.remote.webservices

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.lanmedor.core.common.NetworkTimingManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.lanmedor.URLConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * One call to the app's server, started by the constructor. [path] is relative to the base URL that
 * [method] picks: "GET", "POST", "PATCH", "PUT", "DELETE" go to URLConstants.BASE_URL with the body
 * as JSON; "GET_DATA" and "DELETE_WITH_QUERY" send the params as a query; "GO_POST" and
 * "GO_GET_DATA" go to GO_BASE_URL, "V4_POST" to V4_BASE_URL. With [auth] the stored session's token
 * is sent. The answer reaches the listener on the main thread: onSuccess with the response body for
 * a 2xx status, else onFailure with the error body; a call that reaches no server fails too.
 */
class BaseAPIService {
    private var call: Call? = null

    /** [body] is the JSON body as a String or a RequestBody, or null. */
    constructor(
        context: Context?, path: String?, body: Any?, auth: Boolean, listener: ResponseListener?,
        method: String, showProgress: Boolean,
    ) {
        val requestBody = when (body) {
            is RequestBody -> body
            is String -> Utility.getRequestBody(body)
            else -> null
        }
        send(context, path, requestBody, null, auth, listener, method, showProgress)
    }

    /** [params] go in the query string. */
    constructor(
        context: Context?, path: String?, auth: Boolean, params: Map<String, *>?, listener: ResponseListener?,
        method: String, showProgress: Boolean,
    ) {
        send(context, path, null, params, auth, listener, method, showProgress)
    }

    fun cancelCall() {
        call?.cancel()
    }

    private fun send(
        context: Context?, path: String?, body: RequestBody?, params: Map<String, *>?, auth: Boolean,
        listener: ResponseListener?, method: String, showProgress: Boolean,
    ) {
        val base = when (method) {
            "GO_POST", "GO_GET_DATA" -> URLConstants.GO_BASE_URL
            "V4_POST" -> URLConstants.V4_BASE_URL
            else -> URLConstants.BASE_URL
        }
        val url = (base + (path ?: "")).toHttpUrl().newBuilder()
        params?.forEach { (key, value) -> if (value != null) url.addQueryParameter(key, value.toString()) }
        val emptyBody = ByteArray(0).toRequestBody()
        val verb = when (method) {
            "GET", "GET_DATA", "GO_GET_DATA" -> "GET"
            "POST", "GO_POST", "V4_POST" -> "POST"
            "DELETE", "DELETE_WITH_QUERY" -> "DELETE"
            else -> method
        }
        val request = Request.Builder().url(url.build())
            .method(verb, if (verb == "GET") null else body ?: if (verb == "DELETE") null else emptyBody)
        if (auth) token(context)?.let { request.header("Authorization", "bearer $it") }
        if (showProgress) showProgressDialog(context)
        call = client.newCall(request.build()).also { started ->
            started.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (call.isCanceled()) return
                    answer(showProgress) {
                        listener?.onFailure(JSONObject().put("message", e.message ?: "network error").toString())
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val text = response.use { it.body?.string() ?: "" }
                    NetworkTimingManager.recordApiCall(path, response.receivedResponseAtMillis - response.sentRequestAtMillis)
                    answer(showProgress) {
                        if (response.isSuccessful) listener?.onSuccess(text) else listener?.onFailure(text)
                    }
                }
            })
        }
    }

    private fun answer(showProgress: Boolean, deliver: () -> Unit) {
        mainHandler.post {
            if (showProgress) dismissProgressDialog()
            if (call?.isCanceled() != true) deliver()
        }
    }

    companion object {
        internal val client = OkHttpClient()
        private val mainHandler = Handler(Looper.getMainLooper())
        private var progressDialog: Dialog? = null

        /** The session's token: an old user's "genu_xat", else "gn-access-token". */
        private fun token(context: Context?): String? =
            SharedPrefUtils.getStringPreference(context, "genu_xat")?.takeIf { it.isNotEmpty() }
                ?: SharedPrefUtils.getStringPreference(context, "gn-access-token")

        @JvmStatic
        fun showProgressDialog(context: Context?) {
            val activity = context as? Activity ?: return
            if (activity.isFinishing || isShowingProgressDialog()) return
            progressDialog = Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
                show()
            }
        }

        @JvmStatic
        fun dismissProgressDialog() {
            try {
                progressDialog?.dismiss()
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
            progressDialog = null
        }

        @JvmStatic
        fun isShowingProgressDialog(): Boolean = progressDialog?.isShowing == true
    }
}
