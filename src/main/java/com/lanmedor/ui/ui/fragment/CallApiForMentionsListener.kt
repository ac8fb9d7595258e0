/*
 * Turns a mention-search response into the fragment's suggestion list and refreshes the suggestion
 * panel. Each entry under "data" becomes a MembersModel when it holds a "user" object, or a
 * CommunityModel when it holds "community"; any other entry is dropped.
 */
package com.lanmedor.ui.ui.fragment

import android.view.View
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.google.gson.Gson
import org.json.JSONObject

class CallApiForMentionsListener(private val fragment: CommentsFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            // Returns before the list is cleared, so a response that arrives after the view is
            // gone leaves the current suggestions untouched.
            val binding = fragment.binding ?: return
            fragment.mentionSuggestions.clear()
            val jsonObject = JSONObject(response)
            val jsonArray = jsonObject.getJSONArray("data")

            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                val item: Any? = when {
                    obj.has("user") -> Gson().fromJson(obj.getJSONObject("user").toString(), MembersModel::class.java)
                    obj.has("community") -> Gson().fromJson(obj.getJSONObject("community").toString(), CommunityModel::class.java)
                    else -> null
                }
                item?.let { fragment.mentionSuggestions.add(it) }
            }

            // Only the first result for an empty query is cached; once cachedMentions has items,
            // later empty-query results do not append duplicates.
            if (binding.etTextComment?.queryString?.isEmpty() == true && fragment.cachedMentions.isEmpty()) {
                fragment.cachedMentions.addAll(fragment.mentionSuggestions)
            }

            // The panel is only ever made visible here, never hidden; updateMentionSuggestions
            // runs either way.
            if ((binding.etTextComment?.isQueryStringActive == true) || (binding.etTextComment?.isEmptyQueryMentionsCalled == true)) {
                binding.llMentionSuggestions?.visibility = View.VISIBLE
            }
            fragment.updateMentionSuggestions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) { }
}
