/*
 * Runs as a WorkManager Worker, so doWork runs off the main thread and may block: upload chains
 * two BaseAPIService calls, and call turns each callback into a wait on a latch. The outcome goes
 * out twice, as an EventBus event and as the Worker's Result.
 */
package com.lanmedor.core.data.remote.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.LinkOutImageUploadEvent
import com.lanmedor.core.core.enums.TranscriptionUploadEvent
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.net.URLConnection
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Uploads one image in the background. Input: "DP_PATH", the local file, and "from", what it is for
 * ("community_dp", "community_banner", "link_out" or "transcription_preview"). The server gives an
 * upload URL for "uploads/<from>/<file name>" and the file is PUT there; the file name is then what
 * the app sends in its later calls. The end is posted on the EventBus (on the main thread) as the
 * event that the screen for [from] waits for.
 */
class UploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Missing input becomes "", and File("") is no file, so no request is sent; a known from
        // still posts its failure event.
        val path = inputData.getString("DP_PATH") ?: ""
        val from = inputData.getString("from") ?: ""
        val file = File(path)
        val uploaded = file.isFile && upload(file, "uploads/$from/${file.name}")
        val fileName = if (uploaded) file.name else null
        // An unknown from still uploads, e.g. from "avatar" sends x.jpg to "uploads/avatar/x.jpg",
        // but no event is posted.
        val event: Any? = when (from) {
            "community_dp", "community_banner" -> CommunityDpUploadEvent().apply {
                dpFileName = fileName
                isBanner = from == "community_banner"
                isUploadSuccess = uploaded
            }
            "link_out" -> LinkOutImageUploadEvent(uploaded, path, fileName)
            "transcription_preview" -> TranscriptionUploadEvent(fileName)
            else -> null
        }
        // Posted through the main Looper, so subscribers with EventBus's default threading run on
        // the main thread.
        event?.let { Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(it) } }
        return if (uploaded) Result.success() else Result.failure()
    }

    /** Asks for an upload URL for [serverPath], then PUTs [file] there; true when both succeed. */
    private fun upload(file: File, serverPath: String): Boolean {
        // Guessed from the extension, e.g. "photo.png" gives image/png, while an unknown one falls
        // back to image/jpeg; the same type goes into the JSON and onto the PUT body.
        val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg"
        val body = JSONObject().put("contentType", contentType).put("path", serverPath)
        val uploadUrl = call { listener ->
            BaseAPIService(
                applicationContext, "users/video/upload/create_upload_url", body.toString(), true,
                listener, "POST", false
            )
        }?.let { JSONObject(it).optJSONObject("data")?.optString("uploadURL", "") }
        if (uploadUrl.isNullOrEmpty()) return false
        // The upload URL serves as the base URL with an empty path, so no token is sent; any 2xx
        // answer, even an empty body, counts as success.
        return call { listener ->
            BaseAPIService(
                applicationContext, uploadUrl, "", file.asRequestBody(contentType.toMediaType()), listener, null
            )
        } != null
    }

    /** Runs one BaseAPIService call and waits for it: the answer body, or null when it failed. */
    private fun call(start: (ResponseListener) -> Unit): String? {
        val done = CountDownLatch(1)
        var answer: String? = null
        val listener = object : ResponseListener {
            override fun onSuccess(response: String?) {
                // A null body becomes "" so a success with no body is still told apart from a
                // failure, which leaves answer null.
                answer = response ?: ""
                done.countDown()
            }

            override fun onFailure(error: String?) {
                Utility.showLog("UploadWorker", error)
                done.countDown()
            }
        }
        return try {
            start(listener)
            // BaseAPIService posts answers to the main Looper, so this wait must run on a worker
            // thread, as doWork does; two minutes without an answer give null.
            if (done.await(2, TimeUnit.MINUTES)) answer else null
        } catch (e: Exception) {
            Utility.showLogException(e)
            null
        }
    }
}
