/*
 * Lets the user pick members of the community passed in the intent, or users found by a server
 * search, and submit them as moderators. The contacts list feeds ContactsAdapter. Its
 * selectedContacts list is handed to the lazily built ContactSearchAdapter, so both adapters work
 * from the same selection. Typing in the search box hides the member list and shows a search list
 * with up to two sections: local member matches first, then server suggestions fetched by
 * search(). The submit button calls the moderator API. A ModActionEvent arriving over EventBus
 * closes the screen and returns the ids that were added.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.core.enums.SearchItemType
import com.lanmedor.ui.core.interfaces.ContactsAdapterListener
import com.lanmedor.ui.data.eventbus.ModActionEvent
import com.lanmedor.ui.data.model.SectionContactModel
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.ActivityAddModeratorsBinding
import com.lanmedor.ui.ui.adapter.ContactSearchAdapter
import com.lanmedor.ui.ui.adapter.ContactsAdapter
import com.lanmedor.ui.ui.adapter.SearchContactSelectionInterface
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class AddModeratorsActivity : AppCompatEmbedActivity(), ContactsAdapterListener, View.OnClickListener
{
    // Read from the intent. Its name fills the header, and its communityId is excluded from
    // suggestions and is the target of the moderator call.
    var community: CommunityModel? = null
    var searchAdapter: ContactSearchAdapter? = null
    var contactsAdapter: ContactsAdapter? = null
    // Backing list of ContactSearchAdapter. When shown, searchSection is always at index 0 and
    // memberSection comes after it.
    protected val sections: ArrayList<SectionContactModel> = ArrayList<SectionContactModel>()
    // Member list shown by contactsAdapter. Contacts selected from the search list are inserted at
    // the front, so the selected block stays ahead of the unselected members.
    val contacts: ArrayList<ContactsModel> = ArrayList<ContactsModel>()

    // These flags record whether each section is currently in sections. Inserts and removals use
    // them to notify the adapter at the right position.
    private var searchSectionShown: Boolean = false
    private var searchSection: SectionContactModel = SectionContactModel()
    private var memberSectionShown: Boolean = false
    private var memberSection: SectionContactModel = SectionContactModel()
    // The latest suggestions request. It is cancelled before each new request and whenever the
    // query is cleared.
    private var suggestionsCall: BaseAPIService? = null
    // Users parsed from the last suggestions response. It is cleared at the start of every
    // onSuccess.
    private val allContacts: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
    // elapsedRealtime of the last accepted click, used by the 500 ms debounce in onClick.
    private var lastClickTime: Long = 0
    private lateinit var binding: ActivityAddModeratorsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityAddModeratorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // API 33 and up use the typed getSerializableExtra. Older versions fall back to the
        // untyped call with a cast.
        if(this.intent.hasExtra("community_model"))
        {
            community = if (Build.VERSION.SDK_INT >= 33) {
                this.intent.getSerializableExtra("community_model", CommunityModel::class.java)
            } else {
                this.intent.getSerializableExtra("community_model") as CommunityModel?
            }
        }
        // A missing extra gives an empty list, so contacts stays empty and the text watcher shows
        // the no-members view.
        val newList = (this.intent.getSerializableExtra("memberList") as ArrayList<MembersModel>?)
            ?: arrayListOf()
        contacts.clear()
        // Members with the ROLE_GENOBI role are dropped before conversion, so they never appear in
        // the list or become selectable.
        newList.removeIf { it?.role == GenuinStrings.ROLE_GENOBI }
        for(model in newList)
        {
            // The phone field is blanked on each member model before it is converted into a
            // contact.
            model?.phone = ""
            contacts.add(UIUtility.convertMemberIntoContactForOther(model))
        }
        // The header falls back to a localized default when the community or its name is missing.
        if(!TextUtils.isEmpty(community?.name))
        {
            binding.tvHeader.text = community?.name
        }
        else
            binding.tvHeader.text = LanguageManager.getStringFromKeyResourceId(resources, string.en_adm)

        // Selection state lives in this adapter's selectedContacts, which the rest of the activity
        // reads for counts and for the submit call.
        contactsAdapter = ContactsAdapter(this, contacts, -1, false)
        contactsAdapter?.communityMemberLabel = true

        contactsAdapter?.setInterfaceListener(this)
        binding.rvMembers.setHasFixedSize(true)
        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = contactsAdapter
        // Both section objects are created once with localized titles. Only their contactList
        // changes afterwards.
        searchSection = SectionContactModel()
        searchSection.sectionTitle = LanguageManager.getStringFromKeyResourceId(resources, string.gp_ad_mem_lst)

        memberSection = SectionContactModel()
        memberSection.sectionTitle = LanguageManager.getStringFromKeyResourceId(resources, string.m_o_gen, Utility.getGlobalBrandForName())

        // One listener is shared by both lists. Starting a drag drops focus from the search box
        // and hides the keyboard.
        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding.searchView.hasFocus()) {
                        binding.searchView.clearFocus()
                        Utility.hideKeyboard(this@AddModeratorsActivity, binding.searchView)
                    }
                }
            }
        }
        binding.rvMembers.addOnScrollListener(scrollListener)
        binding.rvSearchMembers.addOnScrollListener(scrollListener)

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trims every character at or below a space, so a query of only blanks is treated
                // as empty.
                val txtSearch = s.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(txtSearch)) {
                    binding.llCancel.visibility = View.GONE
                    binding.llNoResult.visibility = View.GONE
                    // The "community members" label shows only when nothing is selected and there
                    // is at least one member.
                    var checkedCount = 0
                    if (contactsAdapter?.selectedContacts != null) checkedCount =
                        contactsAdapter?.selectedContacts?.size ?: 0
                    if (checkedCount <= 0 && !contacts.isEmpty()) {
                        binding.tvCommunityMembers.visibility = View.VISIBLE
                    } else {
                        binding.tvCommunityMembers.visibility = View.GONE
                    }
                    if (contacts.isEmpty()) {
                        binding.rvMembers.visibility = View.GONE
                        binding.rlNoMembers.visibility = View.VISIBLE
                    } else {
                        binding.rvMembers.visibility = View.VISIBLE
                        binding.rlNoMembers.visibility = View.GONE
                    }
                    binding.rvSearchMembers.visibility = View.GONE
                    // Clearing the query cancels any pending suggestions request.
                    suggestionsCall?.cancelCall()
                } else {
                    binding.rlNoMembers.visibility = View.GONE
                    binding.tvCommunityMembers.visibility = View.GONE
                    binding.llCancel.visibility = View.VISIBLE
                    binding.rvMembers.visibility = View.GONE
                    binding.rvSearchMembers.visibility = View.VISIBLE
                    // The search adapter is built on the first non-empty query. search() then
                    // refills its sections.
                    setSearchAdapter()
                    search(s.toString().trim())
                }
            }
        })
        // Setting empty text runs afterTextChanged's empty branch once, which sets the initial
        // visibility of the member list and the no-members view.
        binding.searchView.setText("")
        // The button stays disabled until changeCount reports at least one selection.
        binding.btnAddModerators.setEnableDisable(false)
        binding.llCancel.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.btnAddModerators.setOnClickListener(this)
        // System back goes through backManage, giving the same slide animation as ivBack.
        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    override fun onDestroy() {
        // Matches the register call in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun backManage() {
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
    }

    // Does nothing if the adapter already exists or contactsAdapter is still null. Both adapters
    // receive the same selectedContacts list.
    fun setSearchAdapter()
    {
            if (searchAdapter == null && contactsAdapter != null) {
                searchAdapter = ContactSearchAdapter(this@AddModeratorsActivity, sections, contactsAdapter?.selectedContacts as ArrayList<ContactsModel>, object : SearchContactSelectionInterface {
                    override fun onContactSelect(contact: ContactsModel, isSelect: Boolean) {
                        // isSelected is flipped on the tapped contact before the add or remove
                        // below.
                        contact.isSelected = !contact.isSelected
                        if (isSelect) {
                            contactsAdapter?.selectedContacts?.add(contact)
                            // Example: with two contacts already selected, adding a third makes
                            // the size 3, so it is inserted at index 2, right after the earlier
                            // picks. This keeps the selected block at the front in selection
                            // order.
                            val pos: Int = (contactsAdapter?.selectedContacts?.size ?: 1) - 1
                            contacts.add(pos, contact)
                        } else {
                            // The tapped contact may be a separate object built from a search
                            // result, so the matching entry is found by uuid, ignoring case. The
                            // loop breaks right after removing, so the list is not iterated again
                            // after it changes.
                            if (contact.genuin != null) {
                                for (selected in contactsAdapter?.selectedContacts!!) {
                                    if (selected.genuin != null) {
                                        if (contact.genuin?.uuid.equals(selected.getGenuin()?.uuid,true)) {
                                            contactsAdapter?.selectedContacts?.remove(selected)
                                            contacts.remove(selected)
                                            break
                                        }
                                    }
                                }
                            } else {
                                // Contacts without a genuin are removed by equality.
                                contactsAdapter?.selectedContacts?.remove(contact)
                                contacts.remove(contact)
                            }
                        }

                        // The button count is refreshed, then resetSearch clears the query, which
                        // returns the screen to the member list.
                        var count = contactsAdapter?.selectedContacts?.size ?: 0
                        changeCount(count)
                        resetSearch()
                    }
                })
                binding.rvSearchMembers.setHasFixedSize(true)
                binding.rvSearchMembers.layoutManager = LinearLayoutManager(this@AddModeratorsActivity)
                binding.rvSearchMembers.adapter = searchAdapter
            }

    }

    // Filters contacts locally by username, skipping the first selectedContacts.size entries.
    // Example: with contacts [selA, selB, "anna", "bob"], two selected and query "an", indices 0
    // and 1 are skipped and only "anna" matches. It then refilters old suggestions and starts a
    // new server request.
    fun search(query: String) {
        val searchedContacts =
            ArrayList<ContactsModel>()
        var index = 0
        for (model in contacts) {
            val newIndex = index + 1
            // Selected contacts sit at the front of the list and are left out of the search
            if (index > ((contactsAdapter?.selectedContacts?.size ?: 1) - 1)) {
                var name = ""
                // Contacts without a genuin, or with an empty username, can never match the local
                // search.
                if (model.genuin != null) {
                    name = model.genuin?.userName ?: ""
                }
                if (!TextUtils.isEmpty(name))
                {
                    // Both sides are lowercased with the default locale, so the match is a
                    // case-insensitive substring test.
                    if (name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                        searchedContacts.add(model)
                    }
                }
            }
            index = newIndex
        }
        // An empty result removes the search section, if it is shown, and notifies the adapter at
        // its current index.
        if (searchedContacts.isEmpty()) {
            if (searchSectionShown) {
                val position = sections.indexOf(searchSection)
                sections.remove(searchSection)
                searchAdapter?.notifySectionRemoved(position)
                searchSectionShown = false
            }
        } else {
            searchSection.contactList = searchedContacts
            if (searchSectionShown) {
                searchAdapter?.notifyAllSectionsDataSetChanged()
            } else {
                // A newly shown search section is always inserted at index 0, ahead of
                // memberSection.
                sections.add(0, searchSection)
                searchAdapter?.notifySectionInserted(0)
            }
            searchSectionShown = true
        }
        // The list is scrolled to the top. The previous suggestions are then refiltered against
        // the new query right away, before the new response arrives.
        binding.rvSearchMembers.scrollToPosition(0)
        updateSections(query, true)
        try {
            // The previous request is cancelled so only the latest query is in flight.
            suggestionsCall?.cancelCall()

            val jsonParameters = JSONObject()
            jsonParameters.put("query_string", query)
            jsonParameters.put("size", 5)

            val jsonArray = JSONArray()
            val userObjects = JSONObject()
            userObjects.put("type", SearchItemType.USER.value)

            val excludeByObject = JSONObject()
            // The exclusion list holds the uuids already shown in the local section. The community
            // id is added below when it is present.
            if (searchedContacts.size > 0) {
                val userIdsArray = JSONArray()
                for (model in searchedContacts) {
                    userIdsArray.put(model.genuin?.uuid)
                }
                excludeByObject.put("user_ids", userIdsArray)
            }
            if (!TextUtils.isEmpty(community?.communityId)) {
                val communityIdsArray = JSONArray()
                communityIdsArray.put(community?.communityId)
                excludeByObject.put("community_ids", communityIdsArray)
            }
            // exclude_by is left out entirely when both lists are empty.
            if (excludeByObject.length() > 0) {
                userObjects.put("exclude_by", excludeByObject)
            }
            jsonArray.put(userObjects)
            jsonParameters.put("filter_types", jsonArray)

            Utility.showLog("Request Parameters", jsonParameters.toString())

            // The request is POSTed to search/suggestions. The instance is kept so that the next
            // search or a reset can cancel it.
            suggestionsCall = BaseAPIService(this@AddModeratorsActivity, "search/suggestions", Utility.getRequestBody(jsonParameters.toString()),
                true, object : ResponseListener{
                    override fun onSuccess(response: String) {
                        try {
                            // allContacts is cleared first, so a response with no usable data
                            // leaves it empty, and updateSections then removes the member section.
                            allContacts.clear()
                            val jsonObject = JSONObject(response)
                            val suggestionsArray = jsonObject.optJSONArray("data")
                            if (suggestionsArray != null && suggestionsArray.length() > 0) {
                                val suggestionSize = suggestionsArray.length()
                                for (iData in 0 until suggestionSize) {
                                    val data = suggestionsArray.getJSONObject(iData)
                                    // Only entries whose type is USER and that carry a user object
                                    // become contacts. Other entries are ignored.
                                    val type = data.optInt("type", 0)
                                    if (type == SearchItemType.USER.value) {
                                        val userObject = data.optJSONObject("user")
                                        if (userObject != null) {
                                            val user = Gson().fromJson(userObject.toString(), UserModel::class.java)
                                            val contact = UIUtility.convertUserIntoContactForOther(user!!)
                                            allContacts.add(contact)
                                        }
                                    }
                                }
                            }
                            // With allContactSearch false, every parsed suggestion is shown
                            // without further local filtering.
                            updateSections(query, false)
                        } catch (e: java.lang.Exception) {
                            // A parse error is only logged, and allContacts keeps whatever was
                            // added before the failure.
                            Utility.showLogException(e)
                        }
                    }

                    override fun onFailure(error: String) {

                    }
                },  "POST",false)
        } catch (e: java.lang.Exception) {
            Utility.showLogException(e)
        }
    }

   // Enables the button only for a positive count. Example: count 3 gives "<label> (3)".
   // Locale.ENGLISH keeps the digits ASCII.
   override fun changeCount(count: Int)
    {
        binding.btnAddModerators.setEnableDisable(count > 0)
        if (count != 0) {
            val text = LanguageManager.getStringFromKeyResourceId(resources, string.s_ad_adm)
            binding.btnAddModerators.setText(String.format(Locale.ENGLISH, "%s (%d)", text, count))
        } else {
            binding.btnAddModerators.setText(LanguageManager.getStringFromKeyResourceId(resources, string.s_ad_adm))
        }
    }

    // Called by ContactsAdapter with the insertion index. The query is then cleared so the member
    // list is shown again.
    override fun AddContact(contact: ContactsModel?, pos: Int)
    {
        contact?.let { contacts.add(pos, it) }
        resetSearch()
    }

    // Besides removing the contact, this clears isSelected on the matching suggestion by uuid, so
    // the user shows unselected if it is suggested again.
    override fun RemoveContact(contact: ContactsModel?, pos: Int)
    {
         contacts.remove(contact)
         resetSearch()
         for (model in allContacts) {
             if (model.genuin == null) {
                 continue
             }
             if (contact!!.genuin?.uuid.equals(model.genuin?.uuid, true)) {
                 model.isSelected = false
                 break
             }
         }
    }


    // Clicks within 500 ms of the last accepted one are ignored. Example: two taps 300 ms apart
    // run the action only once.
    override fun onClick(view: View)
    {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L)
        {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        val id = view.id
        if (id == R.id.llCancel)
        {
            resetSearch()
            return
        }
        else if(id == R.id.ivBack)
        {
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
            return
        }
        else if(id == R.id.btnAddModerators)
        {
            // Acts only when something is selected. A contact without a uuid contributes an empty
            // string.
            if(contactsAdapter?.selectedContacts?.size?:0 > 0)
            {
                val moderatorUuids: ArrayList<String?>? = contactsAdapter?.selectedContacts?.map { it.genuin?.uuid?:"" } as ArrayList<String?>?
                if(!moderatorUuids.isNullOrEmpty())
                {
                    // The screen stays open here. It closes in finishWithModerators when a
                    // ModActionEvent arrives.
                    ModToolsPrivacyManager.callApiToAddModerator(this, community?.communityId, moderatorUuids, "mod_list")
                }
            }
            return
        }
    }
    // Builds the member section from allContacts. It filters by the query when allContactSearch is
    // true and takes every entry otherwise. It then inserts, refreshes or removes the section and
    // toggles the no-result view.
    fun updateSections(query: String, allContactSearch: Boolean) {
        val searchedContacts =
            ArrayList<ContactsModel>()
        if (allContactSearch) {
            for (model in allContacts) {
                // A match on first name or username is enough, but contacts without a genuin are
                // excluded even when their name matches.
                var username = model.genuin?.userName ?: ""
                val name = model.getFirstName() ?: ""
                if (name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) ||
                    (!TextUtils.isEmpty(username) && username.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())))) {
                    if(model.genuin != null)
                        searchedContacts.add(model)
                }
            }
        } else {
            searchedContacts.addAll(allContacts)
        }
        if (searchedContacts.isEmpty()) {
            if (memberSectionShown) {
                memberSection.contactList = searchedContacts
                val position = sections.indexOf(memberSection)
                sections.remove(memberSection)
                searchAdapter?.notifySectionRemoved(position)
            }
            memberSectionShown = false
        } else {

            // Each suggestion equal to a selected contact is marked selected. Equality means the
            // same phone number or the same uuid, ignoring case, so existing picks show as
            // checked.
            if (contactsAdapter != null && contactsAdapter?.selectedContacts?.size!! > 0) {
                for (contact in contactsAdapter?.selectedContacts!!) {
                    for (model in searchedContacts) {
                        if ((model.phoneNumber != null && contact.phoneNumber != null &&
                                    model.phoneNumber.equals(contact.getPhoneNumber(), true)) || (model.genuin != null && contact.genuin != null &&
                                    model.genuin?.uuid.equals(contact.getGenuin()?.uuid, true))) {
                            model.setSelected(true)
                        }
                    }
                }
            }
            memberSection.contactList = searchedContacts
            // A new member section goes to index 1 when the search section is present, and to
            // index 0 otherwise, matching its place at the end of sections.
            if (memberSectionShown) {
                searchAdapter?.notifyAllSectionsDataSetChanged()
            } else if (searchSectionShown) {
                sections.add(memberSection)
                searchAdapter?.notifySectionInserted(1)
            } else {
                sections.add(memberSection)
                searchAdapter?.notifySectionInserted(0)
            }
            memberSectionShown = true
        }
        if (contactsAdapter != null) {
            // The no-result view appears only when neither section is shown. The query is
            // formatted into its message.
            if (!searchSectionShown && !memberSectionShown) {
                binding.llNoResult.visibility = View.VISIBLE
                binding.tvNoResult.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, string.sr_no_r_t1), query)
            } else {
                binding.llNoResult.visibility = View.GONE
            }
        }
    }
    // Setting empty text triggers the watcher's empty branch, which restores the member list. The
    // contacts are then re-submitted to contactsAdapter.
    fun resetSearch() {
        binding.searchView.setText("")
        suggestionsCall?.cancelCall()
        if (contactsAdapter != null) {
            val temp = ArrayList<ContactsModel>()
            temp.addAll(contacts)
            val checkedCount:Int = contactsAdapter?.selectedContacts?.size ?: 0
            var hideItem = -1
            // Example: with 2 of 5 contacts selected, hideItem is 1, the index of the last
            // selected entry. With none selected, or with all contacts selected, it stays -1.
            if (checkedCount > 0 && contacts.size != checkedCount) {
                hideItem = checkedCount - 1
            }
            contactsAdapter?.filterList(temp, hideItem, -1)
        }
    }
    // EventBus delivers on the posting thread by default, so the work is moved to the UI thread
    // before touching the activity.
    @Subscribe
    fun onModAction(modActionEvent: ModActionEvent) {
        runOnUiThread { finishWithModerators(modActionEvent, this) }
    }

    companion object
    {
        // When moderators were added, it returns their ids under "moderators_list" with RESULT_OK.
        // Otherwise it finishes without setting a result.
        private fun finishWithModerators(
            event: ModActionEvent,
            activity: AddModeratorsActivity
        ) {
            if (event.moderatorsAdded.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra(
                    "moderators_list",
                    event.moderatorsAdded as ArrayList<String?>?
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                activity.overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
            } else {
                // Ensure the UI always closes
                activity.finish()
                activity.overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
            }
        }
    }
}
