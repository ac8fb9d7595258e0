package com.lanmedor.ui.data.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CancelDpEvent
import com.lanmedor.core.data.eventbus.DpChangeEvent
import com.lanmedor.core.data.remote.service.UploadWorker
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps the last WorkManager it was given so a later DP removal can cancel pending uploads by tag.
 */
class ChangeDpManager {
    private var workManager: WorkManager? = null

    /**
     * Lazily created singleton; the check-then-assign is not synchronized, so two threads racing
     * on first access could each build an instance.
     */
    companion object {
        // Main Instance
        private lateinit var mInstance: ChangeDpManager

        // Static accessor to get the instance
        @JvmStatic
        val instance: ChangeDpManager
            get() {
                // If instance is not created yet, create a new instance
                if (!::mInstance.isInitialized)
                    mInstance = ChangeDpManager()
                // Return the instance
                return mInstance
            }

    }

    /**
     * Enqueues a background upload of the image at fileName; context must be non-null or the
     * assertion throws.
     */
    fun uploadCommunityDp(context: Context?, fileName: String, isBanner: Boolean) {
        // Initialize the WorkManager
        workManager = WorkManager.getInstance(context!!)

        // Set the type of work to be done
        val oneTimeWorkRequestBuilder = OneTimeWorkRequest.Builder(UploadWorker::class.java)

        // Put the input data
        val dataBuilder = Data.Builder()
        // The "from" value tells UploadWorker whether the image is a community banner or its
        // display picture.
        if(isBanner) {
            dataBuilder.putString("from", "community_banner")
        } else {
            dataBuilder.putString("from", "community_dp")
        }
        dataBuilder.putString("whichSession", "session_image")
        // The same path is also the request tag, so uploads of one file can be found or cancelled
        // together.
        dataBuilder.putString("DP_PATH", fileName)
        val data = dataBuilder.build()


        // Build the Request, tagged with the file name
        val oneTimeWorkRequest =
            oneTimeWorkRequestBuilder.setInputData(data)
                .addTag(fileName)
                .build()

        // Ask workManager to execute the request
        workManager?.enqueue(oneTimeWorkRequest)
    }

    /**
     * Sends a PATCH to "community" that changes only the dp or the banner, chosen by isBanner.
     */
    fun callUpdateCommunityDpApi(context: Context?, communityId: String?, fileName: String?, isBanner: Boolean, onResponse: ResponseListener) {
        //call update community API - dp or banner only
        try {
            // Dp or banner update
            val json = JSONObject()
            json.put("community_id", communityId)
            if(isBanner){
                // A null or empty name becomes JSON null, which asks the server to clear the
                // banner rather than set an empty string.
                if(TextUtils.isEmpty(fileName)){
                    json.put("banner", JSONObject.NULL)
                } else {
                    json.put("banner", fileName)
                }
            } else {
                // Same rule for the dp: empty clears it, anything else sets it.
                if(TextUtils.isEmpty(fileName)){
                    json.put("dp", JSONObject.NULL)
                } else
                    json.put("dp", fileName)
            }

            // JSON build errors are caught below and only printed, so onResponse is never called
            // when they happen.
            BaseAPIService(context, "community", Utility.getRequestBody(json.toString()), true, CommunityDpResponseListener(onResponse), "PATCH", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a PATCH to "update_conversation/<chatId>" that sets or clears a chat's dp.
     */
    fun callUpdateDPAPI(context: Context?, dpChangeEvent: DpChangeEvent) {
        //call update chat detail API
        try {
            // Dp Update
            val json = JSONObject()
            if (dpChangeEvent.isRemove()) {
                val chatId = dpChangeEvent.getChatId()
                // Cancelling needs a WorkManager from an earlier upload in this process; without
                // one, only the server-side clear happens.
                if (chatId != null && workManager != null) {
                    // Cancel any pending upload for this chat
                    val `object` = CancelDpEvent()
                    `object`.setChatId(chatId)
                    // Listeners are told first, then queued uploads tagged with the chat id are
                    // dropped so a late upload cannot restore the removed picture.
                    EventBus.getDefault().post(`object`)
                    workManager?.cancelAllWorkByTag(chatId)
                }
                json.put("dp", JSONObject.NULL)
            } else {
                json.put("dp", dpChangeEvent.getDpName())
            }

            // A null chat id becomes the text "null" in the path.
            BaseAPIService(context, "update_conversation/" + dpChangeEvent.getChatId(), Utility.getRequestBody(json.toString()), true, DpChangeResponseListener(), "PATCH", false)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Same upload flow as uploadCommunityDp, marked "link_out" for UploadWorker.
     */
    fun updateLinkOutImage(context: Context, fileName: String) {
        this.workManager = WorkManager.getInstance(context)
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(
            UploadWorker::class.java
        )

        // Put the input data
        val dataBuilder = Data.Builder()
        dataBuilder.putString("from", "link_out")
        dataBuilder.putString("whichSession", "session_image")
        dataBuilder.putString("DP_PATH", fileName)
        val data = dataBuilder.build()

        // Build the Request, tagged with the file name
        val builtOneTimeWorkRequest = oneTimeWorkRequest.setInputData(data).addTag(fileName)
            .build()

        // Ask workManager to execute the request
        workManager?.enqueue(builtOneTimeWorkRequest)
    }

    /**
     * Same upload flow again, marked "transcription_preview".
     */
    fun updateTranscriptionPreviewImage(context: Context, fileName: String) {
        this.workManager = WorkManager.getInstance(context)
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(
            UploadWorker::class.java
        )

        // Put the input data
        val dataBuilder = Data.Builder()
        dataBuilder.putString("from", "transcription_preview")
        dataBuilder.putString("whichSession", "session_image")
        dataBuilder.putString("DP_PATH", fileName)
        val data = dataBuilder.build()

        // Build the Request, tagged with the file name
        val builtOneTimeWorkRequest = oneTimeWorkRequest.setInputData(data).addTag(fileName)
            .build()

        // Ask workManager to execute the request
        workManager?.enqueue(builtOneTimeWorkRequest)
    }
}
