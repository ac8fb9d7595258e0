/*
 * Shows the member list of one community and keeps it in step with join, leave and moderation
 * changes. The list comes from the "community/members" call and is held in membersList. Position 0
 * may hold a placeholder entry with userId "-1", added by maybeAddInviteRow; other code inserts
 * new members at index 1 so they land after it. Tapping the invite entry checks the contacts
 * permission and then opens ContactsSyncActivity. Contacts chosen there are posted to
 * "community/add_users", added to the list, and announced through EventBus. The fragment listens
 * on the same bus for ModActionEvent, so it also receives the event it posts.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.ui.common.ContactsIntentHolder
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.eventbus.CommunityStepCompletion
import com.lanmedor.ui.data.eventbus.ModActionEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.databinding.FragmentCommunityMembersBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.ContactsSyncActivity
import com.lanmedor.ui.ui.adapter.CommunityMemberClickInterface
import com.lanmedor.ui.ui.adapter.CommunityMembersAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * Must be hosted by a CommunityDetailsActivity and placed inside a CommunityDetailsFragment, since
 * both are cast to without checks.
 */
class CommunityMembersFragment : Fragment() {

    private var detailsActivity: CommunityDetailsActivity? = null
    private var communityId:String = ""
    /**
     * Holds a CommunityMemberRole value as an Int. It starts from the arguments and is later
     * overwritten by manageJoinedMemberVisibility and updateListAfterDetailsLoad.
     */
    private var role = 0
    /**
     * Filled in place by callApiForMembers and edited in place by the event handlers; index 0 is
     * reserved for the "-1" placeholder when present.
     */
    var membersList:ArrayList<MembersModel> = ArrayList()
    /**
     * Non-null only while a members request is in flight, so a new request can cancel the previous
     * one.
     */
    private var membersApiService: BaseAPIService? = null
    /**
     * Set true only after the first successful members response; until then event handlers and
     * join/leave updates leave the list alone.
     */
    var isDataLoaded = false
    private var contactsSyncLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Elapsed-realtime timestamp of the last accepted call to checkContactsPermission, used to
     * drop repeated taps.
     */
    private var lastPermissionCheckTime: Long = 0
    /**
     * Contacts keyed as QueryDataHelper builds them; replaced on every onResume and handed to the
     * adapter.
     */
    var contactListHashMap: HashMap<String, ContactsModel> = HashMap()
    private var membersAdapter: CommunityMembersAdapter? = null

    private var binding: FragmentCommunityMembersBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a ClassCastException if the host activity is of any other type.
        detailsActivity = activity as CommunityDetailsActivity
        arguments?.let {
            communityId = it.getString("community_id").toString()
            role = it.getInt("role")
        }
        // Registered for the whole fragment lifetime, not just while the view exists; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommunityMembersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not retained; code that uses binding!! after
        // this point throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both launchers are registered before any tap on the invite entry can launch them.
        registerPermissionLauncher()
        registerContactsSyncLauncher()

