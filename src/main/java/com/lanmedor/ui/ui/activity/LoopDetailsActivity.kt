/*
 * Hosts the loop details screen for one chat: it reads the chat id and options from the launching
 * intent, attaches a LoopDetailsFragment for that id, and keeps state that other code reads
 * through its accessors (contacts by phone, own user id, welcome flag, community model). When a
 * member row is tapped, it shows a profile bottom sheet whose actions depend on whether the
 * fragment reports the viewer as co-host or owner and on the member's role. Those actions send a
 * PATCH to update_conversation/<chatId> and post a LoopPeopleUpdateEvent on the default EventBus
 * when it succeeds. It may also start an SMS invite to added contacts who have no nickname.
 * onCreate must set chatId before it builds the fragment, and onResume reloads the contact map
 * that later lookups use.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.app.ActivityOptionsCompat
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.data.eventbus.LoopPeopleUpdateEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.ui.fragment.LoopDetailsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Several methods use loopDetailsFragment!!, so they may only run after onCreate has found or
 * created the fragment.
 */
class LoopDetailsActivity :
    AppCompatEmbedActivity() {

    /**
     * Either restored by the FragmentManager after the activity is recreated or created fresh in
     * onCreate; it is stays null only until onCreate runs.
     */
    private var loopDetailsFragment: LoopDetailsFragment? = null

    /**
     * Maps a phone string to a contact. Reads by member.phone fill in display names and the "name"
     * field sent for phone-only members. onResume replaces the whole map, so an instance passed to
     * setContactListHashMap lasts only until the next resume.
     */
    @JvmField var contactListHashMap = HashMap<String, ContactsModel>()
    /**
     * Read from the "chat_id" extra; it forms the request URL, fills the analytics content_id, and
     * decides in onNewIntent whether an incoming intent is for this same loop.
     */
    private var chatId = ""
    /**
     * Nullable because extras?.getBoolean yields null when the intent has no extras at all, and
     * not false.
     */
    @JvmField var welcomeLoop: Boolean? = false
    /**
     * Holds the last request built by callForEditGroup so the next call can cancel it before it
     * sends a new one.
     */
    private var apiService: BaseAPIService?= null
    /**
     * Filled only for welcome loops that carry a "community_model" extra; otherwise it stays null
     * unless a caller sets it.
     */
    @JvmField var communityModel: CommunityModel?= null

    /**
     * Own user id from the "genu_user" preference, or "" when it is missing. The bottom sheet
     * compares it with member.userId, with a null id turned into "", to find the viewer's own row.
     */
    private var selfUserId = ""

    /**
     * Asks the user to confirm removing a single member. isSubscriber picks both the wording and
     * the list that gets the member. For example, true sends callForEditGroup([], [], [model]),
     * which becomes a subscribers_removed entry. False sends callForEditGroup([], [model], []),
     * which becomes members_removed.
     */
    private fun showRemoveDialog(model: MembersModel, isSubscriber: Boolean) {
        val mRemoveUserDialog = Dialog(this)
        mRemoveUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mRemoveUserDialog.setContentView(CoreR.layout.common_simple_dialog_new)
        mRemoveUserDialog.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
        mRemoveUserDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The dialog is shown before its views are looked up; setContentView has already inflated
        // them, so findViewById finds them either way.
        mRemoveUserDialog.show()

        val dialogTitle = mRemoveUserDialog.findViewById<TextView>(CoreR.id.dialog_title)
        val dialogMessage = mRemoveUserDialog.findViewById<TextView>(CoreR.id.dialog_message)
        val dialogBtnCancel = mRemoveUserDialog.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val dialogBtnYes = mRemoveUserDialog.findViewById<TextView>(CoreR.id.dialog_btn_yes)
        dialogTitle.visibility = View.VISIBLE
        dialogBtnYes.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_rmv)
        if (isSubscriber) {
            dialogTitle.text =
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_sub_q)
            dialogMessage.text =
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.no_up_grp)
        } else {
            dialogTitle.text =
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_as_mem_q)
            dialogMessage.text =
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_grp_mem_st)
        }



        dialogBtnCancel.setOnClickListener {
            mRemoveUserDialog.dismiss()
        }
        // The dialog is dismissed before the request starts, so a second tap cannot queue a
        // duplicate removal from the same dialog.
        dialogBtnYes.setOnClickListener {
            mRemoveUserDialog.dismiss()
            val membersToRemove: ArrayList<MembersModel> = ArrayList()
            membersToRemove.add(model)
            if (isSubscriber) {
                callForEditGroup(
                    ArrayList(),
                    ArrayList(),
                    membersToRemove
                )
            } else {
                callForEditGroup(
                    ArrayList(),
                    membersToRemove,
                    ArrayList()
                )
            }
        }
    }

    fun getContactListHashMap(): HashMap<String, ContactsModel> {
        return contactListHashMap
    }

    fun setContactListHashMap(contactListHashMap: HashMap<String, ContactsModel>) {
        this.contactListHashMap = contactListHashMap
    }

    fun getChatId(): String {
        return chatId
    }

    fun setChatId(chatId: String) {
        this.chatId = chatId
    }

    fun getWelcomeLoop(): Boolean? {
        return welcomeLoop
    }

    fun setWelcomeLoop(welcomeLoop: Boolean?) {
        this.welcomeLoop = welcomeLoop
    }

    fun getCommunityModel(): CommunityModel? {
        return communityModel
    }

    fun setCommunityModel(communityModel: CommunityModel?) {
        this.communityModel = communityModel
    }

    fun getSelfUserId(): String {
        return selfUserId
    }

    fun setSelfUserId(userId: String) {
        this.selfUserId = userId
    }
    /**
     * Reads the intent extras first, then finds or creates the fragment, then loads the own user
     * id and registers the back callback. The fragment is created with chatId, so the extras must
     * be read before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loop_details)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        val extras = intent?.extras
        // A missing "chat_id" key falls back to the default "".
        chatId = extras?.getString("chat_id", "").toString()
        welcomeLoop = extras?.getBoolean("is_welcome_loop", false)
        if(welcomeLoop == true) {
            // The community model is read only for welcome loops. The nullable cast turns an
            // absent or null extra into null instead of throwing.
            if (intent.hasExtra("community_model")) {
                communityModel =
                    intent?.getSerializableExtra("community_model") as CommunityModel?
            }
        }
        // Comparing with == true folds both a missing key and missing extras into false.
        val isShouldFollow = extras?.getBoolean("shouldAutoSubscribe", false) == true
        // Reuses a fragment the FragmentManager restored after a configuration change, so the
        // container never gets a second LoopDetailsFragment stacked on top.
        loopDetailsFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? LoopDetailsFragment
        if (loopDetailsFragment == null) {
            loopDetailsFragment = LoopDetailsFragment.newInstance(chatId, isShouldFollow)
            // The fragment is added to the back stack under "LoopDetails", so a back press pops
            // this transaction like any other back stack entry.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, loopDetailsFragment!!)
                .addToBackStack("LoopDetails")
                .commit()
        }
        selfUserId = SharedPrefUtils.getStringPreference(this, "genu_user") ?: ""

        // The back callback is tied to this activity's lifecycle and is dropped automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = LoopDetailsBackPressCallback(this))
    }

    /**
     * Compares the new chat id with the current one, ignoring case. For example, current "abc" and
     * incoming "ABC" count as the same loop. A match marks the notification read and refreshes the
     * fragment in place. Any other id starts another LoopDetailsActivity with the same extras on
     * top of this one. Intents without extras are ignored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras != null) {
            if (intent.extras!!.getString("chat_id", "")
                    .equals(chatId, ignoreCase = true)
            ) {// Match found, fetch latest data
                val notificationId = intent.extras!!
                    .getString("notificationId", "")
                // A missing or empty notificationId skips the read call, while the fragment is
                // still refreshed.
                if (!TextUtils.isEmpty(notificationId)) {
                    Utility.readNotification(this, notificationId)
                }
                if (loopDetailsFragment != null) {
                    loopDetailsFragment?.refreshDataFromNewIntent()
                }
            } else { // child activity
                val intentnew = Intent(this, LoopDetailsActivity::class.java)
                intentnew.putExtras(intent.extras!!)
                startActivity(intentnew)
            }
        }
    }

    /**
     * Reloads contacts on every resume, so names edited while the screen was in the background
     * show up. When no DB helper exists, the previous map is kept.
     */
    override fun onResume() {
        super.onResume()
        if (Utility.getDBHelper() != null) {
            contactListHashMap = (Utility.getDBHelper() as QueryDataHelper).getAllContactsHashMap()
        }
    }

    /**
     * Builds the profile sheet, but it shows the sheet only when control reaches the end. Several
     * role combinations return early: some go straight to the profile, and some do nothing. In
     * those cases the inflated sheet is thrown away unseen. The co-host check comes before the
     * owner check, so a viewer flagged as both gets the co-host options. Buttons that no branch
     * configures keep their layout text and have no click listener.
     */
    fun openBottomSheetDialogForProfile(member: MembersModel, isSubscriberClicked: Boolean) {
        val dialog = BottomSheetDialog(this, CoreR.style.AppBottomSheetDialogTheme)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_profile, null)

        val llProfileBadge = sheetView.findViewById<BrandProfileBadgeView>(R.id.llProfileBadge)
        val llClose = sheetView.findViewById<CustomLinearLayout>(R.id.llClose)
        val llMemberDp = sheetView.findViewById<DisplayPictureView>(R.id.llMemberDp)
        val tvMemberName = sheetView.findViewById<CustomTextView>(R.id.tvMemberName)
        val tvMemberUserName = sheetView.findViewById<CustomTextView>(R.id.tvMemberUserName)
        val tvMemberBio = sheetView.findViewById<CustomTextView>(R.id.tvMemberBio)
        val tvBlackLabel = sheetView.findViewById<CustomTextView>(R.id.tvBlackLabel)
        // The black label starts visible; each branch hides it again if it does not need it.
        tvBlackLabel.visibility = View.VISIBLE
        val tvRedLabel = sheetView.findViewById<CustomTextView>(R.id.tvRedLabel)
        val tvBlueLabel = sheetView.findViewById<CustomTextView>(R.id.tvBlueLabel)
        val llMiddle = sheetView.findViewById<CustomLinearLayout>(R.id.llMiddle)
        val llMemberBin = sheetView.findViewById<RelativeLayout>(R.id.rlMemberProfilePicView)

        if(member.brand != null) {
            llProfileBadge.visibility = View.VISIBLE
            llProfileBadge.setBrandBadge(member.brand)
        } else {
            llProfileBadge.visibility = View.GONE
        }
        if(!TextUtils.isEmpty(member.bio)) {
            tvMemberBio.visibility = View.VISIBLE
            tvMemberBio.text = member.bio
        } else {
            tvMemberBio.visibility = View.GONE
        }
        // Members with a nickname show "@nickname" and their name. The others show the contact's
        // first name, when the phone is in the contact map, plus the phone formatted for the
        // device's country after a "+" is added in front. If the phone is not in the map,
        // tvMemberName keeps its layout text.
        if (!TextUtils.isEmpty(member.nickname)) { // on genu user
            tvMemberUserName.text = String.format("@%s", member.nickname)
            if (!TextUtils.isEmpty(member.name)) {
                tvMemberName.text = member.name
            }
        } else { // not on genu user
            if (contactListHashMap.containsKey(member.phone)) {
                tvMemberName.text = contactListHashMap[member.phone]!!.firstName
            }
            tvMemberUserName.text = PhoneNumberUtils.formatNumber("+" + member.phone, Utility.getDeviceCountryCode(this))
        }
        // Only members with a nickname get their real picture; all others get the contact
        // placeholder.
        if (!TextUtils.isEmpty(member.nickname)) { // on genu user
            llMemberDp.setDpWithImage(this, member.isAvatar, member.profileImage, "", false)
        } else {
            llMemberDp.setPlaceHolderContactDp()
        }

        // Opens the full-size picture only when there is both a nickname and a profile image. It
        // uses rlMemberProfilePicView as the shared element under the transition name "dpView", so
        // the target screen must use the same name for the animation to match.
        llMemberDp.setOnClickListener { v: View? ->
            if (!TextUtils.isEmpty(member.nickname)
                && !TextUtils.isEmpty(member.profileImage)
            ) {
                val intent = Intent(
                    this,
                    DisplayPictureActivity::class.java
                )
                intent.putExtra("profile_image", member.profileImage)
                intent.putExtra("is_anim", member.isAvatar)
                startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, llMemberBin, "dpView")
                        .toBundle()
                )
            }
        }

        // Example: opened from the members list (isSubscriberClicked false) with memberRole "2"
        // gives isSubscriber false and isSubscriberAsMember true. With memberRole "1" both are
        // false, so the owner branch sets up no action and shows the sheet with the layout
        // defaults.
        val isSubscriber = (member.memberRole == "1")
        val isSubscriberAsMember = !isSubscriberClicked && !isSubscriber
        // co-host
        if (loopDetailsFragment!!.isCoHost) {
            // For a co-host, a member without a nickname gets no sheet and no navigation at all.
            if (TextUtils.isEmpty(member.nickname)) {
                return
            }
            // On their own row a co-host can view their profile or leave. The leave action goes
            // through the fragment's delete alert, and the add button is hidden.
            if ((member.userId ?: "") == selfUserId) {
                tvBlackLabel.visibility = View.VISIBLE
                tvBlackLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_v_pr)

                tvRedLabel.visibility = View.VISIBLE
                tvRedLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.lv_gp_t1)

                tvBlueLabel.visibility = View.GONE

                tvBlackLabel.setOnClickListener{
                    dialog.dismiss()
                    goToProfileDetails(
                        member
                    )
                }

                tvRedLabel.setOnClickListener{
                    dialog.dismiss()
                    loopDetailsFragment!!.showConvDeleteAlert()
                }
            } else {
                // A co-host who taps a subscriber can view the profile or promote the subscriber
                // to member; the remove button is hidden.
                if (isSubscriberClicked) {
                    tvBlackLabel.visibility = View.VISIBLE
                    tvBlackLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_v_pr)

                    tvRedLabel.visibility = View.GONE

                    tvBlueLabel.visibility = View.VISIBLE
                    tvBlueLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.ad_as_mem)

                    tvBlackLabel.setOnClickListener{
                        dialog.dismiss()
                        goToProfileDetails(
                            member
                        )
                    }

                    tvBlueLabel.setOnClickListener {
                        dialog.dismiss()
                        val membersToAdd: ArrayList<MembersModel> = ArrayList()
                        membersToAdd.add(member)
                        callForEditGroup(
                            membersToAdd,
                            ArrayList(),
                            ArrayList()
                        )
                    }
                } else {
                    // Any other member tapped by a co-host opens the profile directly, with no
                    // sheet.
                    goToProfileDetails(
                        member
                    )
                    return
                }
            }
        } else if (loopDetailsFragment!!.isOwner) { // owner
            // An owner tapping a member without a nickname sees only the remove button.
            // isSubscriberClicked decides whether the removal goes to subscribers_removed or
            // members_removed.
            if (TextUtils.isEmpty(member.nickname)) { // not on genu user
                tvBlackLabel.visibility = View.GONE

                tvBlueLabel.visibility = View.GONE

                tvRedLabel.visibility = View.VISIBLE
                tvRedLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_u)
                tvRedLabel.setOnClickListener{
                    dialog.dismiss()
                    showRemoveDialog(
                        member,
                        isSubscriberClicked
                    )
                }

            } else { // on genu user
                // The owner's own row skips the sheet and opens the profile directly.
                if ((member.userId ?: "") == selfUserId) { // own profile
                    goToProfileDetails(
                        member
                    )
                    return
                } else {
                    // Subscriber options for the owner: view the profile, add as member
                    // (callForEditGroup with the member in the add list), or remove as subscriber
                    // through the confirmation dialog.
                    if (isSubscriberClicked) { // open subscriber options
                        tvBlackLabel.visibility = View.VISIBLE
                        tvBlackLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_v_pr)

                        tvBlueLabel.visibility = View.VISIBLE
                        tvBlueLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.ad_as_mem)

                        tvRedLabel.visibility = View.VISIBLE
                        tvRedLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_sub)

                        tvBlackLabel.setOnClickListener{
                            dialog.dismiss()
                            goToProfileDetails(
                                member
                            )
                        }

                        tvBlueLabel.setOnClickListener{
                            dialog.dismiss()
                            val membersToAdd: ArrayList<MembersModel> = ArrayList()
                            membersToAdd.add(member)
                            callForEditGroup(
                                membersToAdd,
                                ArrayList(),
                                ArrayList()
                            )
                        }

                        tvRedLabel.setOnClickListener{
                            dialog.dismiss()
                            showRemoveDialog(
                                member,
                                true
                            )
                        }

                    } else if (isSubscriberAsMember) { // open member options
                        tvBlackLabel.visibility = View.VISIBLE
                        tvBlackLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_v_pr)

                        tvRedLabel.visibility = View.VISIBLE
                        tvRedLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_as_mem)

                        tvBlackLabel.setOnClickListener{
                            dialog.dismiss()
                            goToProfileDetails(
                                member
                            )
                        }
                        tvRedLabel.setOnClickListener{
                            dialog.dismiss()
                            showRemoveDialog(
                                member,
                                false
                            )
                        }

                    }
                }
            }
        } else { // neither co-host nor owner
            // Viewers who are neither co-host nor owner never see the sheet. They go to the
            // profile only when the member has a nickname, and otherwise nothing happens.
            if (!TextUtils.isEmpty(member.nickname)) {
                goToProfileDetails(member)
            }
            return
        }

        llClose.setOnClickListener { dialog.dismiss() }

        // Tapping the middle area is a shortcut to the profile, whatever the role branch set up
        // above.
        llMiddle.setOnClickListener {
            dialog.dismiss()
            goToProfileDetails(member)
        }

        // The content view is set after every listener is wired, and the sheet can be closed by
        // tapping outside it or by pressing back.
        dialog.setContentView(sheetView)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Cancels any request still in flight, then builds a JSON body with up to three keys. Each key
     * is left out when its array ends up empty after filtering, so a call can send just "{}".
     * Removal analytics are logged once per call before the server answers. The response handler
     * compares what the server reports with the requested lists.
     */
    fun callForEditGroup(membersToAdd: ArrayList<MembersModel>, membersToRemove: ArrayList<MembersModel>, subscribersToRemove: ArrayList<MembersModel>) {
        try {
            if(apiService != null) {
                apiService?.cancelCall()
            }

            val url = "update_conversation/" + chatId
            val paramObj = JSONObject()
            if(membersToAdd.size > 0) {
                val jArrayMembersAdded = JSONArray()
                for (member in membersToAdd) {
                    // Members whose userId is "-1", "-2" or "-3" (case-insensitive) never reach
                    // the payload; the same filter applies to both remove lists.
                    if(member.userId.equals("-1", true) || member.userId.equals("-2", true) || member.userId.equals("-3", true)) continue
                    val mObj = JSONObject()
                    // A userId equal to the phone (case-insensitive) marks a contact without an
                    // account. For example, userId "15550100" with phone "15550100" sends
                    // {"phone_number":"15550100","name":<contact first name>}. "name" is included
                    // only when the phone is in the contact map. Every other member is sent as
                    // {"user_id":…}.
                    if (member.userId.equals(member.phone, true)) {
                        mObj.put("phone_number", member.phone)
                        if (contactListHashMap.containsKey(member.phone)) {
                            mObj.put(
                                "name",
                                contactListHashMap[member.phone]?.firstName
                            )
                        }
                    } else {
                        mObj.put("user_id", member.userId)
                    }
                    jArrayMembersAdded.put(mObj)
                }
                if(jArrayMembersAdded.length() > 0) {
                    paramObj.put("members_added", jArrayMembersAdded)
                }
            }

            if(membersToRemove.size > 0) {
                val jArrayMembersRemove = JSONArray()
                for (member in membersToRemove) {
                    if(member.userId.equals("-1", true) || member.userId.equals("-2", true) || member.userId.equals("-3", true)) continue
                    jArrayMembersRemove.put(member.userId)
                }

                // The "Remove Participant" event counts calls, not people: removing three members
                // logs it once.
                if(jArrayMembersRemove.length() > 0) {
                    paramObj.put("members_removed", jArrayMembersRemove)
                    val properties = Properties()
                    properties.put("event_record_screen", "loop_detail")
                    properties.put("event_target_screen", "none")
                    properties.put("content_id", chatId)
                    properties.put("content_category", "loop")
                    GenuInApplication.getInstance()?.sendEventLogs(this, "Remove Participant", properties)

                }
            }

            if(subscribersToRemove.size > 0) {
                val jArraySubscribersRemove = JSONArray()
                for (member in subscribersToRemove) {
                    if(member.userId.equals("-1", true) || member.userId.equals("-2", true) || member.userId.equals("-3", true)) continue
                    jArraySubscribersRemove.put(member.userId)
                }

                if(jArraySubscribersRemove.length() > 0) {
                    paramObj.put("subscribers_removed", jArraySubscribersRemove)
                    val properties = Properties()
                    properties.put("event_record_screen", "loop_detail")
                    properties.put("event_target_screen", "none")
                    properties.put("content_id", chatId)
                    properties.put("content_category", "loop")
                    GenuInApplication.getInstance()?.sendEventLogs(this, "Remove Subscriber", properties)
                }
            }
            val params = paramObj.toString()

            // The request is kept in apiService so the next call to this method can cancel it. It
            // goes out as PATCH to update_conversation/<chatId> with the JSON string as its body.
            apiService = BaseAPIService(
                this, url, Utility.getRequestBody(params),
                true, object : ResponseListener {
                    // Reads data.members_added and data.subscribers_added from the response. It
                    // then fills a LoopPeopleUpdateEvent and posts it, even if none of its lists
                    // were set. Any parse error is logged, and in that case no event is posted.
                    override fun onSuccess(response: String) {
                        try {
                            val jObj = JSONObject(response).getJSONObject("data")
                            var membersAdded : ArrayList<MembersModel> = ArrayList()
                            var membersRemoved : ArrayList<MembersModel> = ArrayList()
                            val gson = Gson()
                            val listType: TypeToken<*> = object : TypeToken<ArrayList<MembersModel?>?>() {}
                            val phoneNumberList: ArrayList<String> = ArrayList()
                            if(jObj.has("members_added")) {
                                val jArrayAdded = jObj.getJSONArray("members_added")
                                if(jArrayAdded.length() > 0) {
                                    membersAdded = gson.fromJson(
                                        jArrayAdded.toString(),
                                        listType.type
                                    )
                                    // collect phone numbers of added contacts who are not app users, for SMS invites

                                    for(member in membersAdded) {
                                        // Added members without a nickname have their phones
                                        // collected as SMS invite targets; a null phone becomes
                                        // "".
                                        if(TextUtils.isEmpty(member.nickname)) {
                                            phoneNumberList.add(member.phone ?: "")
                                        }

                                        // One "Add Participants" event is logged for each member
                                        // the server reports as added, each with that member's id.
                                        val properties = Properties()
                                        properties.put("event_record_screen", "contact")
                                        properties.put("event_target_screen", "loop_detail")
                                        properties.put("content_id", chatId)
                                        properties.put("content_category", "loop")
                                        properties.put("member_id", member.userId)
                                        GenuInApplication.getInstance()?.sendEventLogs(this@LoopDetailsActivity, "Add Participants", properties)
                                    }
                                }
                            }

                            // The subscribers_added array is stored in the variable named
                            // membersRemoved and later fills addedSubscriberList.
                            if(jObj.has("subscribers_added")) {
                                val jArrayMembersRemoved = jObj.getJSONArray("subscribers_added")
                                if(jArrayMembersRemoved.length() > 0) {
                                    membersRemoved = gson.fromJson(
                                        jArrayMembersRemoved.toString(),
                                        listType.type
                                    )
                                }
                            }

                            val genuPeopleUpdateEvent = LoopPeopleUpdateEvent()

                            if (membersToAdd.isNotEmpty()) {
                                genuPeopleUpdateEvent.addedMemberList = membersAdded
                                // A requested member counts as added when any returned member has
                                // the same phone or the same userId. The ones left over are
                                // reported in a toast.
                                val matchingPairs = membersAdded.flatMap { addedModel ->
                                    membersToAdd.filter {
                                        it.phone == addedModel.phone || it.userId == addedModel.userId
                                    }
                                }

                                val differenceList = membersToAdd.minus(matchingPairs.toSet())
                                if (differenceList.isNotEmpty()) {
                                    var retainedUserNames: String = ""
                                    var count: Int = 0
                                    // Example: the request asked for @ann and @bob, and the server
                                    // returned only ann. The difference list is [bob], so
                                    // retainedUserNames is "@bob" and count is 1. That selects the
                                    // singular i_al_aded text, and the SMS is sent after a delay.
                                    // Entries without a nickname are left out of the names and the
                                    // count.
                                    for (i in 0 until differenceList.size) {
                                        val retainedModel = differenceList[i]
                                        if (!TextUtils.isEmpty(retainedModel.nickname)) {
                                            retainedUserNames += if (i < differenceList.size - 1) {
                                                "@" + retainedModel.nickname + ", "
                                            } else {
                                                "@" + retainedModel.nickname
                                            }
                                            count++
                                        }
                                    }

                                    // The toast appears only when at least one leftover member has
                                    // a nickname. In that case the SMS is delayed; in every other
                                    // case it is sent at once.
                                    if (count > 0) {
                                        val toastMessage: String = if (count == 1) {
                                            LanguageManager.getStringFromKeyResourceId(
                                                resources,
                                                CoreR.string.i_al_aded, arrayOf(retainedUserNames)
                                            )
                                        } else {
                                            LanguageManager.getStringFromKeyResourceId(
                                                resources,
                                                CoreR.string.r_al_aded, arrayOf(retainedUserNames)
                                            )
                                        }
                                        Utility.showToast(
                                            this@LoopDetailsActivity,
                                            toastMessage
                                        )
                                        goToSendSms(phoneNumberList, true)
                                    } else {
                                        goToSendSms(phoneNumberList, false)
                                    }
                                } else {
                                    goToSendSms(phoneNumberList, false)
                                }
                            }
                            // removedMemberList takes the requested removals only when the server
                            // returned subscribers_added. A removal that returns no subscribers
                            // leaves removedMemberList unset.
                            if (membersRemoved.isNotEmpty()) {
                                genuPeopleUpdateEvent.removedMemberList = membersToRemove
                                genuPeopleUpdateEvent.addedSubscriberList = membersRemoved
                            }
                            if (subscribersToRemove.isNotEmpty()) {
                                genuPeopleUpdateEvent.removedSubscriberList = subscribersToRemove
                            }
                            EventBus.getDefault().post(genuPeopleUpdateEvent)
                        } catch (e: Exception) {
                            Utility.showLogException(e)
                        }
                    }

                    // Only a connectivity error whose text matches exactly is shown to the user;
                    // any other failure message is dropped.
                    override fun onFailure(error: String) {
                        if(error == "Uh-oh. We can't connect to your internet. Please check your internet and try again.") {
                            Utility.showToast(this@LoopDetailsActivity, error)
                        }
                    }
                }, "PATCH", true
            )
        } catch (e: java.lang.Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Does nothing without the fragment or without recipients. The invite is built from the
     * sm_jn_grp template, the loop model, a BrandModel that carries only a name, and the loop's
     * share URL ("" when there is none).
     */
    fun goToSendSms(nonGenuinRecipients: ArrayList<String>, isDelay: Boolean) {
        if(loopDetailsFragment != null) {
            if(nonGenuinRecipients.isEmpty()) return
            val loopModel = loopDetailsFragment!!.loopModel
            // The loop's community brand name is used when it exists; otherwise the app name
            // string. A brand whose name is null gives "".
            val brandName = if (loopModel?.community?.brand == null) {
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.app_name)
            } else {
                loopModel.community?.brand?.name ?: ""
            }
            val brandModel = BrandModel().apply {
                name = brandName
            }
            val message = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.sm_jn_grp), loopModel, brandModel, loopModel?.shareUrl ?: "")
            // The delayed send runs 3.5 s later on the calling thread's Looper.
            // Looper.myLooper()!! throws on a thread that has none.
            if(isDelay) {
                val handleNotification = Handler(Looper.myLooper()!!)
                handleNotification.postDelayed({ Utility.sendSMS(this, nonGenuinRecipients, message) }, 3500)
            } else {
                Utility.sendSMS(this, nonGenuinRecipients, message)
            }
        }
    }

    /**
     * Without a network it only shows a toast. With a network it opens the profile and logs the
     * profile-click event, with "loop" as the content type and "loop_detail" as the screen.
     */
    fun goToProfileDetails(member: MembersModel) {
        if(Utility.isNetworkAvailable(this)) {
            Utility.openProfile(this, member)

            Utility.sendSegmentProfileClicked(this, chatId,
                "loop",
                member.userId,
                Utility.getBrandStatus(member),
                "loop_detail")
        } else {
            Utility.showToast(this, LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.n_net_st))
        }
    }

    /**
     * overridePendingTransition must come right after finish() so the slide animation replaces the
     * default exit transition.
     */
    fun manageBackPress() {
        finish() // close current activity
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right) // pop out animation
    }
}
