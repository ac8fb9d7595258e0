package com.lanmedor.core.common

import android.content.Context
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.lanmedor.SDKSettings
import org.json.JSONObject

/**
 * Loads the brand's configuration (layout, reactions, calls to action, mobile settings) that the
 * module runs with in SDK mode: GET "brand/config". The answer's data is stored in the preferences
 * under "brand_configs", where the settings read it.
 */
class BrandAssetsManager private constructor() {

    /** [callback] then hears whether the user is signed in; it hears false when the load fails. */
    fun fetchBrandConfiguration(context: Context, callback: (Boolean) -> Unit) {
        BaseAPIService(context, "brand/config", true, null, object : ResponseListener {
            override fun onSuccess(response: String) {
                val data = JSONObject(response).optJSONObject("data")
                if (data != null) SharedPrefUtils.setStringPreference(context, "brand_configs", data.toString())
                callback(SDKSettings.isLoggedIn(context))
            }

            override fun onFailure(error: String) {
                callback(false)
            }
        }, "GET_DATA", false)
    }

    companion object {
        private val instance = BrandAssetsManager()

        fun getInstance(): BrandAssetsManager = instance
    }
}
