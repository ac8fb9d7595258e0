/*
 * Reads the launch extras once in onCreate into public fields that the loop-creation fragments
 * read and fill. It then seeds actionList with the privacy defaults for the loop's type and, when
 * a community id is given, requests that community's details. The form state ends in
 * callAPIForCreateGroupWithoutVideo, which posts it as one JSON body and reports the created loop
 * through EventBus. Subclasses can change how the screen closes by overriding onPullComplete.
 */
package com.lanmedor.ui.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.remote.webservices.APIServiceCallback
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.data.eventbus.LoopVideoAPICompleteEvent
import com.lanmedor.ui.data.model.ModToolsSettingsModel
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.ui.fragment.RoundTableVideoFragment
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds what the loop-creation screens share: the community the loop goes into, its name and
 * description, who can see and post in it, the chosen collaborators and the AI-generated details.
 * Extras: community_id, community_model, is_welcome_loop, isFromSignUp, isFromPersonalization,
 * template_id, template_title, template_description. The camera (cameraNavigator) and the AI
 * screens (aiNavigator) are shown in R.id.content when the host registers them.
 */
open class BaseCameraActivity : AppCompatEmbedActivity() {
    var roundTableVideoFragment: RoundTableVideoFragment? = null
    var communityModel: CommunityModel? = null
    /**
     * Set from the community_id extra or from setCommunityId. It decides whether onCreate fetches
     * community details, and it is sent as community_id when the loop is created.
     */
    private var communityId: String? = null
    var isCommunityResponseReady = false
    var isWelcomeLoop = false
    var isFromSignUp = false
    var isFromPersonalization = false
    /**
     * 0 means no template: the create body carries template_id only when this is nonzero.
     */
    var templateId = 0
    /**
     * Prefilled from template_title and template_description, or empty without them; loopDesc also
     * supplies the tags sent with the loop.
     */
    var loopName = ""
    var loopDesc = ""
    var loopAIName: String? = null
    var loopAIDesc: String? = null
    var attemptNoForAIDetailGeneration = 0
    var selectedContacts: ArrayList<ContactsModel>? = null
    var allSettingsList: ArrayList<ModToolsSettingsModel> = ArrayList()

    /** Who can see and who can post in the loop: actions 3 and 5 (type 3), or 4 and 6 (type 4). */
    val actionList = ArrayList<ActionModel>()

    /**
     * Null when there is no community model or its type matches no CommunityType value, which
     * makes actionTypeId fall back to 3.
     */
    val communityType: CommunityType?
        get() = CommunityType.entries.find { it.value == communityModel?.type }

    /** The settings table's type for the loop's actions: 4 in a private community, else 3. */
    val actionTypeId: Int
        get() = if (communityType == CommunityType.PRIVATE_COMMUNITY) 4 else 3

