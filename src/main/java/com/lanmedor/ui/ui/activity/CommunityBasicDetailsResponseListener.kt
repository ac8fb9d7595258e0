/*
 * Parses a community-details response into a CommunityModel on EditCommunityActivity. It then
 * overlays social-link fields from nested JSON and refreshes the screen. Both success and failure
 * clear communityDetailsService, which marks that no details request is pending.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.google.gson.Gson
import org.json.JSONObject

class CommunityBasicDetailsResponseListener(private val activity: EditCommunityActivity) : ResponseListener {

    override fun onSuccess(response: String) {
        val resObj = JSONObject(response)
        val dataObj = resObj.getJSONObject("data")
        val gson = Gson()
        // Gson maps the whole "data" object first, and the social_links block below overwrites the
        // social fields on that same model instance.
        activity.communityModel = gson.fromJson(dataObj.toString(), CommunityModel::class.java)
        if (activity.communityModel != null && dataObj.has("social_links")) {
            val socialLinksObj = dataObj.getJSONObject("social_links")
            // isNull is true for a missing key and for JSON null, so the web URL is only replaced
            // when a real value exists; otherwise the Gson value stays.
            if (!socialLinksObj.isNull("social_web_url")) activity.communityModel?.socialWebURL = socialLinksObj.optString("social_web_url", "")

            if (socialLinksObj.has("reddit_id")) {
                val redditObj = socialLinksObj.getJSONObject("reddit_id")
                // A null id is stored as an empty string, and a missing url key also yields ""
                // through optString's default.
                if (!redditObj.isNull("id")) {
                    activity.communityModel?.redditId = redditObj.optString("id", "")
                } else {
                    activity.communityModel?.redditId = ""
                }
                activity.communityModel?.redditUrl = redditObj.optString("url", "")
            }

            // Discord is a flat string rather than a nested object, and it is reset to "" whenever
            // the key is absent or null, so no Gson value survives.
            if (socialLinksObj.has("discord_url") && !socialLinksObj.isNull("discord_url")) {
                activity.communityModel?.discordId = socialLinksObj.optString("discord_url", "")
            } else {
                activity.communityModel?.discordId = ""
            }

            if (socialLinksObj.has("twitter")) {
                val twitterObj = socialLinksObj.getJSONObject("twitter")
                if (!twitterObj.isNull("id")) {
                    activity.communityModel?.twitterId = twitterObj.optString("id", "")
                } else {
                    activity.communityModel?.twitterId = ""
                }
                activity.communityModel?.twitterURL = twitterObj.optString("url", "")
            }

            if (socialLinksObj.has("linkedin")) {
                val linkedinObj = socialLinksObj.getJSONObject("linkedin")
                if (!linkedinObj.isNull("id")) {
                    activity.communityModel?.linkedinId = linkedinObj.optString("id", "")
                } else {
                    activity.communityModel?.linkedinId = ""
                }
                activity.communityModel?.linkedinURL = linkedinObj.optString("url", "")
            }

            if (socialLinksObj.has("insta")) {
                val instaObj = socialLinksObj.getJSONObject("insta")
                if (!instaObj.isNull("id")) {
                    activity.communityModel?.instaId = instaObj.optString("id", "")
                } else {
                    activity.communityModel?.instaId = ""
                }
                activity.communityModel?.instaURL = instaObj.optString("url", "")
            }
        }
        // This runs after the model is fully merged, so the UI reads the final social fields.
        activity.updateCommunityUi()
        activity.communityDetailsService = null
    }

    override fun onFailure(error: String) {
        activity.communityDetailsService = null
    }
}
