/*
 * Every constructor adapts its listener and funnels into send, which builds the URL and request,
 * enqueues it on the shared OkHttp client and hands the outcome to answer, which delivers it on
 * the main thread. ResponseListener gets text, ServiceCallback and APIServiceCallback get JSON
 * through parsed, and APICallback gets a rebuilt ResponseBody with its status. The progress dialog
 * lives in the companion, so all calls share one: the first showProgress call shows it and the
 * first showProgress answer dismisses it.
 */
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
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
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
    /**
     * Set by send as the call is enqueued; cancelCall cancels it and answer checks it, so a
     * cancelled call reports nothing.
     */
    private var call: Call? = null

    /** [body] is the JSON body as a String or a RequestBody, or null. */
    constructor(
        context: Context?, path: String?, body: Any?, auth: Boolean, listener: ResponseListener?,
        method: String, showProgress: Boolean,
    ) {
        // A String goes through Utility.getRequestBody; any other non-null type sends no body, so
        // a JSON payload must arrive as a String or a RequestBody.
        val requestBody = when (body) {
            is RequestBody -> body
            is String -> Utility.getRequestBody(body)
            else -> null
        }
        send(context, path, requestBody, null, auth, Answer.Text(listener), method, showProgress)
    }

    /** [params] go in the query string. */
    constructor(
        context: Context?, path: String?, auth: Boolean, params: Map<String, *>?, listener: ResponseListener?,
        method: String, showProgress: Boolean,
    ) {
        send(context, path, null, params, auth, Answer.Text(listener), method, showProgress)
    }

    /** As the body form above, with the answer parsed for a [ServiceCallback]. */
    constructor(
        context: Context?, path: String?, body: Any?, auth: Boolean, listener: ServiceCallback?,
        method: String, showProgress: Boolean,
    ) : this(context, path, body, auth, parsed(listener?.let { it::onSuccess }, listener?.let { it::onFailure }, false), method, showProgress)

    /** As the query form above, with the answer parsed for a [ServiceCallback]. */
    constructor(
        context: Context?, path: String?, auth: Boolean, params: Map<String, *>?, listener: ServiceCallback?,
        method: String, showProgress: Boolean,
    ) : this(context, path, auth, params, parsed(listener?.let { it::onSuccess }, listener?.let { it::onFailure }, false), method, showProgress)

    /** As the body form above; an [APIServiceCallback] gets the answer's "data" object. */
    constructor(
        context: Context?, path: String?, body: Any?, auth: Boolean, listener: APIServiceCallback?,
        method: String, showProgress: Boolean,
    ) : this(context, path, body, auth, parsed(listener?.let { it::onSuccess }, listener?.let { it::onFailure }, true), method, showProgress)

    /** As the body form above, with the raw answer and its status for an [APICallback]. */
    constructor(
        context: Context?, path: String?, body: RequestBody?, auth: Boolean, listener: APICallback?,
        method: String, showProgress: Boolean,
    ) {
        send(context, path, body, null, auth, Answer.Raw(listener), method, showProgress)
    }

    /** As the query form above, with [messageIds] added to the query as "message_ids" (comma separated). */
    constructor(
        context: Context?, path: String?, auth: Boolean, params: Map<String, *>?, messageIds: List<String>?,
        listener: ResponseListener?, method: String, showProgress: Boolean,
    ) {
        // Copied into a new map so the caller's params stay untouched; e.g. messageIds ["7", "9"]
        // adds message_ids=7,9, and an empty list adds nothing.
        val query = HashMap<String, Any?>(params ?: emptyMap<String, Any?>())
        if (!messageIds.isNullOrEmpty()) query["message_ids"] = messageIds.joinToString(",")
        send(context, path, null, query, auth, Answer.Text(listener), method, showProgress)
    }

    /**
     * Uploads [body] with a PUT to [baseUrl] + [path] (an upload URL the server gave out, so no
     * session token is sent), reporting the bytes written to [progressListener].
     */
    constructor(
        context: Context?, baseUrl: String, path: String, body: RequestBody, listener: ResponseListener?,
        progressListener: ProgressInterceptor.ProgressListener?,
    ) {
        // newBuilder shares the connection pool and dispatcher, so allRequestsCancel reaches
        // uploads too; without a progress listener the shared client is used.
        val uploadClient = progressListener?.let { client.newBuilder().addNetworkInterceptor(ProgressInterceptor(it)).build() }
        send(context, path, body, null, false, Answer.Text(listener), "PUT", false, baseUrl, uploadClient ?: client)
    }

    /** A listener that gets the raw answer: its body and HTTP status, or the error of a call that reached no server. */
    interface APICallback {
        fun onSuccess(response: ResponseBody?)
        fun onFailure(response: ResponseBody?, code: Int)
        fun onFailure(throwable: Throwable)
    }

    /** How an answer reaches the caller's listener. */
    private sealed class Answer {
        class Text(val listener: ResponseListener?) : Answer()
        class Raw(val listener: APICallback?) : Answer()
    }

    fun cancelCall() {
        call?.cancel()
    }

    private fun send(
        context: Context?, path: String?, body: RequestBody?, params: Map<String, *>?, auth: Boolean,
        answer: Answer, method: String, showProgress: Boolean, baseUrl: String? = null,
        httpClient: OkHttpClient = client,
    ) {
        // An explicit baseUrl wins; otherwise the method picks it, e.g. "GO_GET_DATA" uses
        // GO_BASE_URL and "PATCH" uses BASE_URL.
        val base = baseUrl ?: when (method) {
            "GO_POST", "GO_GET_DATA" -> URLConstants.GO_BASE_URL
            "V4_POST" -> URLConstants.V4_BASE_URL
            else -> URLConstants.BASE_URL
        }
        val url = (base + (path ?: "")).toHttpUrl().newBuilder()
        // Null values are skipped and the rest use toString, so 5 becomes "5" and true becomes
        // "true".
        params?.forEach { (key, value) -> if (value != null) url.addQueryParameter(key, value.toString()) }
        val emptyBody = ByteArray(0).toRequestBody()
        // Maps the app's method names to HTTP verbs; e.g. "V4_POST" sends POST and
        // "DELETE_WITH_QUERY" sends DELETE, while "PUT" and "PATCH" pass through.
        val verb = when (method) {
            "GET", "GET_DATA", "GO_GET_DATA" -> "GET"
            "POST", "GO_POST", "V4_POST" -> "POST"
            "DELETE", "DELETE_WITH_QUERY" -> "DELETE"
            else -> method
        }
        // OkHttp rejects a body on GET and requires one on POST, PUT and PATCH, so GET never gets
        // one, DELETE may go without, and the others fall back to an empty body.
        val request = Request.Builder().url(url.build())
            .method(verb, if (verb == "GET") null else body ?: if (verb == "DELETE") null else emptyBody)
        if (auth) token(context)?.let { request.header("Authorization", "bearer $it") }
        // Android builds and shows Dialogs on the main thread, so a call with showProgress has to
        // be made there.
        if (showProgress) showProgressDialog(context)
        call = httpClient.newCall(request.build()).also { started ->
            started.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (call.isCanceled()) return
                    // The exception text is wrapped as {"message": ...} so the parsed adapters
                    // unwrap it; a timeout with message "timeout" reaches a ServiceCallback as
                    // "timeout".
                    answer(showProgress) {
                        when (answer) {
                            is Answer.Text -> answer.listener?.onFailure(
                                JSONObject().put("message", e.message ?: "network error").toString()
                            )
                            is Answer.Raw -> answer.listener?.onFailure(e)
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Reads the whole body on OkHttp's thread and closes the response, so no
                    // network read happens on the main thread.
                    val text = response.use { it.body?.string() ?: "" }
                    // The time from sending to receiving, e.g. 1,250 - 1,000 = 250 ms, is recorded
                    // under path.
                    NetworkTimingManager.recordApiCall(path, response.receivedResponseAtMillis - response.sentRequestAtMillis)
                    answer(showProgress) {
                        when (answer) {
                            is Answer.Text ->
                                if (response.isSuccessful) answer.listener?.onSuccess(text) else answer.listener?.onFailure(text)
                            is Answer.Raw -> {
                                // The original body was closed by use above, so a fresh body is
                                // built from the text with the same content type.
                                val raw = text.toResponseBody(response.body?.contentType())
                                // isSuccessful means a status from 200 to 299; a 404, say, goes to
                                // onFailure with its body and code 404.
                                if (response.isSuccessful) answer.listener?.onSuccess(raw)
                                else answer.listener?.onFailure(raw, response.code)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun answer(showProgress: Boolean, deliver: () -> Unit) {
        mainHandler.post {
            if (showProgress) dismissProgressDialog()
            // Checked again on the main thread, since cancelCall can run after the answer was
            // posted but before it runs.
            if (call?.isCanceled() != true) deliver()
        }
    }

    companion object {
        internal val client = OkHttpClient()

        /**
         * A ResponseListener that parses the body as JSON for [onSuccess] (its "data" object when
         * [dataOnly]; an empty body gives an empty object); a body that is no JSON object, and a
         * failure, reach [onFailure] with the server's "message" or the raw text.
         */
        private fun parsed(
            onSuccess: ((JSONObject) -> Unit)?, onFailure: ((String?) -> Unit)?, dataOnly: Boolean,
        ): ResponseListener = object : ResponseListener {
            override fun onSuccess(response: String?) {
                val json = try {
                    if (response.isNullOrBlank()) JSONObject() else JSONObject(response)
                } catch (e: JSONException) {
                    // A body that is not a JSON object, like "[]" or "ok", goes to onFailure with
                    // the raw text even though the status was 2xx.
                    onFailure?.invoke(response)
                    return
                }
                // E.g. {"data":{"id":1}} gives {"id":1} when dataOnly; with no data object the
                // whole body is passed.
                onSuccess?.invoke(if (dataOnly) json.optJSONObject("data") ?: json else json)
            }

            override fun onFailure(error: String?) {
                val message = try {
                    // E.g. {"message":"Invalid"} gives "Invalid", {"error":"x"} gives the whole
                    // text, and non-JSON text such as "Bad Gateway" is passed as is.
                    JSONObject(error ?: "").optString("message", error ?: "")
                } catch (e: JSONException) {
                    error
                }
                onFailure?.invoke(message)
            }
        }
        private val mainHandler = Handler(Looper.getMainLooper())
        private var progressDialog: Dialog? = null

        /** The session's token: an old user's "genu_xat", else "gn-access-token". */
        private fun token(context: Context?): String? =
            SharedPrefUtils.getStringPreference(context, "genu_xat")?.takeIf { it.isNotEmpty() }
                ?: SharedPrefUtils.getStringPreference(context, "gn-access-token")

        @JvmStatic
        fun showProgressDialog(context: Context?) {
            // A non-Activity context, such as the application context, shows nothing.
            val activity = context as? Activity ?: return
            // Skips a finishing Activity, and keeps a single dialog when one is already showing.
            if (activity.isFinishing || isShowingProgressDialog()) return
            progressDialog = Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                // Not cancelable, so it goes away only through dismissProgressDialog.
                setCancelable(false)
                show()
            }
        }

        @JvmStatic
        fun dismissProgressDialog() {
            // dismiss can throw once its Activity's window is gone; the error is logged and the
            // field still cleared, so the next dialog can show.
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
