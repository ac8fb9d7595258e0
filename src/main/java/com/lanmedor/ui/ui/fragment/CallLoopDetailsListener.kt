/*
 * Loads the loop's details into CommentsFragment. The "data" object is parsed into a LoopsModel,
 * loopName and isCreator are derived from it, and then the list and owner state are refreshed.
 * Every failure shows a toast and closes the screen; only the message differs: a resource string
 * for "404" and "412", and the raw error text otherwise.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.LoopsModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class CallLoopDetailsListener(private val fragment: CommentsFragment) : ResponseListener {

    override fun onSuccess(response: String) {
        try {
            val jsonResponse = JSONObject(response)
            // Without a "data" object nothing is updated and no refresh runs.
            jsonResponse.optJSONObject("data")?.let { dataJson ->
                fragment.loopsModel = Gson().fromJson(dataJson.toString(), LoopsModel::class.java)
                // A missing group or name gives an empty loopName.
                fragment.loopName = fragment.loopsModel?.group?.name ?: ""
                // isCreator is true only when the role string is exactly "1"; missing memberInfo
                // gives false.
                fragment.isCreator = fragment.loopsModel?.memberInfo?.role == "1"
                fragment.setupRecyclerView()
                fragment.updateOwnerState()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        when {
            // "404" is matched ignoring case, while "412" must match exactly.
            error.equals("404", ignoreCase = true) -> {
                Utility.showToast(fragment.requireActivity(), LanguageManager.getStringFromKeyResourceId(fragment.requireContext().resources, R.string.grp_una))
                fragment.closeScreen()
            }
            error == "412" -> {
                Utility.showToast(fragment.requireActivity(), LanguageManager.getStringFromKeyResourceId(fragment.requireContext().resources, R.string.sm_wr))
                fragment.closeScreen()
            }
            else -> {
                Utility.showToast(fragment.requireActivity(), error)
                fragment.closeScreen()
            }
        }
    }
}
