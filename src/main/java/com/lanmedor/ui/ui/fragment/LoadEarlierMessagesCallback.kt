/*
 * Handles the reply to a request for messages older than those in the carousel. On success it
 * parses data.feeds and inserts the messages at the front of the list. It shifts selectedPosition
 * by the number inserted, rebuilds the carousel adapter and scrolls back to the selection. Apart
 * from the early return when the binding is gone, success clears isLoadingEarlier and apiService3,
 * as failure does.
 */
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

/**
 * Response listener for loading earlier messages in carousel
 */
class LoadEarlierMessagesCallback(private val commentsFragment: CommentsFragment) : ResponseListener {

    override fun onSuccess(response: String) {
        try {
            if(commentsFragment.binding == null)
                return

            commentsFragment.isLoadingEarlier = false
            val jObj = JSONObject(response)
            val jDataObj = jObj.getJSONObject("data")
            var messages = ArrayList<MessageModel>()
            if(jDataObj.has("feeds")) {
                val jFeedsArrayList = jDataObj.getJSONArray("feeds")
                messages = FeedViewModel.parseFeedMessageData(jFeedsArrayList)
            }
            if(!messages.isEmpty()) {
                commentsFragment.selectDeselectForExpandMessage(false)
                // The shift keeps the same message selected: selected at 2 with 5 older messages
                // inserted becomes 7; the deselect comes first so the highlight leaves the old
                // index.
                commentsFragment.selectedPosition = commentsFragment.selectedPosition + messages.size
                commentsFragment.messages.addAll(0, messages)
                commentsFragment.selectDeselectForExpandMessage(true)
                commentsFragment.setCarouselAdapter() // We are reinitializing adapter
            }
            commentsFragment.binding?.rvVideoList?.scrollToPosition(commentsFragment.selectedPosition)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        commentsFragment.apiService3 = null
    }

    override fun onFailure(error: String) {
        commentsFragment.apiService3 = null
        commentsFragment.isLoadingEarlier = false
        // The toast and screen close happen only with the network up and a non-empty error other
        // than "412"; other failures are silent.
        if(Utility.isNetworkAvailable(commentsFragment.context) && !TextUtils.isEmpty(error) && !error.equals("412", ignoreCase = true)) {
            Utility.showToast(commentsFragment.context, LanguageManager.getStringFromKeyResourceId(commentsFragment.context.resources, R.string.grp_una))
            commentsFragment.closeScreen()
        }
    }
}
