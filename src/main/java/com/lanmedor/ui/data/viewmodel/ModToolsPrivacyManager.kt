/*
 * Builds the moderation-settings catalogue from an embedded JSON template, and drives the bottom
 * sheets and labels for community type, loop visibility and posting rights. getSettings parses the
 * template into ModToolsSettingsModel lists. The other methods search such a list in three steps:
 * a type, then an action by id inside it, then an access type by id. They set isSelected or
 * isDisabled flags on those model objects and bind titles and icons to views or adapters. A second
 * group shows a member's profile sheet, picks its actions from the viewer's role and the tapped
 * member's role, and sends taps through confirmation or error dialogs. Add and remove operations
 * call BaseAPIService and post a ModActionEvent on the default EventBus when the call succeeds.
 */
package com.lanmedor.ui.data.viewmodel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.drawable
import com.lanmedor.core.R.id
import com.lanmedor.core.R.layout
import com.lanmedor.core.R.string
import com.lanmedor.core.R.style
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.CommunityMembershipManager
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.core.interfaces.CommunityTypeSelectListener
import com.lanmedor.ui.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.ui.data.eventbus.ModActionEvent
import com.lanmedor.ui.data.model.ModToolsSettingsModel
import com.lanmedor.ui.ui.activity.DisplayPictureActivity
import com.lanmedor.ui.ui.adapter.CommunityPrivacyOptionsAdapter
import com.lanmedor.ui.ui.adapter.ModToolsOptionsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.util.Objects

/**
 * Keeps no state of its own. Every method works only on its arguments, so callers own the settings
 * lists and the selection and disabled flags written into them.
 */
object ModToolsPrivacyManager {

    fun getSettings(): ArrayList<ModToolsSettingsModel> {
        // Parses the template again on every call. Each returned list therefore holds new model
        // objects, and flags set on one list never show up in another. A missing "data" or
        // "action_types" key throws JSONException.
        val jsonObject = JSONObject(getSettingsJson())
        val dataObject = jsonObject.getJSONObject("data")
        val actionTypes: JSONArray = dataObject.getJSONArray("action_types")

        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic ArrayList<ModToolsSettingsModel> type
        // at runtime, so Gson builds model objects instead of plain maps.
        val listType = object : TypeToken<ArrayList<ModToolsSettingsModel>>() {}.type
        return gson.fromJson(actionTypes.toString(), listType)
    }

