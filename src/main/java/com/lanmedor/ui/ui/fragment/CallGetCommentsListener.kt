/*
 * Merges one page of comments into CommentsFragment, updates the count header and the
 * end-of-results flag, queues audio comments and logs a screen-loaded event. The request params
 * set the direction: "first_comment_id" puts the page before the existing comments, and any other
 * page is appended. A request with neither "first_comment_id" nor "last_comment_id" is the initial
 * load and also triggers loadPendingComments. On failure, a toast is shown and the screen closes,
 * except for the connectivity message and "412", which are ignored.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import android.view.View
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.common.NetworkTimingManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.LogType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.core.enums.CommentFileType
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class CallGetCommentsListener(
    private val fragment: CommentsFragment,
    private val params: Map<String, Any>
) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            // Reset first, so the flag is cleared even when the binding is gone or the JSON fails
            // to parse below.
            fragment.hasLoadedComments = false
            val binding = fragment.binding ?: return
            binding.scrollShimmerComments?.visibility = View.GONE
            val dataJsonObject = JSONObject(response).getJSONObject("data")

            // end_of_result is stored in editing only for pages that are not prepended, so loading
            // earlier comments never changes it.
            if (!params.containsKey("first_comment_id")) {
                if (dataJsonObject.has("end_of_result")) {
                    fragment.editing = dataJsonObject.optBoolean("end_of_result", false)
                }
            }
            if (dataJsonObject.has("total_comments")) {
                fragment.commentCount = dataJsonObject.optLong("total_comments")
                fragment.updateCommentHeader()
            }

            if (!params.containsKey("first_comment_id") && !params.containsKey("last_comment_id")) {
                fragment.loadPendingComments()
            }

            val previousSize = fragment.comments.size
            // With no "comments" array the method ends here, which skips the empty-state toggle
            // and the event log.
            val commentsArray = dataJsonObject.optJSONArray("comments") ?: return
            val newComments: ArrayList<CommentModel> = Gson().fromJson(commentsArray.toString(), CommentListType().type)

            // Skip comments that are already in the list
            newComments.removeIf { comment: CommentModel ->
                fragment.comments.any { it.id == comment.id }
            }
            if (newComments.isNotEmpty()) {
                // Fetched comments get compressionStatus 1 and upload and API statuses 2, and text
                // comments build their display data before they reach the adapter.
                newComments.forEach { comment ->
                    comment.compressionStatus = 1
                    comment.fileUploadStatus = 2
                    comment.imageUploadStatus = 2
                    comment.apiStatus = 2
                    if (comment.fileType == CommentFileType.TEXT.value) {
                        comment.prepareCommentDataList()
                    }
                }
                // Prepending shifts every existing index, so the whole adapter is refreshed.
                // Scrolling to newComments.size keeps the old first comment in view: with 5 new
                // comments it now sits at position 5.
                if (params.containsKey("first_comment_id")) {
                    fragment.comments.addAll(0, newComments)
                    fragment.commentsAdapter?.notifyDataSetChanged()
                    binding.rvComments.scrollToPosition(newComments.size)
                } else {
                    fragment.comments.addAll(newComments)
                    // previousSize was taken before the merge, so the inserted range starts where
                    // the old list ended; from_comment_id then scrolls to that comment.
                    fragment.notifyCommentsInserted(previousSize)
                    if (params.containsKey("from_comment_id")) {
                        fragment.scrollToComment(params["from_comment_id"].toString())
                    }
                }

                val audioComments = newComments.filter { it.fileType == CommentFileType.AUDIO.value }
                if (audioComments.isNotEmpty()) {
                    val urls = ArrayList(audioComments)
                    // loadCommentsAsync is started only when the queue was empty beforehand;
                    // otherwise the new audio comments are only added to the queue.
                    if (fragment.audioUrls.isEmpty()) {
                        fragment.audioUrls.addAll(urls)
                        fragment.loadCommentsAsync()
                    } else {
                        fragment.audioUrls.addAll(urls)
                    }
                }
            } else if(params.containsKey("last_comment_id")) {
                fragment.notifyCommentsInserted(previousSize)
            }

            binding.let {
                // The empty state is based on the whole list, not just this page, so an empty
                // later page keeps the comments shown.
                if (fragment.comments.isEmpty()) {
                    it.llNoComments.visibility = View.VISIBLE
                    it.rvComments.visibility = View.GONE
                } else {
                    it.llNoComments.visibility = View.GONE
                    it.rvComments.visibility = View.VISIBLE
                }
            }

            val eventParams: MutableMap<String, Any?> = HashMap()
            // The event carries the identity's generic params plus the video id and the API timing
            // details, and is logged on every page that has a "comments" array.
            AppCompatEmbedActivity.getEPIdentityModel(fragment.requireActivity())?.addGenericParamsForEvent(eventParams)
            eventParams["video_id"] = fragment.videoId
            eventParams["content_category"] = Utility.getContentType("comment")
            eventParams["event_record_screen"] = "comment"
            eventParams["event_target_screen"] = "none"
            NetworkTimingManager.addApiDetails(eventParams)
            GenuInApplication.instance?.sendEventLogs(fragment.requireActivity(), "Comment Screen Loaded", eventParams, LogType.EVENT)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        // An empty error string does nothing; the two ignored errors leave the screen open without
        // a message.
        if (!TextUtils.isEmpty(error)) {
            if ("Uh-oh. We can't connect to your internet. Please check your internet and try again.".equals(error, ignoreCase = true) || "412".equals(error, ignoreCase = true)) {
                // Ignore
            } else {
                Utility.showToast(fragment.requireActivity(), error)
                fragment.closeScreen()
            }
        }
    }
}
