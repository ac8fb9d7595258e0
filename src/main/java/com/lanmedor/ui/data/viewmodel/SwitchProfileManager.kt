/*
 * Reads the profile list cached as JSON under "user_profiles" and parses it with Gson. It uses
 * that list to show a profile picker, to tell whether several profiles exist, and to find the
 * brand of the active profile stored as "genu_user". When a different profile is picked, the
 * picker posts a switch request. On success it clears the previous profile's local rows, sync
 * markers, feed and brand singletons and pending requests, then stores the new identity and
 * switches the feed activity. saveUserProfiles writes the same key that the three readers parse.
 */
package com.lanmedor.ui.data.viewmodel

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.remote.webservices.RetrofitBuilder
import com.lanmedor.core.data.viewmodel.BrandListManager
import com.lanmedor.core.data.viewmodel.EmbedManager
import com.lanmedor.core.data.viewmodel.FeedViewModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.R
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.ui.adapter.SwitchProfileOptionsAdapter
import com.lanmedor.ui.core.interfaces.SwitchProfileListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields of its own; every method re-reads preferences on each call, so a list stored by
 * saveUserProfiles is seen at the next call.
 */
object SwitchProfileManager {
    /**
     * Loads the cached multi-profile list from SharedPreferences, builds the
     * SwitchProfileOptionsAdapter inside a BottomSheetDialog, and wires profile-
     * selection to call the server's "switch_profile" API, then flush local feed
     * caches and switch the feed activity.
     */
    fun openBottomSheetForSwitchProfile(context: Activity, currentTab: Int) {
        // Starts empty so that a missing preference, for which Gson yields null, leaves the size
        // at 0 and no picker is shown.
        var userModels: ArrayList<UserModel> = ArrayList<UserModel>()
        val profileDataStr: String? =
            SharedPrefUtils.getStringPreference(context, "user_profiles")
        val typeToken: TypeToken<ArrayList<UserModel>?> =
            object : TypeToken<ArrayList<UserModel>?>() {
            }
        val list: MutableList<UserModel?>? = Gson().fromJson(profileDataStr, typeToken.type)
        if (list != null && !list.isEmpty()) {
            userModels = list as ArrayList<UserModel>
        }

        // The sheet is built only for two or more profiles; with zero or one the method returns
        // without any UI and without logging the open event.
        if (userModels.size > 1) {
            val bottomSheetDialog: BottomSheetDialog =
                BottomSheetDialog(context, com.lanmedor.core.R.style.AppBottomSheetDialogTheme)
            val bottomSheetView: View =
                context.getLayoutInflater().inflate(R.layout.bottom_sheet_switch_profile, null)
            val rvOptions: RecyclerView = bottomSheetView.findViewById<RecyclerView>(R.id.rvProfileOptions)
            rvOptions.setLayoutManager(LinearLayoutManager(context))
            rvOptions.setAdapter(
                SwitchProfileOptionsAdapter(context, userModels, object : SwitchProfileListener {
                    override fun onProfileSelect(model: UserModel) {
                        // Dismissed before the identity check, so the sheet closes even when the
                        // tapped profile is the current one.
                        bottomSheetDialog.dismiss()

                        // Tapping the profile already stored as "genu_user" ends here: no request
                        // is built and no "Profile Switched" event is sent.
                        if (SharedPrefUtils.getStringPreference(
                                context,
                                "genu_user"
                            ) != model.getUserId()
                        ) {
                            try {
                                // isOldUser picks only the key the stored device token is sent
                                // under, "device_id" or "encrypted_device_id"; the value is the
                                // same in both cases.
                                val isOldUser: Boolean = Utility.isOldUser(context)
                                val deviceToken: String? = SharedPrefUtils.getStringPreference(
                                    context,
                                    "device_token"
                                )
                                val params = JSONObject()
                                params.put("user_id", model.getUserId())
                                params.put("device_type", 2)
                                if (isOldUser) params.put("device_id", deviceToken)
                                else params.put(
                                    "encrypted_device_id",
                                    deviceToken
                                )
                                val jsonReqBody: String = params.toString()
                                val reqBody = Utility.getRequestBody(jsonReqBody)

                                // The cleanup and the new identity are written only inside
                                // onSuccess, so the stored profile stays as it was until the
                                // server reports success.
                                BaseAPIService(
                                    context,
                                    "switch_profile",
                                    reqBody,
                                    true,
                                    object : ResponseListener {
                                        override fun onSuccess(data: String) {
                                            try {
                                                // These clearing steps run before the response body
                                                // is parsed. If the body has no "data" object, the
                                                // catch is reached after they ran, with genu_user
                                                // unchanged and the activity not switched.
                                                GenuInApplication.getInstance()?.flushAndResetSegment()
                                                SharedPrefUtils.setStringPreference(
                                                    context, "device_details", ""
                                                )
                                                // The database helper may be absent. When present,
                                                // it is cast to QueryDataHelper so both the loop and
                                                // the comment tables are pruned.
                                                if (Utility.getDBHelper() != null) {
                                                    (Utility.getDBHelper() as QueryDataHelper).deleteLoopsExceptFailed()
                                                    (Utility.getDBHelper() as QueryDataHelper).deleteCommentsExceptFailed()
                                                }
                                                // Together with is_loop_synced below, this puts both
                                                // sync markers back to their starting values before
                                                // the new profile's data is stored.
                                                SharedPrefUtils.setLongPreference(
                                                    context, "last_sync_id",
                                                    0L
                                                )
                                                SharedPrefUtils.setBoolPreference(
                                                    context, "is_loop_synced", false
                                                )
                                                // Reset the previous user's cached feed and brand state.
                                                FeedViewModel.getInstance()?.reset()
                                                BrandListManager.getInstance()?.reset()
                                                EmbedManager.getInstance()?.resetAllBrandFeeds()
                                                // Clear the AI navigator's data before disconnecting
                                                NavigatorRegistry.getAiNavigator()?.clearAllData()
                                                // Pending requests are cancelled only after the
                                                // in-memory state above is reset, and before any of
                                                // the new profile's values are written.
                                                RetrofitBuilder.allRequestsCancel()

                                                val response = JSONObject(data)
                                                // getJSONObject throws JSONException when "data" is
                                                // missing, which lands in the catch below; the
                                                // optString reads that follow fall back to defaults
                                                // instead of throwing.
                                                val responseData: JSONObject =
                                                    response.getJSONObject("data")
                                                // A response without device_uuid stores an empty
                                                // string, replacing any earlier value.
                                                val deviceUuid: String =
                                                    responseData.optString("device_uuid", "")
                                                SharedPrefUtils.setStringPreference(
                                                    context,
                                                    "device_uuid",
                                                    deviceUuid
                                                )
                                                // The whole data object is kept as text, so every
                                                // field the server returned is stored, not only the
                                                // ones read here.
                                                SharedPrefUtils.setStringPreference(
                                                    context, "user_object",
                                                    responseData.toString()
                                                )
                                                // Falls back to the picked model's id, or to "" if
                                                // that is null too. Example: data {"nickname":"a"}
                                                // with a model id of "42" stores genu_user "42" and
                                                // nick_name "a".
                                                SharedPrefUtils.setStringPreference(
                                                    context, "genu_user", responseData.optString(
                                                        "user_id", model.getUserId() ?: ""
                                                    )
                                                )
                                                SharedPrefUtils.setStringPreference(
                                                    context, "nick_name",
                                                    responseData.optString(
                                                        "nickname",
                                                        model.getNickname() ?: ""
                                                    )
                                                )
                                                // Runs after every preference above is written, so
                                                // the socket step and the activity switch both
                                                // follow the stored new identity.
                                                NavigatorRegistry.getUiNavigator()
                                                    ?.socketConnectDisconnect(context)
                                                // currentTab is passed through unchanged from the
                                                // caller of openBottomSheetForSwitchProfile.
                                                Utility.switchFeedActivity(context, currentTab)
                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            }
                                        }

                                        override fun onFailure(error: String) {
                                        }
                                    }, "POST", true
                                )
                            } catch (e: Exception) {
                                // A failure while building or sending the request is only logged;
                                // the sheet is already dismissed and the stored profile is
                                // unchanged.
                                Utility.showLogException(e)
                            }

                            // This sits outside the listener, so the event is sent once the
                            // request has been issued, whatever the server later answers.
                            val events: HashMap<String, String> = HashMap<String, String>()
                            events.put("event_record_screen", "profile")
                            events.put("event_target_screen", "none")
                            GenuInApplication.getInstance()
                                ?.sendEventLogs(context, "Profile Switched", events)
                        }
                    }
                })
            )
            // The view is attached only after rvOptions has its layout manager and adapter, so the
            // list is complete when the sheet first shows.
            bottomSheetDialog.setContentView(bottomSheetView)
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.show()

            // Sent once for each time the picker is actually shown, after show() is called.
            val events: HashMap<String, String> = HashMap<String, String>()
            events.put("event_record_screen", "profile")
            events.put("event_target_screen", "none")
            GenuInApplication.getInstance()
                ?.sendEventLogs(context, "Profile Picker Opened", events)
        }
    }

