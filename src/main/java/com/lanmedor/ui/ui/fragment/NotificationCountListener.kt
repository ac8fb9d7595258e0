/*
 * Reads the notification count from a JSON response and updates the NewProfileFragment's badge. It
 * stores the count on the fragment, then hides the badge and stops its animation when the count is
 * zero, or shows the count and starts the fragment's animation. Failures are ignored, and parse
 * errors are only printed.
 */
package com.lanmedor.ui.ui.fragment

import android.view.View
import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONException
import org.json.JSONObject

class NotificationCountListener(var fragment: NewProfileFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        val jsonObject: JSONObject
        try {
            val jsonM = JSONObject(response)
            // Without a "data" object nothing changes; a missing "count" reads as 0 and hides the
            // badge.
            if (jsonM.has("data")) {
                jsonObject = jsonM.getJSONObject("data")
                fragment.notificationCount = jsonObject.optLong("count", 0)
                if (fragment.notificationCount == 0L) {
                    fragment.llNotificationCount.visibility = View.GONE
                    fragment.llNotificationCount.clearAnimation()
                } else {
                    fragment.llNotificationCount.visibility = View.VISIBLE
                    // Counts of 10 or more are capped on screen, so 12 shows "9+" while 7 shows
                    // "7".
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

    override fun onFailure(error: String) {

    }

}