    /** The chosen collaborators' names, as the form shows them. */
    val sendToStr: String
        get() = selectedContacts?.joinToString(", ") {
            // Each contact shows its first name, else its account name, else its phone number, or
            // an empty string if it has none. A contact with only a first name and one with only a
            // phone number give the name, a comma and a space, then the number.
            if (!TextUtils.isEmpty(it.firstName)) it.firstName
            else if (!TextUtils.isEmpty(it.genuin?.name)) it.genuin?.name ?: ""
            else it.phoneNumber ?: ""
        } ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        communityId = extras?.getString("community_id")
        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // one with a cast, and both yield null when the extra or the bundle is absent.
        communityModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getSerializable("community_model", CommunityModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras?.getSerializable("community_model") as CommunityModel?
        }
        // The == true comparisons turn a missing extras bundle into false.
        isWelcomeLoop = extras?.getBoolean("is_welcome_loop", false) == true
        isFromSignUp = extras?.getBoolean("isFromSignUp", false) == true
        isFromPersonalization = extras?.getBoolean("isFromPersonalization", false) == true
        templateId = extras?.getInt("template_id", 0) ?: 0
        loopName = extras?.getString("template_title") ?: ""
        loopDesc = extras?.getString("template_description") ?: ""
        allSettingsList = ModToolsPrivacyManager.getSettings()
        // Runs after communityModel and allSettingsList are set because it reads both through
        // actionTypeId; called earlier, it would always pick the type 3 defaults, even for a
        // private community.
        setDefaultActions()
        // With no community id the defaults stay and no request is made.
        if (!TextUtils.isEmpty(communityId)) {
            // The community's own loop actions, when it has any, replace the defaults.
            val params = HashMap<String, Any>()
            params["community_id"] = communityId ?: ""
            params["mini_object"] = "true"
            BaseAPIService(this, "community/details", true, params,
                CommunityMiniObjectResponseListener(this), "GET_DATA", false)
        }
    }

    /**
     * Only replaces the id sent on creation; it neither refetches the community nor rebuilds
     * actionList.
     */
    fun setCommunityId(id: String?) {
        communityId = id
    }

    /** The table's preselected access type of each action of the loop's type. */
    private fun setDefaultActions() {
        // Cleared first so a repeated call replaces the list instead of appending to it.
        actionList.clear()
        // Uses only the first settings entry of the loop's type; if there is none, or it has no
        // actions, the list stays empty.
        allSettingsList.find { it.type == actionTypeId }?.actions?.forEach { action ->
            actionList.add(ActionModel().apply {
                // A null action id, or an action with no selected access type, is stored as 0.
                actionId = action.id ?: 0
                accessTypeId = action.accessTypes?.find { it.isSelected }?.id ?: 0
            })
        }
    }

    fun showKeyboard(view: View) {
        Utility.showKeyboard(this, view)
    }

    /** Closes the form the way it came in (from below). */
    open fun onPullComplete() {
        finish()
        overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
    }

    /** The AI module's fragments read and fill this activity's loop details. */
    fun goToAutoCreateLoopFragment() {
        // Both AI screens are skipped without any message when NavigatorRegistry has no
        // aiNavigator.
        NavigatorRegistry.aiNavigator?.openAutoCreateCommunityFragment(this, R.id.content)
    }

    fun goToRetryWithPromptFragment() {
        NavigatorRegistry.aiNavigator?.openRetryWithPromptFragment(this, R.id.content)
    }

    /**
     * Creates the loop from the form (loopName, loopDesc, actionList, selectedContacts) with no
     * first video. The created loop is posted as a LoopVideoAPICompleteEvent, which shows the
     * form's success page; a refusal is shown as a toast.
     */
    fun callAPIForCreateGroupWithoutVideo() {
        // Without a network no request is sent and only the no-network toast is shown.
        if (!Utility.isNetworkAvailable(this)) {
            Utility.showToast(this, LanguageManager.getStringFromKeyResourceId(resources, string.n_net_st))
            return
        }
        val body = JSONObject()
        body.put("name", loopName)
        body.put("description", loopDesc)
        body.put("tags", Utility.getHashTagList(loopDesc))
        // A null community id leaves the key out, since JSONObject.put with a null value removes
        // the name.
        body.put("community_id", communityId)
        if (templateId != 0) body.put("template_id", templateId)
        // actionList goes through Gson and back into a JSONArray, so the models are nested as JSON
        // arrays and objects rather than sent as one string.
        body.put("actions", JSONArray(Gson().toJson(actionList)))
        val members = JSONArray()
        // Contacts with an account go by user id, the others by phone number.
        selectedContacts?.forEach {
            // A contact with no account and no phone number adds an empty object, because put with
            // null adds nothing.
            members.put(
                if (it.genuin == null) JSONObject().put("phone_number", it.phoneNumber)
                else JSONObject().put("user_id", it.genuin?.uuid)
            )
        }
        // An empty or null selection sends no members key at all.
        if (members.length() > 0) body.put("members", members)
        BaseAPIService(this, "conversation", body.toString(), true, object : APIServiceCallback {
            override fun onSuccess(response: JSONObject) {
                // The whole response is parsed as a LoopsModel; a null chatId is posted as an
                // empty createdLoopId.
                val loop = Gson().fromJson(response.toString(), LoopsModel::class.java)
                EventBus.getDefault().post(LoopVideoAPICompleteEvent().apply {
                    loopsModel = loop
                    createdLoopId = loop.chatId ?: ""
                })
            }

            override fun onFailure(error: String?) {
                Utility.showToast(this@BaseCameraActivity, error)
            }
        }, "POST", true)
    }
}