    /** True when the account has more than one profile cached in SharedPreferences. */
    fun isMoreThanOneProfile(context: Context): Boolean {
        // Uses the same parsing steps as the picker, so this answer matches whether
        // openBottomSheetForSwitchProfile would show a sheet.
        var userModels: ArrayList<UserModel> = ArrayList<UserModel>()
        val profileDataStr: String? =
            SharedPrefUtils.getStringPreference(context, "user_profiles")
        val typeToken: TypeToken<ArrayList<UserModel>?> =
            object : TypeToken<ArrayList<UserModel>?>() {
            }
        val list: MutableList<UserModel?>? = Gson().fromJson(profileDataStr, typeToken.type)
        if (list != null && !list.isEmpty()) {
            userModels = list as ArrayList<UserModel>
        }

        // A missing or empty cache and a single profile all give false; only two or more give
        // true.
        return userModels.size > 1
    }

    /** Non-null BrandModel if the active profile is a brand; null otherwise. */
    fun isCurrentUserBrandProfile(context: Context): BrandModel? {
        // The active profile's id, compared below against each cached profile's getUserId().
        val currentUserId: String? =
            SharedPrefUtils.getStringPreference(context, "genu_user")

        val profileDataStr: String? =
            SharedPrefUtils.getStringPreference(context, "user_profiles")
        val typeToken: TypeToken<ArrayList<UserModel>?> =
            object : TypeToken<ArrayList<UserModel>?>() {
            }
        val list: MutableList<UserModel?>? = Gson().fromJson(profileDataStr, typeToken.type)
        if (list != null && !list.isEmpty()) {
            // The first profile whose id equals the active one decides the result, and its
            // getBrand() is returned as it is. That value may itself be null for a matching
            // profile.
            for (userModel in list as ArrayList<UserModel>) {
                if (currentUserId == userModel.getUserId()) return userModel.getBrand()
            }
        }

        // Also reached when the cache is missing, empty, or holds no profile matching the active
        // id.
        return null
    }

    /**
     * Serialises the supplied JSONArray into SharedPreferences and passes the
     * optional [onWriteComplete] callback on to the preference write.
     */
    @JvmOverloads
    fun saveUserProfiles(
        context: Context,
        userProfilesJson: JSONArray,
        onWriteComplete: (() -> Unit)? = null
    ) {
        // Stores the array's compact toString() text, which is exactly what the three readers pass
        // to Gson. onWriteComplete goes to SharedPrefUtils unchanged, as null when omitted;
        // @JvmOverloads lets Java callers leave it out.
        SharedPrefUtils.setStringPreference(
            context, "user_profiles",
            userProfilesJson.toString(), onWriteComplete
        )
    }
}
