/*
 * Parses a notification-count response and updates the BrandProfileFragment's badge. The value of
 * data.count is stored on the fragment. Zero hides the badge and stops its animation, while any
 * other value shows the badge and starts notificationAnimation.
 */
package com.lanmedor.ui.ui.fragment

import android.view.View
import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONException
import org.json.JSONObject

internal class NotificationCountResponseListener(private val fragment: BrandProfileFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val jsonResp = JSONObject(response)
            // A response without data changes nothing.
            if (jsonResp.has("data")) {
                val jsonData = jsonResp.getJSONObject("data")
                fragment.notificationCount = jsonData.optLong("count", 0)
                if (fragment.notificationCount == 0L) {
                    fragment.llNotificationCount.visibility = View.GONE
                    fragment.llNotificationCount.clearAnimation()
                } else {
                    fragment.llNotificationCount.visibility = View.VISIBLE
                    // Counts of 10 or more display as "9+", so 12 shows "9+" while 7 shows "7".
                    if (fragment.notificationCount >= 10) {
                        fragment.tvNotificationCount.text = "9+"
                    } else {
                        fragment.tvNotificationCount.text = fragment.notificationCount.toString()
                    }

                    fragment.llNotificationCount.startAnimation(fragment.notificationAnimation)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Failures are ignored, and the badge stays as it was.
     */
    override fun onFailure(error: String) {
    }
}
