/*
 * Describes a loop a video can be reposted into, as Gson reads it, and performs the repost itself.
 * repostRT builds the request body and sends it through BaseAPIService. It drives repostState,
 * which the caller follows through its callback. totalDuration is filled from the success answer
 * before REPOSTED is reported. isSelected, repostState and totalDuration have no serialized name,
 * so no response key names them.
 */
package com.lanmedor.core.data.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmedor.core.core.enums.RepostState
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import org.json.JSONObject
import java.io.Serializable

/** A loop that a video can be reposted into, listed under its community. */
class RepostDestinationsModel : Serializable {
    @SerializedName("chat_id")
    @Expose
    var chatId: String? = null

    @SerializedName("group")
    @Expose
    var group: GroupModel? = null

    @SerializedName("loop_actions")
    @Expose
    var actionList: ArrayList<ActionModel>? = null

    /** Chosen in a multiple choice list. */
    var isSelected: Boolean = false

    /**
     * Starts at DEFAULT and is changed only by repostRT here.
     */
    var repostState: RepostState = RepostState.DEFAULT

    /** Length of the reposted video, as the repost answer gives it. */
    var totalDuration: Long = 0

    /**
     * Reposts a video into this loop ("repost", POST). The state goes to REPOSTING, then to
     * REPOSTED on success or back to DEFAULT on failure; [onStateChange] hears each change on the
     * main thread.
     */
    fun repostRT(context: Context, sourceVideoId: String, sourceContentType: Int, onStateChange: (RepostState) -> Unit) {
        // Bound to the main looper, so the posts below reach the main thread whichever thread runs
        // repostRT or the listener.
        val main = Handler(Looper.getMainLooper())
        val body = JSONObject()
        body.put("chat_id", chatId)
        body.put("source_video_id", sourceVideoId)
        body.put("content_type", sourceContentType)
        repostState = RepostState.REPOSTING
        // This first change is reported directly on the calling thread, before the request is
        // sent.
        onStateChange(repostState)
        BaseAPIService(context, "repost", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String?) {
                try {
                    // A null answer parses as "{}", and a missing "data" or "total_duration" gives
                    // 0. Example: {"data":{"total_duration":42}} gives 42. Malformed JSON is
                    // caught, totalDuration keeps its old value, and REPOSTED is still reported.
                    totalDuration = JSONObject(response ?: "{}").optJSONObject("data")?.optLong("total_duration", 0) ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                main.post {
                    repostState = RepostState.REPOSTED
                    onStateChange(repostState)
                }
            }

            override fun onFailure(error: String?) {
                main.post {
                    // A failure resets the state to DEFAULT, the same state a loop has before any
                    // repost, and totalDuration is left as it was.
                    repostState = RepostState.DEFAULT
                    onStateChange(repostState)
                }
            }
        }, "POST", false)
    }
}