    /**
     * Shows a single-choice sheet of community types. filter returns a new list that reuses the
     * same model objects, so the isSelected marks made below stay on the caller's allSettingsList
     * entries. When selectedType matches no public or private entry, no item is marked.
     */
    fun openBottomSheetForCommunityType(
        context: Activity,
        allSettingsList: ArrayList<ModToolsSettingsModel>,
        selectedType: Int,
        communityTypeSelectListener: CommunityTypeSelectListener,
    ) {
        // Keep only the public and private community settings
        val communityTypes =
            allSettingsList.filter { it.type == CommunityType.PUBLIC_COMMUNITY.value || it.type == CommunityType.PRIVATE_COMMUNITY.value }
        //select default
        communityTypes.forEach { item -> item.isSelected = item.type == selectedType }

        // All sheets in this object use the same bottom-sheet theme; mod_tools layout supplies a
        // title and a RecyclerView for the options.
        val dialog = BottomSheetDialog(context, style.AppBottomSheetDialogTheme)
        val bottomSheetView: View = context.layoutInflater.inflate(R.layout.bottom_sheet_mod_tools, null)
        val tvTitle: CustomTextView = bottomSheetView.findViewById(R.id.tvTitle)
        val rvPrivacyOptions: RecyclerView = bottomSheetView.findViewById(R.id.rvPrivacyOptions)

        rvPrivacyOptions.layoutManager = LinearLayoutManager(context)
        // The wrapper closes the sheet first and then passes the picked type on unchanged. The
        // caller's listener therefore runs only after the sheet is gone.
        val adapter = CommunityPrivacyOptionsAdapter(context, communityTypes, object : CommunityTypeSelectListener {
            override fun onCommunityTypeSelected(type: Int) {
                dialog.dismiss()
                communityTypeSelectListener.onCommunityTypeSelected(type)
            }
        })
        rvPrivacyOptions.adapter = adapter

        // The title is resolved through LanguageManager from a key resource, like every other
        // user-facing string in this object.
        tvTitle.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.com_typ)
        dialog.setContentView(bottomSheetView)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Lists the access types of one action as choices. The action is looked up only inside the
     * type matching actionType, so an action id that belongs to another type is not found.
     */
    fun openBottomSheetForPrivacyOptions(
        context: Activity,
        allSettingsList: ArrayList<ModToolsSettingsModel>,
        actionType: Int,
        actionId: Int,
        selectedAccessTypeId: Int,
        modToolsPrivacyOptionListener: ModToolsPrivacyOptionListener,
    ) {
        val typeModel = allSettingsList.find { it.type == actionType }
        val actionModel = typeModel?.actions?.find { it.id == actionId }

        //select default
        val accessTypes = actionModel?.accessTypes
        // Marks the options in place on the shared models, so the mark persists in allSettingsList
        // after the sheet closes. If selectedAccessTypeId matches no option, every option ends up
        // unselected.
        if (!accessTypes.isNullOrEmpty()) { accessTypes.forEach { item -> item.isSelected = item.id == selectedAccessTypeId } }

        val dialog = BottomSheetDialog(context, style.AppBottomSheetDialogTheme)
        val bottomSheetView: View = context.layoutInflater.inflate(R.layout.bottom_sheet_mod_tools, null)
        val tvTitle: CustomTextView = bottomSheetView.findViewById(R.id.tvTitle)
        val rvPrivacyOptions: RecyclerView = bottomSheetView.findViewById(R.id.rvPrivacyOptions)

        rvPrivacyOptions.layoutManager = LinearLayoutManager(context)
        // When the type or the action is not found, adapter and title stay null. The sheet still
        // opens, empty and without a title.
        val adapter = actionModel?.let {
            ModToolsOptionsAdapter(context, it, object : ModToolsPrivacyOptionListener {
                // Like the community-type sheet, this closes before forwarding, and it forwards
                // the action id together with the chosen access type id.
                override fun onOptionSelected(actionId: Int, accessTypeId: Int) {
                    dialog.dismiss()
                    modToolsPrivacyOptionListener.onOptionSelected(actionId, accessTypeId)
                }
            })
        }
        rvPrivacyOptions.adapter = adapter

        tvTitle.text = actionModel?.prepareTitle(context)
        dialog.setContentView(bottomSheetView)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Shows the chosen access type of one action as read-only text, description and icon. It takes
     * no listener and changes no flags, so nothing can be picked here.
     */
    fun openBottomSheetForWelcomeLoopPrivacyOptions(
        context: Activity,
        allSettingsList: ArrayList<ModToolsSettingsModel>,
        actionType: Int,
        actionId: Int,
        selectedAccessTypeId: Int,
    ) {
        val dialog = BottomSheetDialog(context, style.AppBottomSheetDialogTheme)
        // Uses its own welcome layout, which has a single option row instead of a list.
        val bottomSheetView: View = context.layoutInflater.inflate(R.layout.bottom_sheet_welcome_mod_tools, null)
        val tvTitle: CustomTextView = bottomSheetView.findViewById(R.id.tvTitle)
        val ivIcon: CustomImageView = bottomSheetView.findViewById(R.id.ivIcon)
        val tvOptionTitle: CustomTextView = bottomSheetView.findViewById(R.id.tvOptionTitle)
        val tvOptionDesc: CustomTextView = bottomSheetView.findViewById(R.id.tvOptionDesc)

        val typeModel = allSettingsList.find { it.type == actionType }
        val actionModel = typeModel?.actions?.find { it.id == actionId }
        // Example with the embedded settings: actionType 4, actionId 4 and selectedAccessTypeId 8
        // resolve to the access type with title gp_vis_mem and icon ic_genuin_group. A miss at any
        // step leaves every later lookup null, so the texts are set to null.
        val accessTypeModel = actionModel?.accessTypes?.find { it.id == selectedAccessTypeId }

        tvTitle.text = actionModel?.prepareTitle(context)
        tvOptionTitle.text = accessTypeModel?.prepareTitle(context)
        tvOptionDesc.text = accessTypeModel?.prepareDescription(context)
        // The icon is only set when the access type has one; otherwise the layout's default image
        // stays.
        accessTypeModel?.icon?.let { ivIcon.setImageResource(it) }

        dialog.setContentView(bottomSheetView)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Binds one community type's title and, when an image view is given, its icon.
     */
    fun setCommunityTypeUI(
        context: Context,
        allSettingsList: ArrayList<ModToolsSettingsModel>?,
        type: Int?,
        tvCommunityType: TextView,
        ivCommunityType: ImageView? = null
    ) {
        // Unlike the other lookups this uses first, which throws NoSuchElementException when the
        // list is non-null but has no entry with this type. A null list skips the lookup, and the
        // text is then set to null.
        val typeModel = allSettingsList?.first { it.type == type }
        typeModel?.icon?.let { ivCommunityType?.setImageResource(it)}
        tvCommunityType.text = typeModel?.prepareTitle(context)
    }

    /**
     * Uses the same three-step lookup as the sheets to show a saved choice in a settings row. Any
     * null id or miss sets both texts to null and leaves the image as it was.
     */
    fun setModActionUI(
        context: Context,
        allSettingsList: ArrayList<ModToolsSettingsModel>?,
        type: Int?,
        actionId: Int?,
        accessTypeId: Int?,
        tvActionTitle: TextView,
        tvActionTypeTitle: TextView,
        ivActionImage: ImageView? = null,
    ) {
        val typeModel = allSettingsList?.find { it.type == type }
        val actionModel = typeModel?.actions?.find { it.id == actionId }
        // A null accessTypeId matches nothing, because every access type in the template has an
        // id.
        val accessTypeModel = actionModel?.accessTypes?.find { it.id == accessTypeId }

        tvActionTitle.text = actionModel?.prepareTitle(context)
        tvActionTypeTitle.text = accessTypeModel?.prepareTitle(context)
        accessTypeModel?.icon?.let { ivActionImage?.setImageResource(it) }
    }

    /**
     * Reconciles the posting choice with the visibility choice. It flags the post access types
     * that the chosen visibility access type rules out, and returns the post access type id to
     * keep. It returns 0 when no id can be found.
     */
    fun checkForDisabledAccessType(
        allSettingsList: ArrayList<ModToolsSettingsModel>?,
        type: Int?,
        seeActionId: Int?,
        seeActionTypeId: Int?,
        postActionId: Int?,
        postAccessTypeId: Int?,
    ) : Int {
        var selectedAccessType = 0
        // Both actions are looked up inside the same type, so seeActionId and postActionId must
        // belong to that type.
        val typeModel = allSettingsList?.find { it.type == type }

        val mainActionModel = typeModel?.actions?.find { it.id == seeActionId }
        val mainAccessTypeModel = mainActionModel?.accessTypes?.find { it.id == seeActionTypeId }
        val postActionModel = typeModel?.actions?.find { it.id == postActionId }

        // Only the chosen visibility access type's own list counts, so switching visibility
        // changes which post options are flagged.
        val disabledAccessTypes = mainAccessTypeModel?.disabledAccessTypes
        val postAccessTypes = postActionModel?.accessTypes

        // In the embedded settings each disabled_access_types list holds one id. The nested loop
        // therefore flags exactly that post option and clears all others. With no disabled list,
        // every post option is re-enabled, so flags from an earlier visibility choice are cleared.
        if (!disabledAccessTypes.isNullOrEmpty() && !postAccessTypes.isNullOrEmpty()) {
            disabledAccessTypes.forEach { item -> postAccessTypes.forEach { itemNew -> itemNew.isDisabled = itemNew.id == item}  }
        } else if (!postAccessTypes.isNullOrEmpty()) {
            postAccessTypes.forEach { itemNew -> itemNew.isDisabled = false}
        }

        // Example with the embedded settings: type 3, see action 3 with access 6, post action 5
        // with access 9. Access 6 disables [9], so 9 is flagged, 10 is cleared, and since 9 is the
        // current pick the result falls back to 10. With see access 5 there is no disabled list,
        // so 9 is returned unchanged.
        if (mainAccessTypeModel?.disabledAccessTypes?.contains(postAccessTypeId) == true) {
            // The selected post access type is disabled, so fall back to another one
            val otherAccessType = postActionModel?.accessTypes?.find { it.id != postAccessTypeId }
            otherAccessType?.id?.let { selectedAccessType = it }
        } else {
            // A null postAccessTypeId also leaves the result at 0.
            postAccessTypeId?.let{ selectedAccessType = it }
        }
        return selectedAccessType
    }

    /**
     * Sets the visibility icon and label for a profile's loops from its action list. A null or
     * empty list, or a list without a visibility action, leaves both views as they were.
     * isLongVersion picks the longer sentence-style strings over the short labels.
     */
    fun setUIForWhoCanSeeLoopProfile(context: Activity, actionList: ArrayList<ActionModel>?, imageView: ImageView?, textView: TextView?, isLongVersion: Boolean = false) {
        if (!actionList.isNullOrEmpty()) {
            // Action ids 3 and 4 are the visibility actions of types 3 and 4 in the embedded
            // settings; the first action with either id wins.
            val loopVisibilityAction = actionList.find { arrayOf(3, 4).contains(it.actionId) }
            if (loopVisibilityAction != null) {
                when {
                    // The template pairs access 5 with ic_everyone and access 7 with
                    // ic_community_members. Every other id, including 6, 8 and unknown ids, falls
                    // to the group case and shows the group icon.
                    loopVisibilityAction.accessTypeId == 5 -> {
                        imageView?.setImageResource(R.drawable.ic_everyone)
                        if (isLongVersion) { textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.vis_pst_ev)
                        } else textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.gp_vis_all)
                    }
                    loopVisibilityAction.accessTypeId == 7 -> {
                        imageView?.setImageResource(drawable.ic_community_members)
                        if (isLongVersion) { textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.vis_pst_com_mem)
                        } else textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.vis_com_mems)
                    }
                    else -> { // GROUP_MEMBERS
                        imageView?.setImageResource(R.drawable.ic_genuin_group)
                        if (isLongVersion) { textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.vis_pst_grp_mem)
                        } else textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.gp_vis_mem)
                    }
                }
            }
        }
    }

    /**
     * Chooses the icon and label shown when a profile has no loops. Unlike the method above it
     * also sets the image's visibility. Its else branch covers access 5 and any unknown id, while
     * 6 and 8 share the group case. A null list or no visibility action leaves the views as they
     * were.
     */
    fun setUIForEmptyProfileLoop(context: Activity, actionList: ArrayList<ActionModel>?, imageView: ImageView?, textView: TextView?, isBrandProfile: Boolean) {
       val loopVisibilityAction = actionList?.find { arrayOf(3, 4).contains(it.actionId) }
        if (loopVisibilityAction != null) {
            when (loopVisibilityAction.accessTypeId) {
                6, 8 -> {
                    imageView?.visibility = View.VISIBLE
                    imageView?.setImageResource(R.drawable.ic_genuin_group)
                    textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.gp_vis_mem)
                }
                7 -> {
                    imageView?.visibility = View.VISIBLE
                    imageView?.setImageResource(drawable.ic_community_members)
                    textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.vis_com_mems)
                }
                else -> {
                    // Brand profiles hide the icon and show no_pst_pg instead of the everyone
                    // label. Other profiles show the everyone icon and make it visible again.
                    if (isBrandProfile) {
                        imageView?.visibility = View.GONE
                        textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.no_pst_pg)
                    } else {
                        imageView?.visibility = View.VISIBLE
                        imageView?.setImageResource(R.drawable.ic_everyone)
                        textView?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.gp_vis_all)
                    }
                }
            }
        }
    }

    /**
     * Leaders and moderators may always create loops. Members may create one only when the first
     * action has access type 1 or 3, the ids the template gives the com_cr_gp_all option in types
     * 1 and 2. Only index 0 is checked, so the creation action must come first. Any other role, or
     * a member with a null or empty list, gets false.
     */
    fun isLoopCreationAllowed(role: Int, actionList: List<ActionModel>?): Boolean {
        return if (role == CommunityMemberRole.LEADER.value || role == CommunityMemberRole.MODERATOR.value) {
            true
        } else role == CommunityMemberRole.MEMBER.value && !actionList.isNullOrEmpty() &&
                (actionList[0].accessTypeId == 1 ||
                        actionList[0].accessTypeId == 3)
    }

    /**
     * Shows a static info sheet; its layout carries all the content and nothing is bound to it.
     */
    fun openBottomSheetForPrivateCommunityInfo(context: Activity) {
        val dialog = BottomSheetDialog(context, style.AppBottomSheetDialogTheme)
        val bottomSheetView: View = context.layoutInflater.inflate(R.layout.bottom_sheet_privacy_info, null)
        dialog.setContentView(bottomSheetView)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Opens the profile sheet for a tapped member, or goes straight to the profile when the
     * viewer's role leaves nothing to offer there. Header fields are bound first. Then the role
     * branch either returns early, and the sheet is never shown, or sets up its action labels and
     * falls through to show it.
     */
    fun openBottomSheetDialogForModAction(context: Activity, clickedMember: MembersModel,
                                          loggedInUserRole: Int, communityModel: CommunityModel?, contactListHashMap: HashMap<String, ContactsModel>?) {

        // This string preference is compared with clickedMember.userId to tell whether viewers
        // tapped their own entry.
        val loggedInUserId = SharedPrefUtils.getStringPreference(context, "genu_user")
        val bottomSheetDialog = BottomSheetDialog(context, style.AppBottomSheetDialogTheme)
        val bottomSheetView: View = context.layoutInflater.inflate(R.layout.bottom_sheet_profile, null)
        val bvProfileBadge: BrandProfileBadgeView = bottomSheetView.findViewById(R.id.llProfileBadge)
        val llClose: CustomLinearLayout = bottomSheetView.findViewById(R.id.llClose)
        val dpMemberDp: DisplayPictureView = bottomSheetView.findViewById(R.id.llMemberDp)
        val tvMemberName: CustomTextView = bottomSheetView.findViewById(R.id.tvMemberName)
        val tvMemberUserName: CustomTextView = bottomSheetView.findViewById(R.id.tvMemberUserName)
        val tvMemberBio: CustomTextView = bottomSheetView.findViewById(R.id.tvMemberBio)
        val tvViewProfile: CustomTextView = bottomSheetView.findViewById(R.id.tvBlackLabel)
        // Made visible up front; the branch for contacts without a nickname hides it again.
        tvViewProfile.visibility = View.VISIBLE
        val tvLeaveChannel: CustomTextView = bottomSheetView.findViewById(R.id.tvRedLabel)
        val tvRemoveAdmin: CustomTextView = bottomSheetView.findViewById(R.id.tvBlueLabel)
        val llMiddle: CustomLinearLayout = bottomSheetView.findViewById(R.id.llMiddle)
        val rlDpview: RelativeLayout = bottomSheetView.findViewById(R.id.rlMemberProfilePicView)

        // The brand badge only appears for members with a brand and is hidden for all others.
        if(clickedMember.brand != null){
            bvProfileBadge.visibility = View.VISIBLE
            bvProfileBadge.setBrandBadge(clickedMember.brand)
        }
        else{
            bvProfileBadge.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(clickedMember.bio)) {
            tvMemberBio.visibility = View.VISIBLE
            tvMemberBio.text = clickedMember.bio
        } else {
            tvMemberBio.visibility = View.GONE
        }

        // Members with a nickname show @nickname and, when present, their name. Members without
        // one are treated as phone contacts. Their name comes from the contacts map keyed by
        // phone, and the user-name row shows the phone with a plus sign added, formatted for the
        // device's country. With no nickname and no map, both texts keep their layout defaults.
        if (!TextUtils.isEmpty(clickedMember.nickname)) {
            tvMemberUserName.text = String.format("@%s", clickedMember.nickname)
            if (!TextUtils.isEmpty(clickedMember.name)) tvMemberName.text = clickedMember.name
        } else if (contactListHashMap != null){
            if (contactListHashMap.containsKey(clickedMember.phone)) {
                // containsKey was checked just above, so this lookup only yields null if the map
                // stores a null value for that phone.
                tvMemberName.text = Objects.requireNonNull(contactListHashMap[clickedMember.phone])!!.firstName
            }
            tvMemberUserName.text =  PhoneNumberUtils.formatNumber( String.format("+%s", clickedMember.phone), Utility.getDeviceCountryCode(context))
        }

        // Contacts without a nickname get the placeholder avatar instead of a profile image.
        if (!TextUtils.isEmpty(clickedMember.nickname)) {
            dpMemberDp.setDpWithImage(context, clickedMember.isAvatar, clickedMember.profileImage, "", false)
        } else {
            dpMemberDp.setPlaceHolderContactDp()
        }

        dpMemberDp.setOnClickListener {
            // The full picture opens only for members with both a nickname and a profile image.
            // The screen animates from rlDpview under the shared-element name dpView and receives
            // the image and the avatar flag.
            if (!TextUtils.isEmpty(clickedMember.nickname) && !TextUtils.isEmpty(clickedMember.profileImage)) {
                val intent = Intent(context, DisplayPictureActivity::class.java)
                intent.putExtra("profile_image", clickedMember.profileImage)
                intent.putExtra("is_anim", clickedMember.isAvatar)
                val options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context, rlDpview, "dpView"
                )
                context.startActivity(intent, options.toBundle())
            }
        }

        // Viewers with no role never see the sheet. Taps on contacts without a nickname do
        // nothing, and taps on anyone else open that profile.
        if (loggedInUserRole == CommunityMemberRole.NONE.value) {
            if (TextUtils.isEmpty(clickedMember.nickname)) {
                return
            }
            else {
                goToProfileDetails(context, clickedMember)
                return
            }
        } else if (loggedInUserRole == CommunityMemberRole.MEMBER.value) {
            // Plain members get a sheet only for their own entry, which offers to view their
            // profile or leave the community. Tapping anyone else opens that profile, and contacts
            // without a nickname do nothing.
            if (TextUtils.isEmpty(clickedMember.nickname)) {
                return
            }
            if (loggedInUserId != clickedMember.userId) {
                goToProfileDetails(context, clickedMember)
                return
            }
            else {
                tvViewProfile.visibility = View.VISIBLE
                tvViewProfile.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_v_pr)
                tvLeaveChannel.visibility = View.VISIBLE
                tvLeaveChannel.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_lv_com)
                tvRemoveAdmin.visibility = View.GONE
                tvViewProfile.setOnClickListener { dismissAndGoToProfile(bottomSheetDialog, context, clickedMember, it) }
                tvLeaveChannel.setOnClickListener { leaveCommunityClicked(bottomSheetDialog, communityModel, context, it) }
            }
        } else if (loggedInUserRole == CommunityMemberRole.MODERATOR.value || loggedInUserRole == CommunityMemberRole.LEADER.value) {
            // For contacts without a nickname, moderators and leaders see only a remove-user
            // action. It is confirmed as a plain removal (isAdmin false).
            if (TextUtils.isEmpty(clickedMember.nickname)) {
                tvViewProfile.visibility = View.GONE
                tvRemoveAdmin.visibility = View.GONE
                tvLeaveChannel.visibility = View.VISIBLE
                tvLeaveChannel.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.rmv_u)
                tvLeaveChannel.setOnClickListener { removeModeratorClicked(bottomSheetDialog, context, communityModel, clickedMember, it) }
            } else if (loggedInUserId == clickedMember.userId) {
                // A leader tapping their own entry goes to their profile. A moderator tapping
                // their own entry is offered the cta_lv_adm action, handled by removeAdminClicked.
                if (loggedInUserRole != CommunityMemberRole.MODERATOR.value) {
                    goToProfileDetails(context, clickedMember)
                    return
                } else {
                    tvViewProfile.visibility = View.VISIBLE
                    tvViewProfile.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_v_pr)
                    tvLeaveChannel.visibility = View.VISIBLE
                    tvLeaveChannel.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_lv_adm)
                    tvRemoveAdmin.visibility = View.GONE
                    tvViewProfile.setOnClickListener { dismissAndViewProfile(bottomSheetDialog, context, clickedMember, it) }
                    tvLeaveChannel.setOnClickListener { removeAdminClicked(bottomSheetDialog, clickedMember, communityModel, context, it) }
                }
            } else if (clickedMember.memberRole == CommunityMemberRole.MODERATOR.value.toString()) {
                // memberRole is a string, so the role value is compared in its toString form.
                // Another moderator can be viewed or, through removeMemberClicked, removed with
                // the admin wording (isAdmin true).
                tvViewProfile.visibility = View.VISIBLE
                tvViewProfile.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_v_pr)
                tvLeaveChannel.visibility = View.VISIBLE
                tvLeaveChannel.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.rmv_a_adm)
                tvRemoveAdmin.visibility = View.GONE
                tvViewProfile.setOnClickListener { dismissAndOpenProfile(bottomSheetDialog, context, clickedMember, it) }
                tvLeaveChannel.setOnClickListener { removeMemberClicked(bottomSheetDialog, clickedMember, communityModel, context, it) }
            } else if (clickedMember.memberRole == CommunityMemberRole.MEMBER.value.toString()) {
                // A regular member can be viewed, removed through removeModeratorOnlyClicked
                // (isAdmin false) or promoted through addModeratorClicked. This is the only branch
                // that shows the third label.
                tvViewProfile.visibility = View.VISIBLE
                tvViewProfile.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_v_pr)
                tvLeaveChannel.visibility = View.VISIBLE
                tvLeaveChannel.text =
                    LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_rmv_mem)
                tvRemoveAdmin.visibility = View.VISIBLE
                tvRemoveAdmin.text =
                    LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_ad_adm)
                tvViewProfile.setOnClickListener {
                    dismissAndShowProfile(
                        bottomSheetDialog,
                        context,
                        clickedMember,
                        it
                    )
                }
                tvLeaveChannel.setOnClickListener { removeModeratorOnlyClicked(bottomSheetDialog, context, communityModel, clickedMember, it) }
                tvRemoveAdmin.setOnClickListener { addModeratorClicked(bottomSheetDialog, context, communityModel, clickedMember, it) }
            } else {
                // Any other member role opens the profile directly, without a sheet.
                goToProfileDetails(context, clickedMember)
                return
            }
        }
        // Reached only by branches that did not return. Viewer roles outside none, member,
        // moderator and leader also land here and show the sheet with only the header bound.
        llClose.setOnClickListener { dismissDialog(bottomSheetDialog, it) }
        // Tapping the middle area also closes the sheet and opens the profile.
        llMiddle.setOnClickListener { dismissAndOpenProfileDetails(bottomSheetDialog, context, clickedMember, it) }
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
    }

    //region Dialog Helpers

    //region helpers for Dialog
    private fun dismissAndGoToProfile(dialog: BottomSheetDialog, activity: Activity, model: MembersModel, it: View) {
        // Each helper below closes the sheet before acting, so the next dialog or screen never
        // opens on top of it. Their View parameters are not used.
        dialog.dismiss()
        goToProfileDetails(activity, model)
    }

    private fun leaveCommunityClicked(bottomSheetDialog: BottomSheetDialog, communityModel: CommunityModel?, activity: Activity, v: View) {
        bottomSheetDialog.dismiss()
        // Without a community model the sheet just closes and nothing is sent.
        if (communityModel != null) {
            CommunityMembershipManager.leaveCommunity(activity, communityModel, "community_detail", AppCompatEmbedActivity.getEPIdentityModel(activity), true, true)
        }
    }

    private fun removeModeratorClicked(bottomSheetDialog: BottomSheetDialog, activity: Activity, communityModel: CommunityModel?, clickedEntityModel: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        // isAdmin false selects the member-removal wording and, after confirmation, reports the id
        // as memberRemovedId.
        showRemoveConfirmDialog(activity, communityModel, clickedEntityModel, false)
    }

    private fun dismissAndViewProfile(bottomSheetDialog: BottomSheetDialog, activity: Activity, model: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        goToProfileDetails(activity, model)
    }

    private fun removeMemberClicked(bottomSheetDialog: BottomSheetDialog, model: MembersModel, communityModel: CommunityModel?, activity: Activity, it: View) {
        bottomSheetDialog.dismiss()
        // Shows the error when the member has a brand whose id equals the community brand's id. A
        // branded member with a null brand id also matches when the community or its brand is
        // null, because both sides are then null.
        val modelBrandId = model.brand?.brandId
        val communityBrandId = communityModel?.brand?.brandId

        if(model.brand != null && modelBrandId == communityBrandId){
            showRemovalErrorDialog(activity, false)
        }
        else{
            // Every other case goes to the admin-wording confirmation.
            showRemoveConfirmDialog(activity, communityModel, model, true)
        }
    }

    private fun dismissAndOpenProfile(bottomSheetDialog: BottomSheetDialog, activity: Activity, model: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        goToProfileDetails(activity, model)
    }

    private fun removeAdminClicked(bottomSheetDialog: BottomSheetDialog, model: MembersModel, communityModel: CommunityModel?, activity: Activity, it: View) {
        bottomSheetDialog.dismiss()
        // Same brand check as removeMemberClicked, but the error dialog gets isAdmin true and so
        // uses its other title and message.
        val modelBrandId = model.brand?.brandId
        val communityBrandId = communityModel?.brand?.brandId

        if(model.brand != null && modelBrandId == communityBrandId){
            showRemovalErrorDialog(activity, true)
        }
        else{
            // The confirmation gets isAdmin true; if the member is the viewer,
            // showRemoveConfirmDialog switches to the leave wording.
            showRemoveConfirmDialog(activity, communityModel, model, true)
        }
    }

    private fun dismissAndShowProfile(bottomSheetDialog: BottomSheetDialog, activity: Activity, model: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        goToProfileDetails(activity, model)
    }

    private fun removeModeratorOnlyClicked(bottomSheetDialog: BottomSheetDialog, activity: Activity, communityModel: CommunityModel?, clickedEntityModel: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        // Same path as removeModeratorClicked: the member-removal confirmation with isAdmin false.
        showRemoveConfirmDialog(activity, communityModel, clickedEntityModel, false)
    }

    private fun addModeratorClicked(bottomSheetDialog: BottomSheetDialog, activity: Activity, communityModel: CommunityModel?, clickedEntityModel: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        // userId!! throws if the member has no user id. A null community model passes a null
        // communityId on to the request.
        callApiToAddModerator(activity, communityModel?.communityId, arrayListOf(clickedEntityModel.userId!!))
    }

    private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }

    private fun dismissAndOpenProfileDetails(bottomSheetDialog: BottomSheetDialog, activity: Activity, model: MembersModel, it: View) {
        bottomSheetDialog.dismiss()
        goToProfileDetails(activity, model)
    }
    //endregion

    fun goToProfileDetails(context: Activity, member: MembersModel) {
        // Needs a network connection. Online, it opens the profile and records a profile-click
        // analytics event with the member's brand status. Offline, it only shows the n_net_st
        // toast.
        if (Utility.isNetworkAvailable(context)) {
            Utility.openProfile(context, member)
            Utility.sendSegmentProfileClicked(context, "", "profile", member.userId, Utility.getBrandStatus(member), "community_detail")
        } else {
            Utility.showToast(context, LanguageManager.getStringFromKeyResourceId(context.resources, string.n_net_st))
        }
    }

    //endregion

    //region API Calls

    fun callApiToAddModerator(context: Activity, communityId: String?, membersToAdd: ArrayList<String?>, recordScreen: String = "community_detail") {
        // Logs one analytics event per member before the request is sent, so events are recorded
        // even if the call later fails. A null entry throws at moderator!!.
        for (moderator in membersToAdd) {
            sendEventLogs("Community Moderator Added", moderator!!, communityId ?: "", recordScreen)
        }
        val jsonObject = JSONObject()
        // org.json removes a key that is put with a null value, so a null communityId leaves
        // community_id out of the body.
        jsonObject.put("community_id", communityId)
        val users = JSONArray()

        // Body shape: community_id plus users, an array with one object per member, each holding a
        // single user_id. Two ids a and b give [{"user_id":a},{"user_id":b}].
        for (i in membersToAdd.indices) {
            val jsonUser = JSONObject()
            jsonUser.put("user_id", membersToAdd[i])
            users.put(jsonUser)
        }

        jsonObject.put("users", users)
        // Sent as a POST to community/add_moderators.
        BaseAPIService(context, "community/add_moderators", JsonRequestBodyUtil.toRequestBody(jsonObject, "toString(...)"), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                try {
                    val outerJson = JSONObject(response)
                    val dataJson: JSONObject = outerJson.getJSONObject("data")
                    // An event is posted only when the response carries data.moderators_added; the
                    // parsed members go to subscribers in ModActionEvent.moderatorsAdded. A
                    // response without "data" throws JSONException, which the catch below prints.
                    if (dataJson.has("moderators_added")) {
                        val moderators: JSONArray = dataJson.getJSONArray("moderators_added")
                        val listType = object : TypeToken<ArrayList<MembersModel>>() {}.type
                        val members: ArrayList<MembersModel> = Gson().fromJson(moderators.toString(), listType)
                        val event = ModActionEvent().apply {
                            moderatorsAdded = members
                        }
                        EventBus.getDefault().post(event)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failed request posts no event.
            override fun onFailure(error: String) {}
        }, "POST", true)
    }

    /**
     * Wraps one analytics event. The target screen is fixed to none, the content category comes
     * from Utility.getContentType, and the member and community ids are added. If the application
     * instance is null, the event is not sent.
     */
    fun sendEventLogs(event: String, memberId: String, communityId: String, recordScreen: String = "community_detail") {
        val hashMap = HashMap<String, String>().apply {
            put("event_record_screen", recordScreen)
            put("event_target_screen", "none")
            put("content_id", communityId)
            put("content_category", Utility.getContentType("community"))
            put("member_id", memberId)
        }
        GenuInApplication.getInstance()?.sendEventLogs(null, event, hashMap)
    }
    //endregion

    private fun getSettingsJson(): String {
        // Kotlin string templates insert R resource ids into the JSON as plain integers. Title,
        // description and icon therefore hold resource ids, not text. Types 3 and 4 carry only
        // actions. Their visibility options 6 and 8 list disabled_access_types that point at post
        // options 9 and 11, which checkForDisabledAccessType reads.
        return """
            {
              "data": {
                "action_types": [
                  {
                    "type": 1,
                    "title": ${string.en_pub},
                    "description": ${string.com_psts_se_ao},
                    "icon": ${R.drawable.ic_public_community},
                    "is_selected": true,
                    "actions": [
                      {
                        "id": 1,
                        "title": ${string.com_cr_gp},
                        "mapping_id": 2,
                        "access_types": [
                          {
                            "id": 1,
                            "icon": ${drawable.ic_community_members},
                            "title": ${string.com_cr_gp_all},
                            "description": ${string.al_mems_n_grps},
                            "is_selected": true,
                            "mapping_id": 3
                          },
                          {
                            "id": 2,
                            "icon": ${R.drawable.ic_moderators},
                            "title": ${string.en_adm},
                            "description": ${string.com_cr_gp_adm_st},
                            "is_selected": false,
                            "mapping_id": 4
                          }
                        ]
                      }
                    ]
                  },
                  {
                    "type": 2,
                    "title": ${string.en_pvt},
                    "description": ${string.com_typ_pvt_st},
                    "icon": ${drawable.ic_private_community},
                    "is_selected": false,
                    "actions": [
                      {
                        "id": 2,
                        "title": ${string.com_cr_gp},
                        "mapping_id": 1,
                        "access_types": [
                          {
                            "id": 3,
                            "icon": ${drawable.ic_community_members},
                            "title": ${string.com_cr_gp_all},
                            "description": ${string.com_cr_gp_all_St},
                            "is_selected": true,
                            "mapping_id": 1
                          },
                          {
                            "id": 4,
                            "icon": ${R.drawable.ic_moderators},
                            "title": ${string.en_adm},
                            "description": ${string.com_cr_gp_adm_st},
                            "is_selected": false,
                            "mapping_id": 2
                          }
                        ]
                      }
                    ]
                  },
                  {
                    "type": 3,
                    "actions": [
                      {
                        "id": 3,
                        "title": ${string.gp_vis},
                        "access_types": [
                          {
                            "id": 5,
                            "icon": ${R.drawable.ic_everyone},
                            "title": ${string.en_ev},
                            "description": ${string.grp_se_ao},
                            "is_selected": true
                          },
                          {
                            "id": 6,
                            "icon": ${R.drawable.ic_genuin_group},
                            "title": ${string.gp_vis_com_mem},
                            "description": ${string.gp_vis_com_mem_st},
                            "is_selected": false,
                            "disabled_access_types": [
                              9
                            ]
                          }
                        ]
                      },
                      {
                        "id": 5,
                        "title": ${string.gp_pst_set},
                        "access_types": [
                          {
                            "id": 9,
                            "icon": ${drawable.ic_community_members},
                            "title": ${string.gp_pst_all_mem},
                            "description": ${string.gp_pst_all_mem_st},
                            "is_selected": true
                          },
                          {
                            "id": 10,
                            "icon": ${R.drawable.ic_genuin_group},
                            "title": ${string.gp_vis_com_mem},
                            "description": ${string.mem_adm_pst},
                            "is_selected": false
                          }
                        ]
                      }
                    ]
                  },
                  {
                    "type": 4,
                    "actions": [
                      {
                        "id": 4,
                        "title": ${string.gp_vis},
                        "access_types": [
                          {
                            "id": 7,
                            "icon": ${drawable.ic_community_members},
                            "title": ${string.gp_pst_all_mem},
                            "description": ${string.gp_vis_all_mem_st},
                            "is_selected": true
                          },
                          {
                            "id": 8,
                            "icon": ${R.drawable.ic_genuin_group},
                            "title": ${string.gp_vis_mem},
                            "description": ${string.gp_vis_com_mem_st},
                            "is_selected": false,
                            "disabled_access_types": [
                              11
                            ]
                          }
                        ]
                      },
                      {
                        "id": 6,
                        "title": ${string.gp_pst_set},
                        "access_types": [
                          {
                            "id": 11,
                            "icon": ${drawable.ic_community_members},
                            "title": ${string.gp_pst_all_mem},
                            "description": ${string.gp_pst_all_mem_st},
                            "is_selected": true
                          },
                          {
                            "id": 12,
                            "icon": ${R.drawable.ic_invite_only},
                            "title": ${string.gp_pst_inv_only},
                            "description": ${string.mem_cn_pst},
                            "is_selected": false
                          }
                        ]
                      }
                    ]
                  }
                ]
              }
            }
        """.trimIndent()
    }

    /**
     * Shows a one-button error dialog saying the member cannot be removed. isAdmin picks one of
     * two title and message pairs, and the cancel button is hidden.
     */
    private fun showRemovalErrorDialog(activity: Activity, isAdmin: Boolean) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout.common_simple_dialog_new)
        // Both window calls depend on the window being present; without one the dialog still
        // shows, only without this styling.
        if (dialog.window != null) {
            dialog.window?.let { WindowBackground.setWindowBackgroundColor(Color.TRANSPARENT, it) }
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
        val tvTitle: CustomTextView = dialog.findViewById(id.dialog_title)
        val tvMessage: CustomTextView = dialog.findViewById(id.dialog_message)
        val btNegative: CustomTextView = dialog.findViewById(id.dialog_btn_cancel)
        val btPositive: CustomTextView = dialog.findViewById(id.dialog_btn_yes)
        dialog.findViewById<View>(id.emptyView).visibility = View.VISIBLE
        btPositive.text = LanguageManager.getStringFromKeyResourceId(activity.resources, string.cta_ok)
        if (isAdmin) {
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(activity.resources, string.rmv_ys_err_pp_t1)
            tvMessage.text = LanguageManager.getStringFromKeyResourceId(activity.resources, string.rmv_ys_err_pp_st)
        } else {
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(activity.resources, string.rmv_adm_err_pp_t1)
            tvMessage.text = LanguageManager.getStringFromKeyResourceId(activity.resources, string.rmv_adm_err_pp_st)

        }
        btNegative.visibility = View.GONE
        // The OK button only closes the dialog; nothing is sent.
        btPositive.setOnClickListener { dismissErrorDialog(dialog, it) }
    }

    private fun dismissErrorDialog(dialog: Dialog, it: View) {
        dialog.dismiss()
    }

    /**
     * Builds the confirmation dialog for leaving or removing. It has three wordings: viewers
     * removing themselves as admin (leave), removing another admin, and removing a member, where
     * contacts without a nickname get the remove-user title. Confirming passes isAdmin on to
     * removeMemberFromCommunity.
     */
    private fun showRemoveConfirmDialog(
        activity: Activity,
        communityModel: CommunityModel?,
        clickedEntityModel: MembersModel,
        isAdmin: Boolean
    ) {
        val loggedInUserId = SharedPrefUtils.getStringPreference(activity, "genu_user")
        val dialog = Dialog(activity)
        val libDialog = dialog
        libDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        libDialog.setContentView(layout.common_simple_dialog_new)
        libDialog.window?.let { WindowBackground.setWindowBackgroundColor(Color.TRANSPARENT, it) }
        libDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val tvTitle: TextView = libDialog.findViewById(id.dialog_title)
        val tvMessage: TextView = libDialog.findViewById(id.dialog_message)
        val btNegative: TextView = libDialog.findViewById(id.dialog_btn_cancel)
        val btPositive: TextView = libDialog.findViewById(id.dialog_btn_yes)
        tvTitle.visibility = View.VISIBLE
        // The leave wording needs both the viewer's own id and isAdmin. A self match with isAdmin
        // false falls through to the member wording.
        if (clickedEntityModel.userId == loggedInUserId && isAdmin) {
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(
                activity.resources,
                string.lv_adm_pp_t1
            )
            tvMessage.text = LanguageManager.getStringFromKeyResourceId(
                activity.resources,
                string.lv_adm_pp_st
            )
            btPositive.text =
                LanguageManager.getStringFromKeyResourceId(activity.resources, string.cta_lev)
        } else {
            if (isAdmin) {
                tvTitle.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources,
                    string.rmv_a_adm_q
                )
                tvMessage.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources,
                    string.rmv_adm_pp_st
                )
                btPositive.text =
                    LanguageManager.getStringFromKeyResourceId(activity.resources, string.cta_rmv)
            } else {
                if (TextUtils.isEmpty(clickedEntityModel.nickname)) tvTitle.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources,
                    string.rmv_u_q
                )
                else tvTitle.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources,
                    string.rmv_mem_t1
                )
                tvMessage.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources,
                    string.rmv_mem_st
                )
                btPositive.text =
                    LanguageManager.getStringFromKeyResourceId(activity.resources, string.cta_rmv)
            }
        }
        btNegative.text =
            LanguageManager.getStringFromKeyResourceId(activity.resources, string.cta_cancel)
        // Cancel only closes the dialog; confirm closes it and sends the request.
        btNegative.setOnClickListener { dismissAlertDialog(libDialog, it) }
        btPositive.setOnClickListener {
            removeMemberFromCommunity(
                libDialog,
                activity,
                communityModel,
                clickedEntityModel,
                isAdmin,
                it
            )
        }
        libDialog.show()
    }

    private fun dismissAlertDialog(alertDialog: Dialog, it: View) {
        alertDialog.dismiss()
    }

    private fun removeMemberFromCommunity(alertDialog: Dialog, activity: Activity, communityModel: CommunityModel?, clickedEntityModel: MembersModel, isAdmin: Boolean, it: View) {
        // Closes the dialog first. userId!! then throws for a member without an id, before
        // anything is sent.
        alertDialog.dismiss()
        val communityId = communityModel?.communityId
        val userId = clickedEntityModel.userId!!
        if(isAdmin){
            // Only admin removals log the moderator-removed event, and they log it before the
            // request finishes.
            sendEventLogs("Community Moderator Removed", userId, communityId ?: "")
        }
        val hashMap = HashMap<String, String>()
        // communityId.toString() turns a null id into the text "null".
        hashMap["community_id"] = communityId.toString()
        hashMap["leaving_user_id"] = userId
        // Sends community_id and leaving_user_id as query parameters with the DELETE_WITH_QUERY
        // method.
        BaseAPIService(activity, Constants.LEAVE_COMMUNITY, true, hashMap, object : ResponseListener {
            override fun onSuccess(response: String?) {
                val event = ModActionEvent()
                // isAdmin decides which field carries the id, so subscribers can tell a removed
                // moderator from a removed member.
                if(isAdmin){
                    event.moderatorRemovedId = userId
                } else {
                    event.memberRemovedId = userId
                }
                EventBus.getDefault().post(event)
            }

            // A failed removal posts no event.
            override fun onFailure(error: String?) {}
        }, "DELETE_WITH_QUERY", true)
    }
}