        // Only MEMBER and LEADER roles show the invite shimmer at this point; MODERATOR and the
        // remaining roles hide it.
        if (role == CommunityMemberRole.MEMBER.value || role == CommunityMemberRole.LEADER.value) {
            binding!!.shimmerInvite.main.visibility = View.VISIBLE
        } else {
            binding!!.shimmerInvite.main.visibility = View.GONE
        }
    }

    @Subscribe
    public fun onModAction(modActionEvent: ModActionEvent) {
        // Bus events may arrive on any thread, so the list and adapter are changed on the UI
        // thread. Only the first matching branch below is applied per event, in this order:
        // moderators added, moderator removed, member removed, request approved. The membersAdded
        // field is not examined here.
        detailsActivity?.runOnUiThread {
            if (isDataLoaded) {
                if (modActionEvent.moderatorsAdded.isNotEmpty()) {
                    for (moderatorsAdded in modActionEvent.moderatorsAdded) {
                        val memberModel =
                            membersList.firstOrNull { model ->
                                model.userId == moderatorsAdded.userId
                            }
                        // A known member is promoted in place; an unknown one is inserted at index
                        // 1 with the moderator role already set.
                        if (memberModel != null) memberModel.setMemberRole(
                            CommunityMemberRole.MODERATOR.value.toString()
                        )
                        else {
                            moderatorsAdded.setMemberRole(CommunityMemberRole.MODERATOR.value.toString())
                            membersList.add(1, moderatorsAdded)
                        }
                    }
                } else if (!TextUtils.isEmpty(modActionEvent.moderatorRemovedId)) {
                    val memberModel =
                        membersList.firstOrNull { model ->
                            model.userId == modActionEvent.moderatorRemovedId
                        }
                    memberModel?.setMemberRole(CommunityMemberRole.MEMBER.value.toString())
                } else if (!TextUtils.isEmpty(modActionEvent.memberRemovedId)) {
                    // Removes every entry with that userId, not just the first.
                    membersList.removeIf { it.userId == modActionEvent.memberRemovedId }
                } else if (modActionEvent.memberRequestApproved != null) {
                    modActionEvent.memberRequestApproved
                        ?.setMemberRole(CommunityMemberRole.MEMBER.value.toString())
                    membersList.add(1, modActionEvent.memberRequestApproved!!)
                }
                // Runs after any branch, including when none matched, so the adapter is refreshed
                // for every event received once data is loaded.
                setAdapter()
            }
        }
    }

    /**
     * Applies a local join or leave without refetching. Once data is loaded it edits membersList;
     * before that it only switches the invite shimmer and stores the role for later use.
     */
    fun manageJoinedMemberVisibility(isJoin: Boolean, isLeavePvtCommAsMod: Boolean = false) {
        if (isDataLoaded) {
            if (isLeavePvtCommAsMod) {
                role = CommunityMemberRole.MEMBER.value
                // Leaving a private community as moderator drops the role to MEMBER and removes
                // the placeholder at index 0; the user's own entry stays in the list.
                if (membersList.isNotEmpty() && membersList[0].userId == "-1") membersList.removeAt(0)
            } else if (isJoin) {
                role = CommunityMemberRole.MEMBER.value
                // The placeholder is settled first, so the joining user inserted at index 1
                // follows it.
                maybeAddInviteRow()
                val memberModel =
                    Utility.getCurrentUserObject(detailsActivity, "")
                memberModel.setMemberRole(role.toString())
                membersList.add(1, memberModel)
            } else {
                role = CommunityMemberRole.NONE.value
                // The current user's id is read from the "genu_user" preference; if it is missing,
                // the empty string matches no member and nothing is removed.
                val member_id: String =
                    SharedPrefUtils.getStringPreference(
                        detailsActivity,
                        "genu_user"
                    ) ?: ""
                val modelsLeave =
                    membersList.filter { model -> model.userId == member_id }
                if (modelsLeave.isNotEmpty()) {
                    // Removes only the first entry with that id.
                    membersList.remove(modelsLeave[0])
                }
                if (membersList.isNotEmpty() && membersList[0].userId == "-1") membersList.removeAt(0)
            }
            binding!!.rvMembers.adapter?.notifyDataSetChanged()
        } else {
            if (isJoin) {
                binding!!.shimmerInvite.main.visibility = View.VISIBLE
                role = CommunityMemberRole.MEMBER.value
            } else {
                binding!!.shimmerInvite.main.visibility = View.GONE
                role = CommunityMemberRole.NONE.value
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(Utility.getDBHelper() != null) {
            // Re-read on every resume so the adapter works from the current contents of the local
            // contacts store.
            contactListHashMap = (Utility.getDBHelper() as QueryDataHelper).allContactsHashMap
            membersAdapter?.contactListHashMap = contactListHashMap
        }
    }

    /**
     * Called after the parent has loaded the community details, taking the role from the parent
     * fragment. Example: if the role turns out to be NONE, a "-1" entry at index 0 is removed; for
     * MEMBER, MODERATOR or LEADER, maybeAddInviteRow decides whether one is added.
     */
    fun updateListAfterDetailsLoad() {
        role = (parentFragment as CommunityDetailsFragment).role
        if (isDataLoaded) {
            if (membersList.isNotEmpty()) {
                if (role == CommunityMemberRole.MEMBER.value || role == CommunityMemberRole.MODERATOR.value || role == CommunityMemberRole.LEADER.value) {
                    maybeAddInviteRow()
                } else {
                    if (membersList[0].userId.equals("-1")) membersList.removeAt(0)
                }
            }
            setAdapter()
        }
    }

    fun setAdapter() {
        // Hides the loading shimmer the first time real data is shown.
        if (binding!!.shimmerCommunityMembers.isShimmerVisible) binding!!.shimmerCommunityMembers.visibility =
            View.GONE
        // The adapter is built only once, with membersList and the current contact map; later
        // calls only notify it of changes.
        if (membersAdapter == null) {
            binding!!.rvMembers.layoutManager = LinearLayoutManager(detailsActivity)
            membersAdapter = CommunityMembersAdapter(activity as Activity, membersList, object :
                CommunityMemberClickInterface {
                override fun onMemberClicked(membersModel: MembersModel) {
                    detailsActivity?.openBottomSheetDialogForProfile(membersModel)
                }
                override fun onInviteClicked() {
                    // When this check fails for READ_CONTACTS, the user gets the coming-soon toast
                    // and a "Contact Access Not Allowed" event, and no permission request is made.
                    if (!Utility.checkPermissionDeclared(
                            detailsActivity,
                            Manifest.permission.READ_CONTACTS
                        )
                    ) {
                        Utility.showFeatureComingSoonToast(detailsActivity)
                        val map = HashMap<String, String>()
                        map["event_record_screen"] = "community_detail"
                        map["event_target_screen"] = "none"
                        GenuInApplication.getInstance()
                            ?.sendEventLogs(detailsActivity, "Contact Access Not Allowed", map)

                        return
                    }
                    checkContactsPermission()
                }

            }, contactListHashMap)
            binding!!.rvMembers.adapter = membersAdapter
        } else membersAdapter?.notifyDataSetChanged()
    }

    /**
     * Entry point for the invite flow, called from the adapter and again from the permission
     * callback after a grant. It does nothing until the parent has a community model.
     */
    fun checkContactsPermission() {
        if ((parentFragment as CommunityDetailsFragment).getCommunityModel() == null) return
        val currentTime = SystemClock.elapsedRealtime()
        // Drops calls less than 500 ms apart. Example: taps at 1000 ms and 1300 ms; the second
        // returns here. The callback after a permission grant passes only if at least 500 ms have
        // passed since the tap.
        if (currentTime - lastPermissionCheckTime < 500) return
        lastPermissionCheckTime = currentTime

        if (ContextCompat.checkSelfPermission(
                detailsActivity as Context,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The result comes back through registerPermissionLauncher, which calls this method
            // again when the permission is granted.
            permissionLauncher?.launch(Manifest.permission.READ_CONTACTS) // Request the permission
        } else {
            val model = (parentFragment as CommunityDetailsFragment).getCommunityModel() ?: return
            val intent = Intent(activity, ContactsSyncActivity::class.java)
                .putExtra("isEditGroup", true)
            val contactsModelList = ArrayList<ContactsModel>()
            // Iterates a copy, so edits to membersList during the loop cannot disturb it.
            val communityMembersList = ArrayList(membersList)
            for (member in communityMembersList) {
                // The "-1" placeholder is not a real member and is left out of the list passed on.
                if (!member.userId.equals("-1", ignoreCase = true)) {
                    val contactsModel = ContactsModel()
                    // Only members with a nickname get the nested Genuin profile; the others go
                    // through with name and phone alone.
                    if (!TextUtils.isEmpty(member.nickname)) {
                        val genuin = ContactsModel.Genuin()
                        genuin.name = member.name
                        genuin.setAvatar(member.isAvatar)
                        genuin.profileImage = member.profileImage
                        genuin.userName = member.nickname
                        genuin.uuid = member.userId
                        genuin.bio = member.bio
                        contactsModel.genuin = genuin
                    }
                    contactsModel.firstName = member.name
                    contactsModel.phoneNumber = member.phone
                    contactsModelList.add(contactsModel)
                }
            }
            // The member list is handed over through ContactsIntentHolder rather than as an intent
            // extra; ContactsSyncActivity is expected to read it from there.
            ContactsIntentHolder.storeData(contactsModelList)
            intent.putExtra("group_name", model.handle)
            intent.putExtra("isCreateRoundTable", false)
            intent.putExtra("isEditRoundTable", true)
            intent.putExtra("isCommunity", true)
            intent.putExtra("communityShareURL", model.getShareUrl())
            intent.putExtra("communityHandle", model.getHandle())
            intent.putExtra("communityId", model.getCommunityId())

            // The picked contacts return through the handler set up in
            // registerContactsSyncLauncher.
            contactsSyncLauncher?.launch(intent)
            detailsActivity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Sends the community invite text by SMS to phone numbers whose members have no nickname. It
     * does nothing if the activity has no loaded community or the list is empty.
     */
    fun goToSendSms(nonGenuinRecipients: ArrayList<String>) {
        val model = detailsActivity?.getLoadedCommunity()
        if (model != null && nonGenuinRecipients.isNotEmpty()) {
            // Uses the community's brand name when a brand is set, and the localized app name
            // otherwise.
            val brandName = if (model.getBrand() == null) LanguageManager.getStringFromKeyResourceId(resources,R.string.app_name) else model.getBrand()?.getName() ?: ""
            val brandModel = BrandModel()
            brandModel.name = brandName

            val smsText = GenuinString.format(
                LanguageManager.getStringFromKeyResourceId(resources, R.string.sm_jn_com),
                model, brandModel, model.getShareUrl()
            )

            // The !! assumes GenuinString.format returned a non-null string.
            Utility.sendSMS(detailsActivity, nonGenuinRecipients, smsText!!)
        }
    }


    /**
     * Fetches the full member list for communityId and replaces membersList with it.
     */
    fun callApiForMembers() {
        try {
            // Cancels any request still in flight, so only the newest response fills the list.
            if (membersApiService != null) membersApiService!!.cancelCall()
            val request: MutableMap<String, String?> =
                HashMap()
            request["community_id"] = communityId
            membersApiService = BaseAPIService(
                detailsActivity,
                "community/members",
                true,
                request,
                object : ResponseListener {
                    override fun onSuccess(response: String) {
                        // Ignores responses that arrive after the fragment has been detached.
                        if (!isAdded) return
                        val jsonObject = JSONObject(response)
                        val jsonObjectData =
                            jsonObject.getJSONObject("data")
                        val jsonArrayMembers =
                            jsonObjectData.getJSONArray("members")
                        val type = object :
                            TypeToken<ArrayList<MembersModel?>?>() {}.type
                        val memberList: ArrayList<MembersModel> =
                            Gson().fromJson<ArrayList<MembersModel>>(
                                jsonArrayMembers.toString(),
                                type
                            )
                        // Clears and refills the same list object instead of assigning a new one,
                        // because that object was passed to the adapter when it was built.
                        membersList.clear()
                        membersList.addAll(memberList)
                        maybeAddInviteRow()
                        setAdapter()
                        // Set only after setAdapter has run, so event handlers and join/leave
                        // updates start editing the list only once it is shown.
                        isDataLoaded = true
                        membersApiService = null
                    }

                    override fun onFailure(error: String) {
                        membersApiService = null
                        try {
                            // Only the error string "5230" leads to a reaction, which is asking
                            // the parent to lock the community; other failures leave the screen as
                            // it is.
                            if (error.equals("5230")) {
                                if(parentFragment != null) (parentFragment as CommunityDetailsFragment).lockCommunity()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
                "GET_DATA",
                false
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * If the permission is granted, the invite flow restarts through checkContactsPermission. On
     * denial, the contacts-permission dialog is shown only when the system would not show a
     * rationale.
     */
    private fun registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                checkContactsPermission()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        (activity)!!, Manifest.permission.READ_CONTACTS
                    )
                ) {
                    UIUtility.contactPermissionDialog(activity)
                }
            }
        }
    }

    /**
     * Handles the contacts chosen in ContactsSyncActivity. They become an add_users request, and
     * the members the server reports as added are merged into the list.
     */
    private fun registerContactsSyncLauncher() {
        contactsSyncLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                assert(result.data != null)
                // On API 33 and above, the typed getSerializableExtra overload is used; older
                // versions read the same key from the extras bundle.
                val selectedContacts: ArrayList<ContactsModel>? =
                    if (Build.VERSION.SDK_INT >= 33) result.data!!
                        .getSerializableExtra("selected_contacts", ArrayList::class.java)
                            as ArrayList<ContactsModel>?
                    else
                        result.data!!.extras!!
                            .getSerializable("selected_contacts") as ArrayList<ContactsModel>?

                val usersObjectsList = ArrayList<MembersModel>()
                for (contactsModel in selectedContacts!!) {
                    var index = -1
                    // Reuses an existing member when a list entry has the same phone number,
                    // compared ignoring case. Contacts with an empty phone are never matched and
                    // always create a new model.
                    if (!TextUtils.isEmpty(contactsModel.phoneNumber)) {
                        for (i in 0 until membersList.size) {
                            if (!TextUtils.isEmpty(membersList[i].phone) && membersList[i].phone.equals(
                                    contactsModel.phoneNumber,
                                    ignoreCase = true
                                )
                            ) {
                                index = i
                                break
                            }
                        }
                    }
                    val member: MembersModel
                    if (index == -1) {
                        member = MembersModel()
                        val genuin = contactsModel.genuin
                        // A contact that already has a profile becomes a MEMBER with its profile
                        // id. One without a profile uses its phone number as userId, and the
                        // request building below relies on that.
                        if (genuin != null) {
                            member.name = genuin.name
                            member.setAvatar(genuin.isAvatar!!)
                            member.profileImage = genuin.profileImage
                            member.nickname = genuin.userName
                            member.userId = genuin.uuid
                            member.bio = genuin.bio
                            member.setMemberRole(CommunityMemberRole.MEMBER.value.toString())
                        } else {
                            member.name = contactsModel.firstName
                            member.userId = contactsModel.phoneNumber
                        }
                        member.phone = contactsModel.phoneNumber
                    } else member = membersList[index]

                    usersObjectsList.add(member)
                }

                val bodyJSON = JSONObject()

                val jsonArrayCommunities = JSONArray()
                jsonArrayCommunities.put(communityId)
                bodyJSON.put("communities", jsonArrayCommunities)

                val jsonArrayItems = JSONArray()
                for (model in usersObjectsList) {
                    val rtParticipantJson = JSONObject()
                    // A userId equal to the phone marks a contact without a profile. Example: a
                    // contact with no profile and phone "5550001" gets userId "5550001", so it is
                    // sent as {"phone_number":"5550001"}. A known member is sent as
                    // {"user_id":...}.
                    if (model.userId.equals(model.phone, ignoreCase = true)) rtParticipantJson.put(
                        "phone_number", model.phone
                    )
                    else rtParticipantJson.put("user_id", model.userId)

                    jsonArrayItems.put(rtParticipantJson)
                }
                bodyJSON.put("users", jsonArrayItems)
                // Final body shape:
                // {"communities":[communityId],"users":[...],"invite_members":true}.
                bodyJSON.put("invite_members", true)

                BaseAPIService(
                    detailsActivity, "community/add_users",
                    bodyJSON.toString(),
                    true, object : ResponseListener {
                        override fun onSuccess(response: String?) {
                            try {
                                val jsonObject = JSONObject(response)
                                val dataObject = jsonObject.getJSONObject("data")
                                val type: Type =
                                    object : TypeToken<ArrayList<MembersModel?>?>() {}.type
                                var addedMembers = ArrayList<MembersModel>()
                                // Missing or empty "members_added" leaves addedMembers empty. Then
                                // no events are logged, no SMS goes out and nothing is inserted.
                                if (dataObject.has("members_added")) {
                                    val jsonArrayMembersAdded =
                                        dataObject.getJSONArray("members_added")
                                    if (jsonArrayMembersAdded.length() > 0) {
                                        addedMembers = Gson().fromJson(
                                            jsonArrayMembersAdded.toString(),
                                            type
                                        )

                                        for (model in addedMembers) {
                                            val map =
                                                hashMapOf(
                                                    "event_record_screen" to "contact",
                                                    "event_target_screen" to "community_detail"
                                                )
                                            map["content_id"] = communityId
                                            map["content_category"] = Utility.getContentType("community")
                                            map["member_id"] = model.userId
                                            // One analytics event is logged for each added member,
                                            // carrying that member's userId.
                                            GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Community Members Invited",map)
                                        }

                                    }
                                }

                                val nonGenuinRecipients = ArrayList<String>()
                                for (member in addedMembers) {
                                    member.setMemberRole(CommunityMemberRole.MEMBER.value.toString())
                                    // Added members without a nickname are treated as not yet on
                                    // the platform, and their phone numbers receive the SMS
                                    // invite; a null phone is added as an empty string.
                                    if (TextUtils.isEmpty(member.nickname)) nonGenuinRecipients.add(
                                        member.phone ?:""
                                    )
                                }
                                goToSendSms(nonGenuinRecipients)
                                // Added members go in starting at index 1, after whatever entry is
                                // at index 0.
                                membersList.addAll(1, addedMembers)
                                binding!!.rvMembers.adapter?.notifyDataSetChanged()
                                val modActionEvent = ModActionEvent()
                                modActionEvent.membersAdded.addAll(addedMembers)

                                // Tells other subscribers about the new members; this fragment's
                                // own onModAction receives the event too.
                                EventBus.getDefault().post(modActionEvent)

                                // Only a LEADER reports CommunityStepCompletion(5) after adding
                                // members.
                                if(role == CommunityMemberRole.LEADER.value) {
                                    val event = CommunityStepCompletion(5)
                                    EventBus.getDefault().post(event)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailure(error: String?) {
                        }
                    },
                    "POST", true
                )
            }
        }
    }

    /**
     * Ensures at most one "-1" placeholder sits at index 0. In a public community it is added when
     * the role is MEMBER, MODERATOR or LEADER; otherwise only for MODERATOR or LEADER. In both
     * cases SDKSettings.canPerformLockedAction must also return true. Example: private community
     * with role MEMBER, so no entry is added.
     */
    private fun maybeAddInviteRow() {
        if ((parentFragment as CommunityDetailsFragment).getCommunityModel() == null) return
        val isPublic =
            (parentFragment as CommunityDetailsFragment).getCommunityModel() != null && (parentFragment as CommunityDetailsFragment).getCommunityModel()!!.getType() == CommunityType.PUBLIC_COMMUNITY.value
        val hasInviteRight = if (isPublic) {
            (!(role == CommunityMemberRole.MEMBER.value || role == CommunityMemberRole.MODERATOR.value || role == CommunityMemberRole.LEADER.value))
        } else {
            (!(role == CommunityMemberRole.MODERATOR.value || role == CommunityMemberRole.LEADER.value))
        }
        if (SDKSettings.canPerformLockedAction(requireContext()) && !hasInviteRight) {
            val membersModel = MembersModel()
            membersModel.userId = "-1"
            // Stops here if index 0 already holds the placeholder, so repeated calls never add a
            // second one.
            if (membersList.isNotEmpty() && membersList[0].userId.equals("-1")) return
            membersList.add(0, membersModel)
        }

    }

    companion object {
        /**
         * Creates a new instance of this fragment for the given community and member role.
         */
        @JvmStatic
        fun newInstance(
            communityId: String?,
            role:Int
        ): CommunityMembersFragment {
            val fragment =
                CommunityMembersFragment()
            val args = Bundle()
            // onCreate reads this with getString(...).toString(), so a null communityId arrives as
            // the text "null".
            args.putString("community_id", communityId)
            args.putInt("role", role)
            fragment.arguments = args
            return fragment
        }
    }

}
