/*
 * Turns the "search/top" JSON reply into the pager fragment's ranking and result lists, then
 * triggers setAdapters. The ranking under "data" is required, while communities, loops, videos and
 * people are each optional and replace the fragment's list only when present. On failure, the
 * current lists are shown through setAdapters posted to the pager's queue.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

class SearchTopResponseListener internal constructor(private val fragment: SearchPagerFragment) :
    ResponseListener {
    override fun onSuccess(response: String) {
        // A missing "data" object or "ranking" array throws JSONException before any field changes
        // and before setAdapters runs.
        val data = JSONObject(response).getJSONObject("data")
        val gson = Gson()
        // extracting from result
        val resultJsonArray = data.getJSONArray("ranking")
        val rankingType: Type = SearchTopRankingType().getType()
        fragment.ranking =
            gson.fromJson(resultJsonArray.toString(), rankingType)
        // An absent key leaves that list as it was, which is empty unless an earlier response set
        // it.
        if (data.has("communities")){
            val communitiesJsonArray = data.getJSONArray("communities")
            val resultsType: Type = SearchTopCommunityType().getType()
            fragment.communityList =
                gson.fromJson(communitiesJsonArray.toString(), resultsType)
        }

        if (data.has("loops")){
            val loopsJsonArray = data.getJSONArray("loops")
            val loopsResultsType: Type = SearchTopLoopType().getType()
            fragment.loopList =
                gson.fromJson(loopsJsonArray.toString(), loopsResultsType)
        }
        if (data.has("videos")){
            val videosJsonArray = data.getJSONArray("videos")
            val videosResultsType: Type = SearchTopVideoType().getType()
            fragment.videoList =
                gson.fromJson(videosJsonArray.toString(), videosResultsType)
        }
        if (data.has("people")){
            val peopleJsonArray = data.getJSONArray("people")
            val peopleResultsType: Type = SearchTopUserType().getType()
            fragment.userList =
                gson.fromJson(peopleJsonArray.toString(), peopleResultsType)
        }
        fragment.setAdapters()
    }

    override fun onFailure(error: String) {
        // Posting defers setAdapters until after the current message on the pager's thread;
        // binding is read now, so the view must still exist.
        fragment.binding.searchTabPager.post { fragment.setAdapters() }
    }
}
