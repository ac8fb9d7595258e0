/*
 * Changes a profile photo in two calls that the caller chains. uploadProfilePhoto reports only
 * through ProfilePhotoUploadedEvent and never through the listener. callUpdateProfilePhotoAPI
 * stores the returned user and tells the listener. The one shared instance holds a single
 * listener, so the last one set hears every update. The file PUT runs on its own thread and hands
 * its result back to the main looper before the event goes out.
 */
package com.lanmedor.core.data.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.core.interfaces.IOnImageUploadListener
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.ProfilePhotoUploadedEvent
import com.lanmedor.core.data.eventbus.ProfileUpdateEvent
import com.lanmedor.core.data.model.ChangeProfilePhotoModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * Changes the signed-in user's profile picture. A photo is first uploaded
 * ([uploadProfilePhoto]: an upload URL from "users/video/upload/create_upload_url", then the file
 * PUT to it; the end is posted as ProfilePhotoUploadedEvent); then [callUpdateProfilePhotoAPI]
 * sets it on the profile ("users/update_user_profile" {user: {profile_image, is_avatar}}). An
 * avatar is set directly. The listener hears the end of the change.
 */
class ChangeProfilePhotoManager private constructor() {
    /**
     * Each setListener call replaces this; null silences the update results.
     */
    private var listener: IOnImageUploadListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setListener(listener: IOnImageUploadListener?) {
        this.listener = listener
    }

    fun uploadProfilePhoto(context: Context, model: ChangeProfilePhotoModel) {
        // A null path or a file missing from disk fails at once, and no request is made.
        val file = model.profileImagePath?.let { File(it) }
        if (file == null || !file.exists()) {
            postUploaded(model, true)
            return
        }
        // Asks for the URL with the same CONTENT_TYPE that putFile sends, so the upload matches
        // what was requested.
        val body = JSONObject()
            .put("contentType", CONTENT_TYPE)
            .put("path", "uploads/profile_images/" + model.profileImageName)
        BaseAPIService(context, "users/video/upload/create_upload_url", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                // A missing data object or uploadURL yields an empty string, which counts as a
                // failed upload.
                val uploadUrl = JSONObject(response).optJSONObject("data")?.optString("uploadURL", "") ?: ""
                if (uploadUrl.isEmpty()) postUploaded(model, true) else putFile(uploadUrl, file, model)
            }

            override fun onFailure(error: String) {
                // The error text is dropped; subscribers only see isFailure set.
                postUploaded(model, true)
            }
        }, "POST", false)
    }

    fun callUpdateProfilePhotoAPI(context: Context, model: ChangeProfilePhotoModel) {
        val user = JSONObject()
            .put("profile_image", model.profileImageName)
            .put("is_avatar", model.isAvatar)
        BaseAPIService(context, "users/update_user_profile", JSONObject().put("user", user).toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                // Without data the stored user stays as it was, but the update still counts as a
                // success.
                JSONObject(response).optJSONObject("data")?.let {
                    SharedPrefUtils.setStringPreference(context, "user_object", it.toString())
                }
                EventBus.getDefault().post(ProfileUpdateEvent())
                listener?.onImageUploadSuccess()
            }

            override fun onFailure(error: String) {
                // An error that isn't JSON, or has no message, gives the listener an empty string.
                val message = try { JSONObject(error).optString("message", "") } catch (e: Exception) { "" }
                listener?.onImageUploadFailure(message)
            }
        }, "PATCH", false)
    }

    private fun putFile(uploadUrl: String, file: File, model: ChangeProfilePhotoModel) {
        val request = Request.Builder().url(uploadUrl).put(file.asRequestBody(CONTENT_TYPE.toMediaType())).build()
        // execute blocks, so the call runs off the main thread.
        Thread {
            val ok = try {
                // use closes the response. Success means a 2xx status, and any thrown exception
                // counts as failure.
                client.newCall(request).execute().use { it.isSuccessful }
            } catch (e: Exception) {
                false
            }
            mainHandler.post { postUploaded(model, !ok) }
        }.start()
    }

    private fun postUploaded(model: ChangeProfilePhotoModel, isFailure: Boolean) {
        EventBus.getDefault().post(ProfilePhotoUploadedEvent().also {
            it.model = model
            it.isFailure = isFailure
        })
    }

    companion object {
        private const val CONTENT_TYPE = "image/jpeg"
        /**
         * One client, and so one connection pool, serves every upload.
         */
        private val client = OkHttpClient()
        private val instance = ChangeProfilePhotoManager()

        fun getInstance(): ChangeProfilePhotoManager = instance
    }
}
