package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.viewmodel.FeedViewModel
import org.json.JSONException
import org.json.JSONObject

class CallGetMessageDetailsListener(private val fragment: CommentsFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            fragment.isLoading = false
            if (fragment.binding == null) return
            val feedsArray = JSONObject(response).getJSONObject("data")
            var mediaMessages: List<MessageModel> = mutableListOf()
            if (feedsArray.has("feeds")) {
                val mediaArray = feedsArray.getJSONArray("feeds")
                mediaMessages = FeedViewModel.parseFeedMessageData(mediaArray)
            }
            if (mediaMessages.isNotEmpty()) {
                if (fragment.messages.isNotEmpty()) {
                    // A placeholder without mediaUrl sits at the first or the last slot; at most
                    // one is removed before real messages are added.
                    if (TextUtils.isEmpty(fragment.messages[0].mediaUrl)) {
                        fragment.messages.removeAt(0)
                        fragment.carouselAdapter?.notifyItemRemoved(0)
                    } else if (TextUtils.isEmpty(fragment.messages[fragment.messages.size - 1].mediaUrl)) {
                        val lastIndex = fragment.messages.size - 1
                        fragment.messages.removeAt(lastIndex)
                        fragment.carouselAdapter?.notifyItemRemoved(lastIndex)
                    }
                }
                fragment.messages.addAll(mediaMessages)
            }else{
                // No feeds returned; the message list is left as is.
                fragment.commentPosting = true
            }
            Utility.showLog("ROBIN","Before adapter")
            fragment.selectDeselectForExpandMessage(true)
            fragment.setCarouselAdapter()
            fragment.setupRecyclerView()
            Utility.showLog("ROBIN","After adapter")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Cleared after both success and JSON failure so a new details request can start.
        fragment.apiService2 = null
    }

    override fun onFailure(error: String) {
        fragment.apiService2 = null
        fragment.isLoading = false
        // With no network the screen stays open and no toast is shown, as it also does for "412".
        if (Utility.isNetworkAvailable(fragment.requireActivity())) {
            if (!TextUtils.isEmpty(error)) {
                if (!"412".equals(error, ignoreCase = true)) {
                    Utility.showToast(
                        fragment.requireActivity(), LanguageManager.getStringFromKeyResourceId(
                            fragment.requireContext().resources, R.string.grp_una
                        )
                    )
                    fragment.closeScreen()
                }
            }
        }
    }

}
