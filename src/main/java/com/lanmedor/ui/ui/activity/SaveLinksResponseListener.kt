package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService

/**
 * Response listener for the service call made to save all community social media links.
 * It takes the activity as a parameter to dismiss the progress dialog, set the result
 * for the calling activity, and finish the current activity upon successful save.
 */
class SaveLinksResponseListener(private val activity: EditCommunityLinksActivity) : ResponseListener {

    /**
     * Called when the API call to save social links is successful.
     * Dismisses the progress dialog, prepares an Intent to return the saved links
     * to the calling activity, sets the result to RESULT_OK, and finishes the activity.
     * It also applies a custom slide-out animation.
     * @param response The string response from the server.
     */
    override fun onSuccess(response: String?) {
        // The returned extras use the same keys the activity reads on start, so a caller can pass
        // them straight back.
        BaseAPIService.dismissProgressDialog()
        val intent = Intent() // Create an Intent to send data back.
        // LinkedIn comes back as the normalised full URL, and the other fields as extracted names,
        // or "" when empty.
        intent.putExtra("linkedin_username", activity.linkedinUsername)
        intent.putExtra("twitter_username", activity.twitterUsername)
        intent.putExtra("instagram_username", activity.instagramUsername)
        intent.putExtra("reddit_username", activity.redditUsername)
        intent.putExtra("discord_username", activity.discordUsername)
        intent.putExtra("custom_url", activity.customUrl)
        // RESULT_OK is set only after a successful save; a back press finishes without setting a
        // result.
        activity.setResult(Activity.RESULT_OK, intent) // Set the activity's result to OK and attach the data.
        activity.finish() // Close the current activity.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right) // Apply exit animation.
    }

    /**
     * Called when the API call to save social links fails.
     * Ensures the progress dialog is dismissed.
     * @param error The error message from the server.
     */
    override fun onFailure(error: String?) {
        BaseAPIService.dismissProgressDialog()
    }

}
