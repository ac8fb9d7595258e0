/*
 * Handles the response to the community basic-details request: it hides the loading UI and parses
 * "data" into a new CommunityModel with Gson. It then rewrites the social-link fields from the
 * nested "social_links" object, binds the model and picks the first missing setup step to show. It
 * also shares flags with CommunityInviteMetaDataCallback: this class sets hasPendingNavigation and
 * reads isInviteDialogShown, and that class does the reverse. As a result, the join dialog can
 * appear whichever of the two responses arrives last. A failure only matters when the error is
 * "404", which shows a toast and leaves the screen.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.CommunityMembershipManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.StepModel
import com.lanmedor.ui.core.enums.NotificationType
import com.google.gson.Gson
import org.json.JSONObject

internal class CommunityBasicDetailsCallback(
    private val fragment: CommunityDetailsFragment
) : ResponseListener {

    override fun onSuccess(response: String) {
        // A response that arrives after the fragment is detached is dropped before any binding or
        // model access.
        if (!fragment.isAdded) return
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        fragment.binding.shimmerBasicDetails.visibility = View.GONE
        fragment.binding.communityBasicDetails.communityBasicDetailsMain.visibility = View.VISIBLE

        // getJSONObject throws if "data" is missing or not an object, and nothing here catches it.
        val data = JSONObject(response).getJSONObject("data")
        // The whole model is replaced on every success, so the social fields below overwrite
        // whatever Gson mapped.
        fragment.communityModel = Gson().fromJson(data.toString(), CommunityModel::class.java)

        if (fragment.communityModel != null && data.has("social_links")) {
            val socialLinks = data.getJSONObject("social_links")

            if (socialLinks.has("reddit_id")) {
                val reddit = socialLinks.getJSONObject("reddit_id")
                // An explicit JSON null id is stored as "" instead of being read through
                // optString.
                fragment.communityModel?.redditId = if (!reddit.isNull("id")) reddit.optString("id", "") else ""
                fragment.communityModel?.redditUrl = reddit.optString("url", "")
            }

            // discord_url is a plain string directly under social_links, not a nested object; a
            // missing or null value becomes "".
            fragment.communityModel?.discordId =
                if (socialLinks.has("discord_url") && !socialLinks.isNull("discord_url"))
                    socialLinks.optString("discord_url", "") else ""

            if (socialLinks.has("twitter")) {
                val twitter = socialLinks.getJSONObject("twitter")
                fragment.communityModel?.twitterId = if (!twitter.isNull("id")) twitter.optString("id", "") else ""
                fragment.communityModel?.twitterURL = twitter.optString("url", "")
            }

            if (socialLinks.has("linkedin")) {
                val linkedin = socialLinks.getJSONObject("linkedin")
                fragment.communityModel?.linkedinId = if (!linkedin.isNull("id")) linkedin.optString("id", "") else ""
                fragment.communityModel?.linkedinURL = linkedin.optString("url", "")
            }

            if (socialLinks.has("insta")) {
                val insta = socialLinks.getJSONObject("insta")
                fragment.communityModel?.instaId = if (!insta.isNull("id")) insta.optString("id", "") else ""
                fragment.communityModel?.instaURL = insta.optString("url", "")
            }

            fragment.communityModel?.socialWebURL =
                if (socialLinks.has("social_web_url") && !socialLinks.isNull("social_web_url"))
                    socialLinks.optString("social_web_url", "") else ""
        }

        // detailLoaded is set before bindCommunityData runs.
        fragment.detailLoaded = true
        fragment.bindCommunityData()

        // Only applies when a steps list exists; an empty list also gets step 1, because none() is
        // true on an empty collection.
        if (fragment.communityModel?.communitySetupModel?.steps?.none { it.id == 1 } == true) {
            val step1 = StepModel().apply {
                id = 1
                completed = true
                // Unix time in seconds, truncated to Int.
                timestamp = (System.currentTimeMillis() / 1000).toInt()
            }
            fragment.communityModel?.communitySetupModel?.steps?.add(step1)
        }

        // Find first step id not yet present in the setup steps
        val allSteps = listOf(1, 2, 3, 4, 5)
        // For example, ids [1, 2, 4] give currentStep 3, and a null list gives 1; when all of 1–5
        // are present, currentStep stays 0.
        val completedIds = fragment.communityModel?.communitySetupModel?.steps?.mapNotNull { it.id } ?: emptyList()
        var currentStep = 0
        for (step in allSteps) {
            if (!completedIds.contains(step)) {
                currentStep = step
                break
            }
        }

        // The count includes the step 1 added above and any ids outside 1–5.
        val stepLength = fragment.communityModel?.communitySetupModel?.steps?.size ?: 0
        fragment.showSetupStep(currentStep, stepLength, true, 0)

        // isDataPending stays true afterwards, so later successes do not reopen the bottom sheet.
        if (fragment.communityDetailsActivity?.isFromCreate == true && !fragment.isDataPending) {
            fragment.isDataPending = true
            fragment.openDrawerBottomSheet()
        }

        fragment.basicDetailsService = null
        // CommunityInviteMetaDataCallback reads this to decide whether it should show the join
        // dialog itself.
        fragment.hasPendingNavigation = true

        // Show join dialog if opened from a community join deep link
        val showInviteDialog =
            (fragment.isInviteDialogShown && fragment.communityDetailsActivity?.isFromDeepLink == true
                && fragment.communityDetailsActivity?.deepLinkType == NotificationType.COMMUNITY_JOIN.value)
        if (showInviteDialog) {
            // Only users with no role in the community are offered the join dialog.
            if (fragment.communityModel?.loggedInUserRole == CommunityMemberRole.NONE.value)
                fragment.showJoinDialog()
        } else if (fragment.communityDetailsActivity?.shouldOpenWelcomeLoop == true) {
            // The flag is cleared before navigating, so the welcome loop opens at most once per
            // flag set.
            fragment.communityDetailsActivity?.shouldOpenWelcomeLoop = false
            val welcomeLoopId = fragment.communityModel?.welcomeLoopId
            if (!TextUtils.isEmpty(welcomeLoopId) && fragment.communityDetailsActivity != null && welcomeLoopId != null) {
                CommunityMembershipManager.goToWelcomeLoop(
                    fragment.communityDetailsActivity!!,
                    welcomeLoopId,
                    false
                )
            }
        }
    }

    override fun onFailure(error: String) {
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        fragment.basicDetailsService = null
        // Only a "404" error string, in any case, leads to the toast and back navigation; other
        // errors just stop the refresh spinner.
        if (!TextUtils.isEmpty(error) && error.equals("404", ignoreCase = true)) {
            Utility.showToast(
                fragment.communityDetailsActivity,
                fragment.communityDetailsActivity?.resources?.let {
                    LanguageManager.getStringFromKeyResourceId(it, R.string.no_com_t1)
                }
            )
            fragment.communityDetailsActivity?.backManage()
        }
    }
}
