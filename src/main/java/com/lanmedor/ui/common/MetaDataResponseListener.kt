/*
 * Reads a deep-link metadata response and records what the link points to in static fields of
 * Constants, where other code reads them to act on the link. The constructor's DeepLinkType
 * decides which data fields are required and which NotificationType value goes into
 * DEEP_LINK_TYPE, and action further splits community and conversation links. For most types, a
 * missing required field or a thrown exception finishes the activity only when no app navigator is
 * registered, and the callback is not called. Otherwise callback(true) runs, and a
 * DeepLinkActivity host then gets DeepLinkHandler.handlePendingDeepLink. CB_INVITE and USER links
 * without their key instead call back and return at once.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.text.TextUtils

import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.core.enums.DeepLinkType
import com.lanmedor.ui.core.enums.NotificationType
import com.lanmedor.ui.ui.activity.DeepLinkActivity
import com.google.gson.Gson

import org.json.JSONObject

class MetaDataResponseListener(private val type: DeepLinkType, private val activity: Activity, private val username: String, private val inviteId: String, private val callback: (Boolean) -> Unit, private val action: String) : ResponseListener {

    override fun onSuccess(response: String) {
        // Set by a branch whose required key is missing or by the catch; it picks between
        // finishing and calling back at the end.
        var shouldFinishApp = false
        try {
            // Set before parsing, so it stays true even when the response later proves unusable.
            Constants.IS_DEEP_LINK_CALLED = true
            val responseObj = JSONObject(response)
            val dataObject = responseObj.getJSONObject("data")
            // A type that matches none of the branches below leaves DEEP_LINK_TYPE unchanged and
            // still reaches callback(true).
            if (type == DeepLinkType.BRAND_DETAIL) {
                if (dataObject.has("brand")) {
                    val brandObject = dataObject.getJSONObject("brand")

                    val gson = Gson()
                    Constants.DEEP_LINK_BRAND_OBJ = gson.fromJson(brandObject.toString(), BrandModel::class.java)
                    Constants.DEEP_LINK_TYPE = NotificationType.BRAND_DETAIL.value
                } else {
                    shouldFinishApp = true
                }
            } else if (type == DeepLinkType.BRAND) {
                if (dataObject.has("brand")) {
                    val brandObject = dataObject.getJSONObject("brand")

                    val gson = Gson()
                    Constants.DEEP_LINK_BRAND_OBJ = gson.fromJson(brandObject.toString(), BrandModel::class.java)
                    Constants.DEEP_LINK_INVITE_FROM_USERNAME = username
                    Constants.DEEP_LINK_TYPE = NotificationType.BRAND_UPGRADE.value
                } else {
                    shouldFinishApp = true
                }
            } else if (type == DeepLinkType.CB_INVITE) {
                if (dataObject.has("brand")) {
                    val brandObject = dataObject.getJSONObject("brand")

                    val gson = Gson()
                    Constants.DEEP_LINK_BRAND_OBJ = gson.fromJson(brandObject.toString(), BrandModel::class.java)
                    // isNull is true for both an absent key and a JSON null, so in those cases the
                    // previously stored phone, and likewise the email, is left as it was.
                    if (!dataObject.isNull("phone")) {
                        val phone = dataObject.optString("phone", "")
                        Constants.DEEP_LINK_INVITED_USER_PHONE = phone
                    }
                    if (!dataObject.isNull("email")) {
                        val email = dataObject.optString("email", "")
                        Constants.DEEP_LINK_INVITED_USER_EMAIL = email
                    }
                    Constants.DEEP_LINK_INVITE_ID = inviteId
                    Constants.DEEP_LINK_TYPE = NotificationType.CB_INVITE.value

                } else {
                    // Unlike the brand branches above, a missing brand here calls back and returns
                    // at once, so handlePendingDeepLink is skipped.
                    if (NavigatorRegistry.appNavigator == null) {
                        activity.finish()
                    }
                    callback(true)
                    return
                }
            } else if (type == DeepLinkType.COMMUNITY) {
                // getString throws when community_id is absent, which lands in the catch and
                // finishes; logged_in_user_role falls back to 0.
                Constants.DEEP_LINK_COMMUNITY_ID = "" + dataObject.getString("community_id")
                Constants.DEEP_LINK_COMMUNITY_LOGGED_IN_USER_ROLE = dataObject.optInt("logged_in_user_role", 0)
                // The action is compared ignoring case: "Join" gives COMMUNITY_JOIN and stores the
                // inviting username, while any other action, including an empty one, gives
                // COMMUNITY_DETAIL.
                if (action.equals("join", true)) {
                    Constants.DEEP_LINK_TYPE = NotificationType.COMMUNITY_JOIN.value
                    Constants.DEEP_LINK_INVITE_FROM_USERNAME = username
                } else {
                    Constants.DEEP_LINK_TYPE = NotificationType.COMMUNITY_DETAIL.value
                }
            } else if (type == DeepLinkType.USER) {
                if (dataObject.has("user_id")) {
                    Constants.DEEP_LINK_USER_ID = "" + dataObject.getString("user_id")
                    // Builds a contact from flat response fields; any missing field becomes an
                    // empty string, or false for is_avatar, and the phone number is always empty.
                    val contactsModel = ContactsModel()
                    val genuin = ContactsModel.Genuin()
                    genuin.uuid = dataObject.optString("user_id", "")
                    genuin.name = dataObject.optString("name", "")
                    val bio = dataObject.optString("bio", "")
                    if(!TextUtils.isEmpty(bio)) {
                        genuin.bio = bio
                    } else {
                        genuin.bio = ""
                    }
                    genuin.userName = dataObject.optString("nickname", "")
                    genuin.isAvatar = dataObject.optBoolean("is_avatar", false)
                    genuin.profileImage = dataObject.optString("profile_image", "")
                    genuin.profileImageL = dataObject.optString("profile_image_l", "")
                    genuin.profileImageM = dataObject.optString("profile_image_m", "")
                    genuin.profileImageS = dataObject.optString("profile_image_s", "")
                    contactsModel.phoneNumber = ""
                    contactsModel.firstName = dataObject.optString("name", "")
                    contactsModel.genuin = genuin
                    Constants.DEEP_LINK_CONTACT_OBJ = contactsModel
                    Constants.DEEP_LINK_TYPE = NotificationType.PROFILE_REDIRECT.value
                } else {
                    if (NavigatorRegistry.appNavigator == null) {
                        activity.finish()
                    }
                    callback(true)
                    return
                }
            } else if (type == DeepLinkType.CONVERSATION || type == DeepLinkType.CONVERSATION_VIDEO) {
                if (dataObject.has("chat_id")) {
                    // Example: with action "subscribe", CONVERSATION maps to SUBSCRIBE_DETAILS and
                    // CONVERSATION_VIDEO maps to SUBSCRIBE; an empty or unrecognised action maps
                    // to LOOP_DETAIL or REPLY_RT respectively.
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("comment", true)) {
                            Constants.DEEP_LINK_TYPE = NotificationType.RT_COMMENT.value
                        } else if (action.equals("subscribe", true)) {
                            if (type == DeepLinkType.CONVERSATION) {
                                Constants.DEEP_LINK_TYPE = NotificationType.SUBSCRIBE_DETAILS.value
                            } else {
                                Constants.DEEP_LINK_TYPE = NotificationType.SUBSCRIBE.value
                            }
                        } else if (action.equals("repost", true)) {
                            Constants.DEEP_LINK_TYPE = NotificationType.REPOST.value
                        } else if (action.equals("report", true)) {
                            Constants.DEEP_LINK_TYPE = NotificationType.REPORT.value
                        } else {
                            if (type == DeepLinkType.CONVERSATION) {
                                Constants.DEEP_LINK_TYPE = NotificationType.LOOP_DETAIL.value
                            } else {
                                Constants.DEEP_LINK_TYPE = NotificationType.REPLY_RT.value
                            }
                        }
                    } else {
                        if (type == DeepLinkType.CONVERSATION) {
                            Constants.DEEP_LINK_TYPE = NotificationType.LOOP_DETAIL.value
                        } else {
                            Constants.DEEP_LINK_TYPE = NotificationType.REPLY_RT.value
                        }
                    }
                    // chat_id is known to be present from the has check, while message_id is
                    // optional and defaults to an empty string.
                    Constants.DEEP_LINK_CHAT_ID = "" + dataObject.getString("chat_id")
                    Constants.DEEP_LINK_VIDEO_ID = dataObject.optString("message_id", "")
                } else {
                    shouldFinishApp = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            shouldFinishApp = true
        }
        // This shared ending runs unless a CB_INVITE or USER branch already returned.
        if (shouldFinishApp) {
            if (NavigatorRegistry.appNavigator == null) {
                activity.finish()
            }
        } else {
            callback(true)
            if (activity is DeepLinkActivity) {
                DeepLinkHandler.handlePendingDeepLink(activity)
            }
        }
    }


    /**
     * The error body is expected to be JSON; if it is not, the catch sets shouldFinishApp and
     * nothing else is recorded.
     */
    override fun onFailure(error: String) {
        var shouldFinishApp = false
        try {
            var errorObject = JSONObject(error)
            val code = errorObject.optString("code", "")
            // Only codes 5245 and 5246 are treated as carrying a brand, which is stored as a
            // CB_INVITE link together with the code.
            if (code.equals("5245", true) || code.equals("5246", true)) {
                val dataObject = errorObject.getJSONObject("data")
                // If those codes come without a brand, nothing is stored, but the callback still
                // runs below.
                if (dataObject.has("brand")) {
                    val brandObject = dataObject.getJSONObject("brand")
                    val gson = Gson()
                    Constants.DEEP_LINK_BRAND_OBJ = gson.fromJson(brandObject.toString(), BrandModel::class.java)
                    Constants.DEEP_LINK_INVITATION_ERROR_CODE = code
                    Constants.DEEP_LINK_TYPE = NotificationType.CB_INVITE.value
                    Constants.IS_DEEP_LINK_CALLED = true
                }
            } else {
                val message = errorObject.optString("message", "")
                // For any other code, the message is shown as a toast and the flow still continues
                // to callback(true).
                Utility.showToast(activity, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            shouldFinishApp = true
        }
        if (shouldFinishApp) {
            if (NavigatorRegistry.appNavigator == null) {
                activity.finish()
            }
        } else {
            // The invited user id is cleared on every failure that parsed without throwing, before
            // the callback runs.
            Constants.DEEP_LINK_INVITED_USER_ID = ""
            callback(true)
            if (activity is DeepLinkActivity) {
                DeepLinkHandler.handlePendingDeepLink(activity)
            }
        }
    }
}
