package com.lanmedor.ui.ui.activity

import android.content.res.ColorStateList
import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import org.json.JSONObject

/**
 * Response listener for the service call made to validate a URL.
 * It takes the activity as a parameter to update the validation status of the custom URL UI and proceed with saving links.
 */
class ValidateUrlResponseListener(private val activity: EditCommunityLinksActivity) : ResponseListener {

    /**
     * Called when the API call is successful.
     * Parses the response to check if the custom URL is considered valid by the backend.
     * If valid, it proceeds to save all social media links. If invalid, it dismisses the progress dialog, updates the UI to show an error.
     * @param response The string response from the server.
     */
    override fun onSuccess(response: String?) {
        try { // safely handle JSON parsing
            // A null response throws and is caught, which leaves the progress dialog showing.
            val jsonObject = JSONObject(response!!)
            val dataObject = jsonObject.getJSONObject("data")
            // A missing valid_url flag counts as invalid.
            val isValidUrl = dataObject.optBoolean("valid_url", false)
            if (isValidUrl) {
                activity.callApiToSaveLinks()
            } else {
                // If the custom URL is reported as invalid, dismiss progress and update the UI with an error message.
                BaseAPIService.dismissProgressDialog()
                activity.binding.tvCustomUrlError.text = LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.url_err)
                activity.binding.llCustomUrl.setStrokeColor(ColorStateList.valueOf(activity.resources.getColor(R.color.errorMain, null)))
                activity.binding.tvCustomUrlError.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the API call fails.
     * Dismisses the progress dialog.
     * @param error The error message from the server.
     */
    override fun onFailure(error: String?) {
        // On failure the dialog is dismissed and save is not attempted; no error is shown.
        BaseAPIService.dismissProgressDialog()
    }

}
