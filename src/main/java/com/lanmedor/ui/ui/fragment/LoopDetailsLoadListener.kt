/*
 * Applies the loop-details response to the fragment. On success it parses the "data" object into a
 * LoopsModel, sets joinRequested, may fill the activity's welcome-loop community, and then renders
 * the details. On failure it stops the refresh spinner and may either show welcome-loop creation
 * or go back. Both paths return early if the fragment is not added, and both clear
 * loopDetailsService.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.LoopsModel
import com.google.gson.Gson
import org.json.JSONObject

class LoopDetailsLoadListener(private val fragment: LoopDetailsFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        // Returns before touching the binding when the fragment is detached.
        if (!fragment.isAdded) return
        fragment.isDetailLoaded = true
        fragment.binding.apply {
            swipeRefreshLayout.isRefreshing = false
            shimmerBasicDetails.visibility = View.GONE
            loopBasicDetails.llBasicDetailsMain.visibility = View.VISIBLE
            val dataObj = JSONObject(response).getJSONObject("data")
            fragment.loopModel = Gson().fromJson(dataObj.toString(), LoopsModel::class.java)
            // This is true only when the model parsed and loggedInUserStatus is 2. A null status
            // counts as 0, so it gives false.
            fragment.joinRequested =
                fragment.loopModel != null && (fragment.loopModel?.loggedInUserStatus ?: 0) == 2
            // The community is filled only once: on a welcome loop with no community set yet, it
            // takes the loop's community, stores this chatId as its welcomeLoopId and builds the
            // create-community text from it.
            if (fragment.loopActivity?.welcomeLoop == true && fragment.loopActivity?.communityModel == null) {
                fragment.loopActivity?.communityModel = fragment.loopModel?.community
                fragment.loopActivity?.communityModel?.welcomeLoopId = fragment.chatId
                llWelcomeLoop.tvCreateCommunity.text =
                    fragment.loopActivity?.resources?.let {
                        LanguageManager.getStringFromKeyResourceId(
                            it,
                            R.string.com_wc_gp_emp_t1,
                            fragment.loopActivity?.communityModel
                        )
                    }
            }
            // Renders only after loopModel, joinRequested and any welcome-loop community have been
            // assigned above.
            fragment.setLoopDetails()
            fragment.loopDetailsService = null
        }
    }

    override fun onFailure(error: String) {
        if (!fragment.isAdded) return
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        fragment.loopDetailsService = null
        // An empty error or the code "412" only stops the spinner. Any other error shows a toast
        // and then either shows welcome-loop creation, when this is a welcome loop and creation is
        // allowed, or goes back.
        if (!TextUtils.isEmpty(error) && !error.equals("412", ignoreCase = true)) {
            Utility.showToast(fragment.loopActivity, error)
            if (fragment.loopActivity?.welcomeLoop == true &&
                fragment.isWelcomeLoopCreationAllowed()
            ) fragment.showCreateWelcomeLoop() else fragment.loopActivity?.manageBackPress()
        }
    }
}
