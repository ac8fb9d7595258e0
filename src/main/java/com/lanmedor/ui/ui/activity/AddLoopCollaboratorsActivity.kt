/*
 * Shows a selectable list of community members and returns the chosen ones to the caller as a list
 * of ContactsModel. onCreate reads the extras, prepares the views, then requests
 * "community/members", leaving out members of chatId when one is given. On success it drops the
 * members rejected by AddLoopCollaboratorsCurrentUserFilter, fills display names for members
 * without a nickname, pre-selects members that match the passed-in contacts, and builds the
 * sections. The adapter, the search watcher and the selection callback all share one sections
 * list, and selectedSection is kept at index 0 whenever it holds members. The submit button maps
 * the selected members back to ContactsModel and finishes with RESULT_OK.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.MembersSectionModel
import com.lanmedor.ui.databinding.ActivityAddLoopCollaboratorsBinding
import com.lanmedor.ui.ui.adapter.AddLoopCollaboratorsAdapter
import com.lanmedor.ui.ui.adapter.MemberSelectInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

class AddLoopCollaboratorsActivity : AppCompatEmbedActivity() {

    /**
     * Read from the extras in onCreate. An empty chatId lets the screen finish with no selection,
     * and it shows the count in the header instead of on the button.
     */
    var communityId: String = ""
    var chatId: String = ""
    var loopName: String = ""
    private lateinit var binding: ActivityAddLoopCollaboratorsBinding

    /**
     * The adapter holds this same list, so changes to it only appear after setAdapter runs. It
     * holds either selectedSection (if it has members) followed by allMembersSection, or
     * searchResultsSection alone while a search has matches.
     */
    private val sections: ArrayList<MembersSectionModel> = ArrayList<MembersSectionModel>()
    /**
     * Holds the same MembersModel objects as allMembersSection, so an isSelected flag set through
     * one section is seen through the other.
     */
    private val selectedSection: MembersSectionModel = MembersSectionModel()
    private val allMembersSection: MembersSectionModel = MembersSectionModel()
    private val searchResultsSection: MembersSectionModel = MembersSectionModel()
    /**
     * Makes sure sections is swapped to searchResultsSection only once per search. Later
     * keystrokes only replace that section's memberList, and sections still points to the same
     * section object.
     */
    private var showingSearchResults = false
    /**
     * Looked up by member.phone in fillNonGenuinContactNames and reloaded on every onResume. If
     * the member response were handled before onResume had run, this map would still be empty and
     * every member without a nickname would get a formatted phone number.
     */
    private var contactsMap = HashMap<String, ContactsModel>()
    private var countryCode = ""
    var autoCreateLoop = false
    /**
     * Contacts chosen earlier that the caller passed in. They are used to pre-select members. This
     * stays null when the extra is absent.
     */
    private var selectedContacts: ArrayList<ContactsModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this@AddLoopCollaboratorsActivity, R.color.colorWhite)
        binding = ActivityAddLoopCollaboratorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        countryCode = Utility.getDeviceCountryCode(this)
        if (intent != null && intent.extras != null) {
            communityId = intent.extras?.getString("communityId", "") ?: ""
            chatId = intent.extras?.getString("chatId", "") ?: ""
            loopName = intent.extras?.getString("loopName", "") ?: ""
            autoCreateLoop = intent.extras?.getBoolean("isAutoCreateLoop") ?: false
            if (intent.hasExtra("selected_contacts")) {
                // From Tiramisu on, the typed overload of getSerializableExtra is used, and the
                // result is cast to a list of ContactsModel.
                selectedContacts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("selected_contacts", ArrayList::class.java) as ArrayList<ContactsModel>
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("selected_contacts") as ArrayList<ContactsModel>?
                }
            }
        }
        // Runs before the request so the search bar is hidden and the header and button texts are
        // set while the shimmer shows.
        prepareViews()

        try {
            val params = HashMap<String, String>()
            params["community_id"] = communityId
            if (!TextUtils.isEmpty(chatId)) {
                // When editing an existing chat, its current members are left out of the response.
                params["exclude_members_of_loop_ids[]"] = chatId
            }
            // onFailure does nothing, so on failure the shimmer stays visible and the search bar
            // stays hidden.
            BaseAPIService(this, "community/members", true, params, object : ResponseListener {
                override fun onSuccess(response: String) {
                    binding.llSearch.visibility = View.VISIBLE
                    binding.llShimmer.visibility = View.GONE

                    val responseJson = JSONObject(response)
                    val memberListArray = responseJson.getJSONObject("data").getJSONArray("members")
                    val gson = Gson()
                    val memberListType = object : TypeToken<ArrayList<MembersModel>>() {}.type
                    val memberList = gson.fromJson<ArrayList<MembersModel>>(memberListArray.toString(), memberListType)
                    // Each member is passed to the filter's invoke, and those for which it returns
                    // true are removed before the list is shown.
                    memberList.removeIf(AddLoopCollaboratorsCurrentUserFilter(this@AddLoopCollaboratorsActivity)::invoke)
                    allMembersSection.memberList.addAll(memberList)
                    // The list is shown only if at least one member is not already added.
                    // Otherwise a message explains why nothing can be chosen.
                    if (allMembersSection.memberList.any { member -> !member.isAlreadyAdded }) {
                        binding.searchView.isEnabled = true
                        binding.rlNoMembers.visibility = View.GONE
                        fillNonGenuinContactNames()
                        if (!selectedContacts.isNullOrEmpty()) {
                            // selectedIds mixes two kinds of key: the uuid for contacts that have
                            // a genuin profile, and the phone number for the rest. A member is
                            // pre-selected if either its userId or its phone is in the list. For
                            // example, contacts with uuid "u1" and with phone "p1" select the
                            // members whose userId is "u1" and whose phone is "p1".
                            val selectedIds = ArrayList<String>()
                            selectedContacts!!.forEach { contact ->
                                if (contact.genuin != null) {
                                    selectedIds.add(contact.genuin?.uuid ?: "")
                                } else {
                                    selectedIds.add(contact.phoneNumber ?: "")
                                }
                            }
                            allMembersSection.memberList.forEach { member ->
                                if (selectedIds.contains(member.userId) || selectedIds.contains(member.phone)) {
                                    member.isSelected = true
                                    selectedSection.memberList.add(member)
                                }
                            }
                            // Added ahead of allMembersSection so that it sits at index 0, which
                            // onMemberSelect relies on when it removes or inserts the section.
                            sections.add(selectedSection)
                        }
                        sections.add(allMembersSection)
                        setAdapter()
                    } else {
                        // An empty list means the community has no other members. A non-empty list
                        // here means every member is already added.
                        if (allMembersSection.memberList.size == 0) {
                            binding.tvNoMembersText.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.n_com_mem)
                        } else {
                            binding.tvNoMembersText.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.al_mem_grp)
                        }
                        binding.rlNoMembers.visibility = View.VISIBLE
                        binding.searchView.isEnabled = false
                    }
                }

                override fun onFailure(error: String) {
                }

            }, "GET_DATA", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        setClickListeners()
        // The system back action finishes the screen the same way as the back icon.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Utility.getDBHelper() != null) {
            contactsMap = (Utility.getDBHelper() as QueryDataHelper).getAllContactsHashMap()
        }

    }

    private fun prepareViews() {
        binding.llSearch.visibility = View.GONE
        updateButtonState()
        // The AI navigator may be null, in which case no background is set.
        if (autoCreateLoop) {
            NavigatorRegistry.getAiNavigator()?.setAIBackground(binding.rlMain)
        }
        // Without a chatId the header carries the add-members title (plus the count of
        // pre-selected contacts) and the button reads done. With a chatId the header shows the
        // loop name and the button carries the add-members text.
        if (TextUtils.isEmpty(chatId)) {
            var btnText = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_add_mems)
            if (!selectedContacts.isNullOrEmpty()) {
                btnText += " (${selectedContacts?.size})"
            }
            binding.tvHeader.text = btnText
            binding.btnAddCollaborators.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_done)
        } else {
            binding.tvHeader.text = loopName
            binding.btnAddCollaborators.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_add_mems)
        }
        allMembersSection.sectionTitle = LanguageManager.getStringFromKeyResourceId(resources, R.string.gp_ad_mem_lst)
        searchResultsSection.sectionTitle = LanguageManager.getStringFromKeyResourceId(resources, R.string.gp_ad_mem_lst)
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty query restores selected plus all members. Any other query keeps the members
            // whose name, nickname or nonGenuinContactName contains it, ignoring case. For
            // example, "ann" matches a name of "Joanna".
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                if (TextUtils.isEmpty(s.toString().trim { it <= ' ' })) {
                    binding.llCancel.visibility = View.GONE
                    binding.llNoResult.visibility = View.GONE
                } else {
                    binding.llCancel.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(s.toString().trim())) {
                    showingSearchResults = false
                    sections.clear()
                    if (!selectedSection.memberList.isEmpty()) {
                        sections.add(selectedSection)
                    }
                    sections.add(allMembersSection)
                    binding.rvMembers.visibility = View.VISIBLE
                    setAdapter()
                } else {
                    searchResultsSection.memberList = ArrayList(allMembersSection.memberList.filter { member ->
                        (!TextUtils.isEmpty(member.name) && member.name?.contains(text, true) == true) ||
                        (!TextUtils.isEmpty(member.nickname) && member.nickname?.contains(text, true) == true) ||
                        (!TextUtils.isEmpty(member.nonGenuinContactName) && member.nonGenuinContactName?.contains(text, true) == true)
                    })
                    if (searchResultsSection.memberList.isNotEmpty()) {
                        // On the first matching keystroke the sections are replaced. After that,
                        // reassigning memberList above is enough, because sections already holds
                        // searchResultsSection.
                        if (!showingSearchResults) {
                            sections.clear()
                            sections.add(searchResultsSection)
                            showingSearchResults = true
                        }
                        binding.llNoResult.visibility = View.GONE
                        binding.rvMembers.visibility = View.VISIBLE
                    } else {
                        // With no matches only the list is hidden. showingSearchResults stays
                        // true, so a later matching query does not re-add the section.
                        binding.rvMembers.visibility = View.GONE
                        binding.llNoResult.visibility = View.VISIBLE
                        binding.tvNoResult.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, R.string.sr_no_r_t1), text)
                    }
                    setAdapter()
                }
            }
        })
        binding.rvMembers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the user starts dragging the list, the search field loses focus and the
                // keyboard is hidden.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding.searchView.hasFocus()) {
                        binding.searchView.clearFocus()
                        Utility.hideKeyboard(this@AddLoopCollaboratorsActivity, binding.searchView)
                    }
                }
            }
        })
    }

    private fun setClickListeners() {
        binding.llCancel.setOnClickListener { view ->
            clearSearchText(view)
        }
        binding.ivBack.setOnClickListener { view ->
            closeActivity(view)
        }
        binding.btnAddCollaborators.setOnClickListener { view ->
            submitSelectedContacts(view)
        }
    }

    private fun clearSearchText(view: View) {
        binding.searchView.setText("")
    }

    private fun closeActivity(view: View) {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Same as closeActivity. It is called from the back-press callback registered in onCreate.
     */
    fun backManage() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun submitSelectedContacts(view: View) {
        // Same condition as updateButtonState. The button is usually disabled when this fails, and
        // this check guards the case where it is not.
        if (!selectedSection.memberList.isEmpty() || TextUtils.isEmpty(chatId)) {
            val resultIntent = Intent()
            // Members whose userId is "-1" (any case) are left out. A member with a nickname
            // becomes a contact with a genuin profile built from its fields. Every member keeps
            // nonGenuinContactName as firstName and its phone as phoneNumber.
            resultIntent.putExtra("selected_contacts", ArrayList(selectedSection.memberList
                .filter { !it.userId.equals("-1", true) }
                .map { member ->
                    ContactsModel().apply {
                        if (!TextUtils.isEmpty(member.nickname)) {
                            genuin = ContactsModel.Genuin().apply {
                                name = member.name
                                isAvatar = member.isAvatar
                                profileImage = member.profileImage
                                userName = member.nickname
                                uuid = member.userId
                                bio = member.bio
                            }
                        }
                        firstName = member.nonGenuinContactName
                        phoneNumber = member.phone
                    }
                }))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    private fun setAdapter() {
        // The first call creates the adapter around the shared sections list. Later calls only
        // tell the adapter that every section changed.
        if (binding.rvMembers.adapter == null) {
            binding.rvMembers.layoutManager = LinearLayoutManager(this)
            binding.rvMembers.adapter = AddLoopCollaboratorsAdapter(this, sections, object : MemberSelectInterface {
                override fun onMemberSelect(member: MembersModel) {
                    // Clearing the query runs the search watcher. The watcher rebuilds sections
                    // from the current selection before the toggle below adjusts index 0, so a
                    // pick made from search results lands back in the full list.
                    binding.searchView.setText("")
                    // The callback passes back the object held in allMembersSection, or the same
                    // object held in the search or selected section, so indexOf finds its
                    // position.
                    val memberIndex = allMembersSection.memberList.indexOf(member)
                    if (member.isSelected) {
                        selectedSection.memberList.remove(member)
                        allMembersSection.memberList[memberIndex].isSelected = false
                        member.isSelected = false
                        if (selectedSection.memberList.isEmpty()) {
                            // When the last selection is removed, selectedSection is dropped from
                            // the top, where it always sits while it is present.
                            sections.removeAt(0)
                        }
                    } else {
                        if (selectedSection.memberList.isEmpty()) {
                            // The first selection puts selectedSection back on top, ahead of
                            // allMembersSection.
                            sections.add(0, selectedSection)
                        }
                        member.isSelected = true
                        allMembersSection.memberList[memberIndex].isSelected = true
                        selectedSection.memberList.add(member)
                    }
                    setAdapter()
                    updateButtonState()
                    updateHeaderCount()
                }
            }, autoCreateLoop)
        } else {
            (binding.rvMembers.adapter as AddLoopCollaboratorsAdapter).notifyAllSectionsDataSetChanged()
        }
    }

    /**
     * Appends the selection count, for example "(3)" with three members chosen. The count goes in
     * the header when there is no chatId and on the button otherwise. With no selection the plain
     * text is used.
     */
    private fun updateHeaderCount() {
        val selectedCount = selectedSection.memberList.size
        var headerText = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_add_mems)
        if (selectedCount > 0) {
            headerText += " ($selectedCount)"
        }
        if (TextUtils.isEmpty(chatId)) {
            binding.tvHeader.text = headerText
        } else {
            binding.btnAddCollaborators.text = headerText
        }
    }

    /**
     * The button is enabled when something is selected, or always when there is no chatId.
     */
    private fun updateButtonState() {
        val enabled = !selectedSection.memberList.isEmpty() || TextUtils.isEmpty(chatId)
        binding.btnAddCollaborators.isEnabled = enabled
        binding.btnAddCollaborators.setEnableDisable(enabled)
    }

    /**
     * Only members without a nickname get a name here. The order tried is the contact's first
     * name, then the contact's number, then the member's own number. The "+" prefix makes
     * formatNumber parse the digits as an international number, with countryCode used as the
     * default region.
     */
    private fun fillNonGenuinContactNames() {
        allMembersSection.memberList.forEach { member ->
            if (TextUtils.isEmpty(member.nickname)) {
                val contact: ContactsModel? = contactsMap[member.phone]
                if (contact != null) {
                    if (!TextUtils.isEmpty(contact.firstName)) {
                        member.nonGenuinContactName = contact.firstName ?: ""
                    } else {
                        member.nonGenuinContactName = PhoneNumberUtils.formatNumber("+" + contact.phoneNumber, countryCode)
                    }
                } else {
                    member.nonGenuinContactName = PhoneNumberUtils.formatNumber("+" + member.phone, countryCode)
                }
            }
        }
    }
}
