/*
 * Lets the user pick contacts and returns them to the hosting activity as the "selected_contacts"
 * result, in several modes set by the fragment arguments. onViewCreated shows cached contacts from
 * the local database, or asks for the contacts permission and starts a sync, and
 * onContactSyncSuccess rebuilds the list when a sync ends. ContactsAdapter's selectedContacts list
 * is shared with the search adapter, and contactList keeps those selected entries at its head,
 * which filter and search skip by count. Typing switches to a sectioned search list filled by
 * local matches and a server suggestions request. All clicks go through onClick, which drops any
 * that come within one second of the last.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.ContactsModel.Genuin
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.ui.R
import com.lanmedor.ui.common.ContactsIntentHolder
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.core.enums.SearchItemType
import com.lanmedor.ui.core.interfaces.ContactViewModelListener
import com.lanmedor.ui.core.interfaces.ContactsAdapterListener
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.SectionContactModel
import com.lanmedor.ui.data.viewmodel.ContactViewModel
import com.lanmedor.ui.ui.activity.AddViaPhoneNumberActivity
import com.lanmedor.ui.ui.activity.HashMapUtils
import com.lanmedor.ui.ui.activity.StringFormatter
import com.lanmedor.ui.ui.adapter.ContactSearchAdapter
import com.lanmedor.ui.ui.adapter.ContactsAdapter
import com.lanmedor.ui.ui.adapter.SearchContactSelectionInterface
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.util.Locale

/**
 * The fragment is its own click listener and the listener for both the contact view model and the
 * contacts adapter, so sync results, selection count changes and add or remove callbacks all
 * arrive here. Its mode flags are set only from the arguments in onViewCreated and then stay
 * fixed, apart from newGroupMode.
 */
class ContactsSyncFragment :
    androidx.fragment.app.Fragment(),
    ContactViewModelListener,
    ContactsAdapterListener,
    View.OnClickListener {

    // ------------------------------------------------------------------
    // Instance state
    // ------------------------------------------------------------------

    val contactList: ArrayList<ContactsModel?> = ArrayList<ContactsModel?>()
    /**
     * Holds the contacts built from the last server suggestions response. It is cleared at the
     * start of each successful response and reused by updateMoreOnBrandSection to refilter without
     * another request. The remove paths also use it to clear the selected flag of a matching
     * suggestion.
     */
    val moreOnGenuinList: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
    /**
     * The suggestions request most recently built by search. It is kept so that a new search, or
     * the cancel row, can call cancelCall on it before anything else happens.
     */
    var apiService: BaseAPIService? = null
    var contactsAdapter: ContactsAdapter? = null
    var recyclerView: RecyclerView? = null
    /**
     * Set from getActivity in onViewCreated and used by most methods. Until then it is null, so
     * the many activity?. calls in this class do nothing and activityString returns null.
     */
    @JvmField
    var activity: FragmentActivity? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * elapsedRealtime of the last click that onClick accepted. Because elapsedRealtime is
     * monotonic, changing the wall clock does not affect the one-second debounce.
     */
    var lastClickTime: Long = 0
    var refreshIcon: ImageView? = null
    var skipText: TextView? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var backIcon: ImageView? = null
    var refreshLayout: LinearLayout? = null
    var searchView: EditText? = null
    var cancelLayout: LinearLayout? = null
    var rotateAnimation: RotateAnimation? = null
    var newGroupLayout: LinearLayout? = null
    var addViaPhoneLayout: LinearLayout? = null
    var addViaPhoneView: View? = null
    var inviteViaLinkLayout: LinearLayout? = null
    var noResultLayout: LinearLayout? = null
    var createGroupButton: CustomMaterialButton? = null
    var toolbarTitle: TextView? = null
    var noResultText: TextView? = null
    /**
     * Mode flags read from the arguments. Several methods test them in a fixed order, so when two
     * are set, the earlier test wins. For example, changeCount checks the community modes first,
     * then editRoundTable, editGroup, newGroupMode and createRoundTable.
     */
    var autoCreateCommunity: Boolean = false
    var autoCreateLoop: Boolean = false
    var editGroup: Boolean = false
    var createRoundTable: Boolean = false
    var editRoundTable: Boolean = false
    var community: Boolean = false
    var communityShareUrl: String? = null
    var communityHandle: String? = null
    var communityId: String? = null
    var chatId: String? = null
    var groupName: String? = null
    /**
     * Set when the new group row is tapped and cleared only by backManage. While it is true,
     * changeCount needs two selections to enable the button, and back returns to the plain list
     * instead of closing the screen.
     */
    var newGroupMode: Boolean = false
    /**
     * Contacts chosen before this screen opened, taken from ContactsIntentHolder rather than from
     * the bundle. In edit mode they are marked as already added. Otherwise updateSelectionUi
     * preselects them.
     */
    var initialContacts: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
    /**
     * Makes sure the screen-loaded latency log is sent once, whichever comes first: the cached
     * list in onViewCreated or the first sync result.
     */
    var contactsLoadLogged: Boolean = false
    /**
     * Wall-clock time taken when the view is created. It is passed to the latency log as the start
     * of the measurement.
     */
    var screenOpenTime: Long = 0
    var startActivityLauncher: ActivityResultLauncher<Intent>? = null
    var permissionLauncher: ActivityResultLauncher<String>? = null
    var searchRecyclerView: RecyclerView? = null
    /**
     * Sections shown by the search adapter, in display order. search and updateMoreOnBrandSection
     * insert and remove the three section objects below and tell the adapter the position of each
     * change.
     */
    val sections: ArrayList<SectionContactModel> = ArrayList<SectionContactModel>()
    var searchAdapter: ContactSearchAdapter? = null
    var suggestedSection: SectionContactModel? = null
    var otherContactsSection: SectionContactModel? = null
    var moreOnBrandSection: SectionContactModel? = null
    /**
     * Each flag records whether its section object is currently in sections. The flags, not the
     * list, decide whether a section is inserted, refreshed or removed, so every change to
     * sections updates the matching flag as well.
     */
    var suggestedSectionShown: Boolean = false
    var otherContactsSectionShown: Boolean = false
    var moreOnBrandSectionShown: Boolean = false

    // ------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------

    /** Counts genuin contacts excluding the current user's own number. */
    fun countGenuinContactsExcludingSelf(): Int {
        // Reads a fresh list from the database on each call and removes at most the first entry
        // whose phone number matches the stored one. The result is therefore the database count,
        // or one less.
        val dbHelper = Utility.getDBHelper() as QueryDataHelper
        val genuinList: ArrayList<ContactsModel?> = dbHelper.genuinContacts
        // Every run of non-digits is stripped from the stored number before comparing; for
        // example, "+1 (555) 010-2000" becomes "15550102000". The contact numbers are compared as
        // stored, ignoring case.
        val selfPhone = SharedPrefUtils.getStringPreference(activity, "formatted_phone")
            ?.replace("\\D+".toRegex(), "")
        var index = 0
        val iter = genuinList.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            // The index counter mirrors the iterator's position, because removal goes through
            // removeAt rather than the iterator. The loop breaks right after the removal, so the
            // iterator is never advanced over the changed list.
            if (next!!.phoneNumber.equals(selfPhone, ignoreCase = true)) {
                genuinList.removeAt(index)
                break
            }
            index++
        }
        return genuinList.size
    }

    /**
     * Sets the toolbar and button texts for the special modes. autoCreateCommunity wins and
     * returns early. If none of autoCreateCommunity, editGroup or createRoundTable is set, nothing
     * changes and the texts set by the caller stay.
     */
    fun updateActionTexts() {
        if (autoCreateCommunity) {
            toolbarTitle?.setText(activityString(string.cta_add_mem))
            createGroupButton?.setText(activityString(string.cta_add_mems))
            return
        }
        if (editGroup) {
            // In edit mode, a non-empty group name from the arguments becomes the title. Only when
            // it is missing does editRoundTable choose between the two fixed strings.
            if (TextUtils.isEmpty(groupName)) {
                if (editRoundTable) {
                    toolbarTitle?.setText(activityString(string.cta_add_mem))
                } else {
                    toolbarTitle?.setText(activityString(string.ad_par))
                }
            } else {
                toolbarTitle?.setText(groupName)
            }
        } else if (createRoundTable) {
            toolbarTitle?.setText(activityString(string.cta_add_mems))
            createGroupButton?.setText(activityString(string.cta_done))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Only inflates the layout. All view lookups and wiring happen in onViewCreated, which
     * receives the view returned here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_contacts_sync, container, false)

    /**
     * Reads the arguments, builds the section headers, finds the views, applies the layout for the
     * mode, wires the listeners, registers the result launchers and then either shows cached
     * contacts or starts a load. The launchers are registered before the final branch because that
     * branch may launch the permission request.
     */
    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cached here so that callbacks running later, such as launcher results and sync results,
        // use the same activity reference.
        activity = getActivity()
        screenOpenTime = System.currentTimeMillis()

        // Missing keys give false for the flags and an empty string for the texts, so later
        // TextUtils.isEmpty checks treat absent ids as unset. initialContacts is read from the
        // shared holder only when arguments exist. The holder is cleared again in onDestroyView.
        if (arguments != null) {
            autoCreateLoop = arguments?.getBoolean("isAutoCreateLoop", false) ?: false
            autoCreateCommunity = arguments?.getBoolean("isAutoCreateCommunity", false) ?: false
            editGroup = arguments?.getBoolean("isEditGroup", false) ?: false
            createRoundTable = arguments?.getBoolean("isCreateRoundTable", false) ?: false
            groupName = arguments?.getString("group_name", "")
            editRoundTable = arguments?.getBoolean("isEditRoundTable", false) ?: false
            community = arguments?.getBoolean("isCommunity", false) ?: false
            communityShareUrl = arguments?.getString("communityShareURL", "")
            communityHandle = arguments?.getString("communityHandle", "")
            communityId = arguments?.getString("communityId", "")
            chatId = arguments?.getString("chatId", "")
            initialContacts = ContactsIntentHolder.contacts
        }

        // Registers this fragment as the listener of the shared view model instance. Syncs started
        // below or from the refresh row report back through onContactSyncSuccess and
        // onContactSyncFailure.
        ContactViewModel.getInstance().setListener(this)

        // Initialize sections
        suggestedSection = SectionContactModel()
        // The three section objects are created once per view and then reused. search only
        // replaces their contactList, so sections always holds the same three objects that indexOf
        // and remove look for. The more-on section title takes the value from
        // Utility.getGlobalBrandForName as its format argument.
        suggestedSection!!.sectionTitle =
            LanguageManager.getStringFromKeyResourceId(
                resources,
                string.at_cr_sug_t1
            )

        otherContactsSection = SectionContactModel()
        otherContactsSection!!.sectionTitle =
            LanguageManager.getStringFromKeyResourceId(
                resources,
                string.ot_con
            )

        moreOnBrandSection = SectionContactModel()
        moreOnBrandSection!!.sectionTitle =
            LanguageManager.getStringFromKeyResourceId(
                resources,
                string.m_o_gen,
                Utility.getGlobalBrandForName()
            )

        backIcon = view.findViewById<ImageView>(R.id.iv_back_contacts)
        toolbarTitle = view.findViewById<TextView>(R.id.toolbar_title)
        noResultLayout = view.findViewById<LinearLayout>(R.id.llNoResult)
        noResultText = view.findViewById<TextView>(R.id.tvNoResult)
        refreshIcon = view.findViewById<ImageView>(R.id.ivRefreshContacts)
        refreshLayout = view.findViewById<LinearLayout>(R.id.llRefreshContacts)
        shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmerContacts)
        recyclerView = view.findViewById<RecyclerView>(R.id.contacts_recycler_view)
        // The main list gets a vertical linear layout here. The search list gets its layout
        // manager only when its adapter is first built in activateContactSearch.
        recyclerView?.setLayoutManager(LinearLayoutManager(activity))
        recyclerView?.setHasFixedSize(true)
        searchRecyclerView = view.findViewById<RecyclerView>(R.id.rvContactsSearch)
        newGroupLayout = view.findViewById<LinearLayout>(R.id.llNewGroup)
        addViaPhoneLayout = view.findViewById<LinearLayout>(R.id.llAddViaPhoneNumber)
        inviteViaLinkLayout = view.findViewById<LinearLayout>(R.id.llInviteViaLink)
        searchView = view.findViewById<EditText>(R.id.searchView)
        createGroupButton = view.findViewById<CustomMaterialButton>(R.id.btn_create_group)
        cancelLayout = view.findViewById<LinearLayout>(R.id.llCancel)
        skipText = view.findViewById<TextView>(R.id.tvSkip)
        coordinatorLayout = view.findViewById<CoordinatorLayout>(R.id.coordinator)
        addViaPhoneView = view.findViewById(R.id.viewAddViaPhoneNumber)

        // autoCreateCommunity shows the add-via-phone row and the skip text and hides the new
        // group and invite rows. autoCreateLoop hides all three action rows. Any other mode gets
        // the default title and a white background. Both auto modes hand the coordinator to the
        // navigator from NavigatorRegistry.getAiNavigator, if one is registered, to set its
        // background.
        if (autoCreateCommunity) {
            newGroupLayout?.visibility = View.GONE
            addViaPhoneLayout?.visibility = View.VISIBLE
            addViaPhoneView?.setBackgroundColor(activity?.resources!!.getColor(color.tertiary300, null))
            toolbarTitle?.setText(activityString(string.cta_add_mem))
            createGroupButton?.setText(activityString(string.cta_add_mems))
            skipText?.visibility = View.VISIBLE
            coordinatorLayout?.let { NavigatorRegistry.getAiNavigator()?.setAIBackground(it) }
            inviteViaLinkLayout?.visibility = View.GONE
        } else if (autoCreateLoop) {
            newGroupLayout?.visibility = View.GONE
            addViaPhoneLayout?.visibility = View.GONE
            inviteViaLinkLayout?.visibility = View.GONE
            toolbarTitle?.setText(activityString(string.cta_add_mems))
            createGroupButton?.setText(activityString(string.cta_done))
            skipText?.visibility = View.INVISIBLE
            coordinatorLayout?.let { NavigatorRegistry.getAiNavigator()?.setAIBackground(it) }
        } else {
            toolbarTitle?.setText(activityString(string.al_con))
            skipText?.visibility = View.INVISIBLE
            coordinatorLayout?.setBackgroundResource(color.colorWhite)
        }
        // All eight clickable views share one listener, so the debounce in onClick applies across
        // them. A tap on any of them within a second of an accepted tap on another is ignored.
        refreshLayout?.setOnClickListener(this)
        createGroupButton?.setOnClickListener(this)
        backIcon?.setOnClickListener(this)
        newGroupLayout?.setOnClickListener(this)
        cancelLayout?.setOnClickListener(this)
        addViaPhoneLayout?.setOnClickListener(this)
        inviteViaLinkLayout?.setOnClickListener(this)
        skipText?.setOnClickListener(this)

        // Hide keyboard on scroll in recycler view
        val recyclerViewOnScrollListener: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only when a drag starts and the search field holds focus. It then hides
                    // the soft keyboard and clears the focus; focus on any other view is left
                    // alone. The same listener object serves both lists.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val view = requireActivity().getCurrentFocus()
                        if (view != null && (view === searchView)) {
                            val imm =
                                requireActivity().getSystemService(
                                    Context.INPUT_METHOD_SERVICE
                                ) as InputMethodManager?
                            imm!!.hideSoftInputFromWindow(view.getWindowToken(), 0)
                            view.clearFocus()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            }
        recyclerView?.addOnScrollListener(recyclerViewOnScrollListener)
        searchRecyclerView?.addOnScrollListener(recyclerViewOnScrollListener)

        searchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only afterTextChanged does any work. The trim drops every character up to and
            // including a space, so input made only of spaces counts as empty and restores the
            // full list.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (!TextUtils.isEmpty(s.toString().trim { it <= ' ' })) {
                        // activateContactSearch runs first so that, when contactsAdapter exists,
                        // the search adapter is created before search starts notifying it of
                        // section changes.
                        activateContactSearch(true)
                        search(s.toString().trim { it <= ' ' })
                    } else {
                        // With empty text, the more-on section is first rebuilt from all of the
                        // last suggestions. activateContactSearch(false) then clears every section
                        // and resets the flags, and filter("") shows the whole contact list again.
                        updateMoreOnBrandSection(s.toString().trim { it <= ' ' }, false)
                        activateContactSearch(false)
                        filter("")
                    }
                }
            }
        })

        // Creates the permission and activity-result launchers. Both callbacks rely on fields that
        // are already set by this point.
        registerResultLaunchers()

        // Both lists come from the local database cache. If either is non-empty, the branch below
        // shows them at once and then syncs in the background. Only when both are empty does it
        // fall back to the permission check and a device sync.
        val dbHelper = Utility.getDBHelper() as QueryDataHelper
        val normalList: ArrayList<ContactsModel?> = dbHelper.normalContacts
        val dbHelper1 = Utility.getDBHelper() as QueryDataHelper
        val genuinList: ArrayList<ContactsModel?> = dbHelper1.genuinContacts
        // Round table and auto-create-community hide the new group row and take their texts from
        // updateActionTexts. In every other mode the row stays visible. The shimmer is stopped
        // only if it is still showing.
        if (normalList.size != 0 || genuinList.size != 0) {
            if (createRoundTable || autoCreateCommunity) {
                newGroupLayout?.visibility = View.GONE
                updateActionTexts()
            } else {
                newGroupLayout?.visibility = View.VISIBLE
            }
            createGroupButton?.visibility = View.VISIBLE
            if (shimmerLayout != null && shimmerLayout!!.isShimmerVisible()) {
                shimmerLayout?.stopShimmer()
                shimmerLayout?.visibility = View.GONE
            }
            genuinList.sortedBy { it?.genuin?.userName }
            normalList.sortedBy { it?.firstName }
            contactList.clear()
            // Drops the first genuin entry whose number equals the stored number, with non-digits
            // stripped. Unlike countGenuinContactsExcludingSelf, the comparison is null-safe, and
            // Kotlin's nullable equals treats two nulls as equal.
            val selfPhone = SharedPrefUtils.getStringPreference(activity, "formatted_phone")
                ?.replace("\\D+".toRegex(), "")
            var index = 0
            val iter = genuinList.iterator()
            while (iter.hasNext()) {
                val next = iter.next()
                if (next?.phoneNumber.equals(selfPhone, ignoreCase = true)) {
                    genuinList.removeAt(index)
                    break
                }
                index++
            }
            // contactList becomes the genuin contacts followed by the normal ones. setupAdapter
            // receives the index of the last genuin row: 3 genuin contacts give 2, and none gives
            // -1.
            contactList.addAll(genuinList)
            contactList.addAll(normalList)
            setupAdapter(genuinList.size - 1)
            // updateSelectionUi runs after the adapter exists, so it can mark or preselect
            // initialContacts. An API sync then starts while the cached list is already on screen.
            updateSelectionUi()
            activity?.let { ContactViewModel.getInstance().syncContactsAPI(it) }
            if (!contactsLoadLogged) {
                contactsLoadLogged = true
                Utility.sendDataDogLatencyLogs(
                    requireContext(),
                    "All Contacts Screen Loaded",
                    screenOpenTime
                )
            }
        } else {
            // With no cached contacts, the group, create and refresh controls are hidden until
            // something loads. The code then asks for the contacts permission or, if it is already
            // granted, shows the shimmer placeholder and syncs from the device. The result arrives
            // in onContactSyncSuccess.
            newGroupLayout?.visibility = View.GONE
            createGroupButton?.visibility = View.GONE
            refreshLayout?.visibility = View.INVISIBLE
            updateActionTexts()
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                shimmerLayout?.visibility = View.GONE
                // When the system says a rationale should be shown, the app's own dialog from
                // UIUtility is used instead of the system prompt. Otherwise the launcher asks, and
                // its callback starts the sync if permission is granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                    UIUtility.contactPermissionDialog(activity)
                } else {
                    permissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
                }
            } else {
                // The refresh row stays disabled during this first load. onContactSyncSuccess
                // enables it again.
                refreshLayout?.setEnabled(false)
                shimmerLayout?.visibility = View.VISIBLE
                shimmerLayout?.startShimmer()
                activity?.let { ContactViewModel.getInstance().syncContacts(it) }
            }
        }
        // In round-table mode the button is enabled from the start. setDoneButtonEnabled ignores
        // its argument in that mode anyway. The events logged below depend on the mode: community
        // modes first, then loop or round table.
        if (createRoundTable) setDoneButtonEnabled(true)
        if (community || autoCreateCommunity) {
            logScreenEvent("Add Member Screen Appears")
        } else if (autoCreateLoop || createRoundTable) {
            logScreenEvent("Add Collaborator Screen Opened")
        }
    }

    /**
     * Clears the shared holder before the view goes away, so a later screen does not read this
     * screen's initial contacts.
     */
    override fun onDestroyView() {
        ContactsIntentHolder.clearData()
        super.onDestroyView()
    }

    /**
     * Builds the local search sections from contactList, then posts a suggestions request whose
     * response fills the more-on section. Local sections are updated first, so they appear without
     * waiting for the network.
     */
    fun search(str: String) {
        val genuinContacts: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
        val normalContacts: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
        val searchUsers: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
        var contactsModel: ContactsModel?
        var i = 0
        val iterator2 = contactList.iterator()
        while (iterator2
                .hasNext()
        ) {
            contactsModel = iterator2.next()
            // Skips the selected head of contactList. With 2 selected contacts, indices 0 and 1
            // are skipped and matching starts at index 2. Without an adapter the bound is -1, so
            // nothing is skipped. Entries with a null firstName are skipped even if their genuin
            // user name would match.
            if (i > (contactsAdapter?.selectedContacts?.size ?: 0) - 1) {
                if (contactsModel?.firstName != null) {
                    var genuinName = ""
                    // Every genuin contact past the head that has a first name goes into
                    // searchUsers, whether it matches or not. Their uuids are sent as user_ids in
                    // exclude_by, so suggestions leave out users already in the local list.
                    if (contactsModel.genuin != null) {
                        genuinName = contactsModel.genuin?.userName ?: ""
                        searchUsers.add(contactsModel)
                    }
                    // A contact matches on a case-insensitive substring of its first name, or, for
                    // genuin contacts, of the user name, using the default locale. For example,
                    // "an" matches "Daniel". Matches with genuin data feed the suggested section;
                    // the rest feed the other contacts section.
                    if (contactsModel.firstName
                            ?.lowercase(Locale.getDefault())
                            ?.contains(str.lowercase(Locale.getDefault())) == true ||
                        (!TextUtils.isEmpty(genuinName) &&
                            (
                                genuinName.lowercase(Locale.getDefault())
                                    .contains(str.lowercase(Locale.getDefault()))
                            ))
                    ) {
                        if (contactsModel.genuin != null) {
                            genuinContacts.add(contactsModel)
                        } else {
                            normalContacts.add(contactsModel)
                        }
                    }
                }
            }
            i++
        }
        // When a section has no matches, it is removed only if it is shown. Its position is read
        // before removal, so the adapter is told the index it had.
        if (genuinContacts.isEmpty()) {
            if (suggestedSectionShown) {
                val suggestedPosition = sections.indexOf(suggestedSection)
                sections.remove(suggestedSection)
                searchAdapter?.notifySectionRemoved(suggestedPosition)
                suggestedSectionShown = false
            }
        } else {
            // Suggestions: those genuin contacts matching the search string
            suggestedSection?.contactList = genuinContacts
            // When first shown, the suggested section always goes to index 0. If it is already
            // shown, the same object now holds a new list, so a full refresh is sent instead of an
            // insert.
            if (suggestedSectionShown) {
                searchAdapter?.notifyAllSectionsDataSetChanged()
            } else {
                sections.add(0, suggestedSection!!)
                searchAdapter?.notifySectionInserted(0)
            }
            suggestedSectionShown = true
        }
        // The other contacts section follows the same rule. It is appended, so its index after the
        // add is sections.size - 1.
        if (normalContacts.isEmpty()) {
            if (otherContactsSectionShown) {
                val otherContactsPosition = sections.indexOf(otherContactsSection)
                sections.remove(otherContactsSection)
                searchAdapter?.notifySectionRemoved(otherContactsPosition)
                otherContactsSectionShown = false
            }
        } else {
            // Other contacts: the matching normal contacts
            otherContactsSection?.contactList = normalContacts
            if (otherContactsSectionShown) {
                searchAdapter?.notifyAllSectionsDataSetChanged()
            } else {
                sections.add(otherContactsSection!!)
                searchAdapter?.notifySectionInserted(sections.size - 1)
            }
            otherContactsSectionShown = true
        }
        searchRecyclerView?.scrollToPosition(0)
        // Refilters the previous suggestions against the new text so the more-on section reacts at
        // once. The response below then replaces its contents.
        updateMoreOnBrandSection(str, true)
        try {
            this.apiService?.cancelCall() // cancel any pending suggestions call first
            // The body carries the query, a size of 5 and one filter of the user type. exclude_by
            // is attached only when it has at least one key: user_ids, chat_ids or community_ids.
            val params = JSONObject()
            params.put("query_string", str)
            params.put("size", 5)
            val filterTypes = JSONArray()

            // User filter types
            val types = JSONObject()
            types.put("type", SearchItemType.USER.value)
            val excludeBy = JSONObject()
            if (searchUsers.size > 0) {
                val userIds = JSONArray()
                for (cModel in searchUsers) {
                    userIds.put(cModel?.genuin?.uuid)
                }
                excludeBy.put("user_ids", userIds)
            }
            // chatId and communityId default to an empty string, so these checks leave them out
            // when the arguments did not supply them.
            if (!TextUtils.isEmpty(chatId)) {
                val chatIds = JSONArray()
                chatIds.put(chatId)
                excludeBy.put("chat_ids", chatIds)
            }
            if (!TextUtils.isEmpty(communityId)) {
                val communityIds = JSONArray()
                communityIds.put(communityId)
                excludeBy.put("community_ids", communityIds)
            }
            if (excludeBy.length() > 0) {
                types.put("exclude_by", excludeBy)
            }
            filterTypes.put(types)
            params.put("filter_types", filterTypes)
            Utility.showLog("Request Parameters", params.toString())
            // The new service object replaces the stored reference, so the next search or the
            // cancel row aims cancelCall at this newest request.
            apiService = BaseAPIService(
                activity, "search/suggestions", Utility.getRequestBody(params.toString()),
                true, object : BaseAPIService.APICallback {
                    override fun onSuccess(response: ResponseBody?) {
                        // moreOnGenuinList is cleared on any successful response, even when the
                        // body is null. In that case the more-on section keeps showing what
                        // updateMoreOnBrandSection last put there.
                        moreOnGenuinList.clear()
                        if (response != null) {
                            try {
                                val contactsJsonStr = response.string()
                                val contactsJson = JSONObject(contactsJsonStr)
                                // Each entry of more_on_join is parsed by Gson into a Genuin and
                                // wrapped in a new ContactsModel, with the phone and first name
                                // copied from it, so the local name matching in
                                // updateMoreOnBrandSection works on these too. A missing key or
                                // bad JSON throws and is only logged; any entries parsed before
                                // the error stay in moreOnGenuinList.
                                val moreOnGenuin = contactsJson.getJSONArray("more_on_join")
                                val genuinList: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
                                for (index in 0 until moreOnGenuin.length()) {
                                    val item = moreOnGenuin.getJSONObject(index)
                                    val genuinList_type = object : TypeToken<Genuin?>() {
                                    }.type
                                    val genuinItem =
                                        Gson().fromJson<Genuin?>(item.toString(), genuinList_type)
                                    val contactModel = ContactsModel()
                                    contactModel.setGenuin(genuinItem)
                                    contactModel.setPhoneNumber(genuinItem?.phoneNumber)
                                    contactModel.setFirstName(genuinItem?.userName)
                                    moreOnGenuinList.add(contactModel)
                                    genuinList.add(contactModel)
                                }
                                if (genuinList.isEmpty()) {
                                    if (moreOnBrandSectionShown) {
                                        val moreOnBrandPosition = sections.indexOf(moreOnBrandSection)
                                        sections.remove(moreOnBrandSection)
                                        searchAdapter?.notifySectionRemoved(moreOnBrandPosition)
                                        moreOnBrandSectionShown = false
                                    }
                                } else {
                                    moreOnBrandSection?.contactList = genuinList
                                    if (moreOnBrandSectionShown) {
                                        searchAdapter?.notifyAllSectionsDataSetChanged()
                                    } else {
                                        // The more-on section goes after suggestions and before
                                        // other contacts. With both shown it is inserted at index
                                        // 1. With only suggestions it is appended, which is also
                                        // index 1. With only other contacts it goes to index 0.
                                        // With neither it is appended at index 0.
                                        if (suggestedSectionShown) {
                                            if (otherContactsSectionShown) {
                                                sections.add(
                                                    1,
                                                    moreOnBrandSection!!
                                                )
                                            } else {
                                                sections.add(moreOnBrandSection!!)
                                            }
                                            searchAdapter?.notifySectionInserted(1)
                                        } else {
                                            if (otherContactsSectionShown) {
                                                sections.add(0, moreOnBrandSection!!)
                                            } else {
                                                sections.add(moreOnBrandSection!!)
                                            }
                                            searchAdapter?.notifySectionInserted(0)
                                        }
                                    }
                                    moreOnBrandSectionShown = true
                                }
                                // The no-results text, with the query formatted into it, appears
                                // only when the main adapter exists and all three sections are
                                // hidden. Otherwise the layout is hidden.
                                if (contactsAdapter != null) {
                                    if (!suggestedSectionShown &&
                                        !otherContactsSectionShown &&
                                        !moreOnBrandSectionShown
                                    ) {
                                        noResultLayout?.visibility = View.VISIBLE
                                        noResultText?.text =
                                            LanguageManager.getStringFromKeyResourceId(
                                                resources,
                                                string.sr_no_r_t1,
                                                str
                                            )
                                    } else {
                                        noResultLayout?.visibility = View.GONE
                                    }
                                }
                            } catch (e: Exception) {
                                Utility.showLogException(e)
                            }
                        }
                    }

                    // Failed responses change nothing. The local sections built above stay on
                    // screen, and the more-on section keeps its last contents.
                    override fun onFailure(response: ResponseBody?, code: Int) {}

                    override fun onFailure(throwable: Throwable) {}
                },
                "POST",
                false,
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Active search hides the action rows and swaps the main list for the search list. The search
     * adapter is built once, and only when contactsAdapter exists. If search starts before any
     * contacts are loaded, the search list has no adapter until a later activation creates one.
     */
    fun activateContactSearch(isActive: Boolean) {
        if (isActive) {
            addViaPhoneLayout?.visibility = View.GONE
            inviteViaLinkLayout?.visibility = View.GONE
            newGroupLayout?.visibility = View.GONE
            searchRecyclerView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            if (searchAdapter == null) {
                if (contactsAdapter != null) {
                    // The search adapter receives the same sections object and the contacts
                    // adapter's selectedContacts list. A pick in either list therefore lands in
                    // one shared selection.
                    searchAdapter =
                        ContactSearchAdapter(
                            requireContext(),
                            sections,
                            contactsAdapter?.selectedContacts as ArrayList<ContactsModel>,
                            object : SearchContactSelectionInterface {
                                // The search adapter only reports the tap: the selection is kept
                                // in the contacts adapter's list, which it shares.
                                override fun onContactSelect(contact: ContactsModel, isSelect: Boolean) {
                                    // The contact's flag is set first, then it is added to or
                                    // removed from the shared list. changeCount gets the new size
                                    // so the title and button follow the selection.
                                    contact.isSelected = isSelect
                                    val selected = contactsAdapter?.selectedContacts ?: return
                                    if (isSelect) {
                                        selected.add(contact)
                                        // The new contact is last in the selection, so its index
                                        // there is also where it goes in contactList. With 2
                                        // selected before the tap, the size becomes 3 and the
                                        // contact is inserted at index 2.
                                        onContactAdded(contact, selected.size - 1)
                                    } else onContactRemoved(contact)
                                    changeCount(selected.size)
                                }

                                fun onContactAdded(contact: ContactsModel?, pos: Int) {
                                    // The position to insert at is the end of the selection, which
                                    // keeps the selected contacts ahead of the rest in contactList.
                                    contactList.add(pos, contact)
                                    // With text in the search box, clicking the cancel row from
                                    // code clears the text, and the watcher then closes the
                                    // search. That click still goes through onClick's one-second
                                    // debounce, so it is dropped if another click was accepted
                                    // less than a second earlier.
                                    val searchText = searchView?.text.toString().trim { it <= ' ' }
                                    if (!searchText.isEmpty()) {
                                        cancelLayout?.performClick()
                                    } else {
                                        updateMoreOnBrandSection(searchText, false)
                                        activateContactSearch(false)
                                        filter("")
                                    }
                                }

                                fun onContactRemoved(contact: ContactsModel?) {
                                    contactsAdapter?.notifyRemovedContacts(contact)
                                    // List.remove drops only the first equal entry. Because
                                    // selected entries sit at the head of contactList, that is the
                                    // selected copy, and any later entry for the same contact
                                    // stays in the list.
                                    contactList.remove(contact)
                                    logScreenEvent("Member Unselected For Community")
                                    val searchText = searchView?.text.toString().trim { it <= ' ' }
                                    if (!searchText.isEmpty()) {
                                        cancelLayout?.performClick()
                                    } else {
                                        updateMoreOnBrandSection(searchText, false)
                                        activateContactSearch(false)
                                        filter("")
                                    }
                                    // Clears the selected flag on the first suggestion whose uuid
                                    // matches, ignoring case, so the more-on section no longer
                                    // shows it as picked.
                                    for (genuinContact in moreOnGenuinList) {
                                        if (genuinContact.genuin != null && contact?.genuin != null &&
                                            (
                                                contact.genuin?.uuid
                                                    .equals(genuinContact.genuin?.uuid, ignoreCase = true)
                                                )
                                        ) {
                                            genuinContact.setSelected(false)
                                            break
                                        }
                                    }
                                }
                            },
                        )
                    // The layout manager and adapter are attached only on first creation. Later
                    // activations reuse them and just show the list.
                    searchRecyclerView?.setLayoutManager(LinearLayoutManager(activity))
                    searchRecyclerView?.adapter = searchAdapter
                }
            }
        } else {
            // reset below layouts
            recyclerView?.visibility = View.VISIBLE
            searchRecyclerView?.visibility = View.GONE
            // add again below layouts on deactivating search
            recyclerView?.visibility = View.VISIBLE
            // Closing the search empties sections, clears each section's list in place and resets
            // the shown flags. The next search then starts by inserting sections afresh rather
            // than refreshing stale ones.
            sections.clear()
            searchAdapter?.notifyAllSectionsDataSetChanged()
            suggestedSectionShown = false
            suggestedSection?.contactList?.clear()
            otherContactsSectionShown = false
            otherContactsSection?.contactList?.clear()
            moreOnBrandSectionShown = false
            moreOnBrandSection?.contactList?.clear()
            searchAdapter?.notifyAllSectionsDataSetChanged()
            // The action rows are restored by mode. The new group row comes back only when nothing
            // is selected and none of new group, edit, round table or auto-create-community
            // applies.
            if (editGroup && addViaPhoneLayout != null) {
                addViaPhoneLayout?.visibility = View.VISIBLE
            }
            if (community && inviteViaLinkLayout != null) inviteViaLinkLayout?.visibility =
                View.VISIBLE
            if (contactsAdapter?.selectedContacts?.size == 0 && !newGroupMode && !editGroup &&
                !createRoundTable && !autoCreateCommunity &&
                newGroupLayout != null
            ) {
                newGroupLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Gives the contacts adapter a filtered copy of contactList plus two indices.
     * contactFilteredCount is the index of the last selected row, or -1 with no selection.
     * genuinContactCount is the index of the last genuin row in the filtered list. An empty string
     * selects the whole list.
     */
    fun filter(str: String) {
        var contactFilteredCount = -1
        var genuinContactCount = -1
        if (contactsAdapter != null) {
            val filterContacts: ArrayList<ContactsModel?> = ArrayList<ContactsModel?>()
            if (TextUtils.isEmpty(str)) {
                filterContacts.addAll(contactList)
                if ((contactsAdapter?.selectedContacts?.size
                        ?: 0
                    ) > 0
                ) {
                    // With a selection of n, this is n - 1, the index of the last head entry. With
                    // no selection it stays -1.
                    contactFilteredCount = (contactsAdapter?.selectedContacts?.size ?: 0) - 1
                }
                var i = 0
                val iterator5 =
                    filterContacts.iterator()
                while (iterator5.hasNext()) {
                    val contactsModel1 = iterator5.next()
                    if (i > (contactsAdapter?.selectedContacts?.size ?: 0) - 1) {
                        if (contactsModel1?.genuin != null) {
                            genuinContactCount++
                        }
                    }
                    i++
                }
                if (contactFilteredCount != -1) {
                    // The genuin rows past the head are counted up from -1, then shifted past the
                    // head. With 2 selected and 3 genuin rows after them, the count goes from -1
                    // to 2, and 1 + 1 + 2 gives 4, the index of the last genuin row.
                    genuinContactCount = contactFilteredCount + 1 + genuinContactCount
                }
            } else {
                var i = 0
                val iterator3 =
                    contactList.iterator()
                while (iterator3.hasNext()) {
                    val contactsModel = iterator3.next()
                    // Non-empty filters skip the selected head and use the same name matching as
                    // search. contactFilteredCount therefore stays -1. Because genuin contacts
                    // come first in contactList, counting genuin matches from -1 gives the index
                    // of the last genuin match.
                    if (i > (contactsAdapter?.selectedContacts?.size ?: 0) - 1) {
                        if (contactsModel?.firstName != null) {
                            var genuinName: String? = ""
                            if (contactsModel.genuin != null) {
                                genuinName = contactsModel.genuin?.userName ?: ""
                            }
                            if (contactsModel.firstName
                                    ?.lowercase(Locale.getDefault())
                                    ?.contains(str.lowercase(Locale.getDefault())) == true
                            ) {
                                filterContacts.add(contactsModel)
                            } else if (!TextUtils.isEmpty(genuinName)) {
                                if (genuinName
                                        ?.lowercase(Locale.getDefault())
                                        ?.contains(str.lowercase(Locale.getDefault())) == true
                                ) {
                                    filterContacts.add(contactsModel)
                                }
                            }
                        }
                    }
                    i++
                }
                val iterator4 =
                    filterContacts.iterator()
                while (iterator4.hasNext()) {
                    val contactsModel1 = iterator4.next()
                    if (contactsModel1?.genuin != null) {
                        genuinContactCount++
                    }
                }
            }
            // After the list is handed over, a non-empty filter scrolls to the top when there are
            // matches and hides the new group and add-via-phone rows. An empty filter restores
            // them under the same rules as closing the search.
            contactsAdapter?.filterList(filterContacts, contactFilteredCount, genuinContactCount)
            if (!TextUtils.isEmpty(str)) {
                if (filterContacts.size > 0) {
                    recyclerView?.scrollToPosition(0)
                }
                newGroupLayout?.visibility = View.GONE
                addViaPhoneLayout?.visibility = View.GONE
            } else {
                if (editGroup && addViaPhoneLayout != null) {
                    addViaPhoneLayout?.visibility = View.VISIBLE
                }
                if (contactsAdapter?.selectedContacts?.size == 0 && !newGroupMode && !editGroup &&
                    !createRoundTable && !autoCreateCommunity &&
                    newGroupLayout != null
                ) {
                    newGroupLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Applies initialContacts to the loaded list. Edit mode marks matching rows as already added,
     * sets the texts and disables the button until a new pick is made. Other modes preselect the
     * initial contacts when an adapter exists, or only set the texts from their count when it does
     * not.
     */
    fun updateSelectionUi() {
        if (editGroup) {
            // Clicking the new group row from code runs the llNewGroup branch of onClick. That
            // sets newGroupMode and rebuilds the adapter over contactList before the marking
            // below. It passes the debounce only if no other click was accepted in the last
            // second.
            newGroupLayout?.performClick()
            addViaPhoneLayout?.visibility = View.VISIBLE
            if (contactsAdapter != null) {
                for (contactGenuin in contactList) {
                    for (existingContact in initialContacts) {
                        // Each row is compared with the initial contacts by phone number or uuid.
                        // The first match marks the row as already added, without selecting it.
                        if (isSameContact(contactGenuin, existingContact!!)) {
                            if (contactGenuin != null) {
                                contactGenuin.setAlreadyAdded(true)
                            }
                            break
                        }
                    }
                }
                filter("")
            }

            updateActionTexts()

            if (community) {
                inviteViaLinkLayout?.visibility = View.VISIBLE
                createGroupButton?.setText(activityString(string.cta_add_mems))
            } else if (editRoundTable) {
                inviteViaLinkLayout?.visibility = View.GONE
                createGroupButton?.setText(activityString(string.cta_add_mem))
            } else {
                inviteViaLinkLayout?.visibility = View.GONE
                createGroupButton?.setText(activityString(string.ad_par))
            }
            setDoneButtonEnabled(false)
        } else if (initialContacts.size > 0) {
            // The selection is rebuilt from scratch. For each initial contact, the first matching
            // row of contactList is selected and used. If no row matches, the initial object
            // itself is added, so contacts missing from the phone book stay selected.
            if (contactsAdapter != null) {
                contactsAdapter?.selectedContacts?.clear()
                refreshLayout?.visibility = View.INVISIBLE
                // The labelled continue moves on to the next initial contact after the first
                // match, so each initial contact adds exactly one entry to the selection.
                outer@ for (existingContact in initialContacts) {
                    for (contactGenuin in contactList) {
                        if (isSameContact(contactGenuin, existingContact!!)) {
                            contactGenuin?.setSelected(true)
                            contactsAdapter?.selectedContacts?.add(contactGenuin)
                            continue@outer
                        }
                    }
                    contactsAdapter?.selectedContacts?.add(existingContact)
                }
                if ((contactsAdapter?.selectedContacts?.size ?: 0) > 0) {
                    // The selected entries are copied to the head of contactList. Matched rows
                    // then appear both at the head and at their usual place, and filter and search
                    // skip the head by its length.
                    contactList.addAll(0, contactsAdapter?.selectedContacts!!)
                }
                filter("")

                // Round table shows the count in the title, or the plain title and a disabled
                // button when nothing matched. The other modes branch on the count: 0 gives the
                // default title, 1 gives the en_seld title and cta_done, and more gives the n_grp
                // title with cr_grp. For example, 3 selected shows the n_grp text with " (3)".
                if (createRoundTable) {
                    newGroupLayout?.visibility = View.GONE
                    if (contactsAdapter?.selectedContacts?.size == 0) {
                        toolbarTitle?.setText(activityString(string.cta_add_mems))
                        setDoneButtonEnabled(false)
                    } else {
                        toolbarTitle?.text = String.format(
                            "%s (%d)",
                            LanguageManager.getStringFromKeyResourceId(resources,
                                string.cta_add_mems),
                            contactsAdapter?.selectedContacts?.size
                        )
                        setDoneButtonEnabled(true)
                    }
                } else {
                    newGroupLayout?.visibility = View.GONE
                    when (contactsAdapter?.selectedContacts?.size) {
                        0 -> {
                            toolbarTitle?.text = activityString(string.al_con)
                            setDoneButtonEnabled(false)
                        }

                        1 -> {
                            toolbarTitle?.text = String.format(
                                "%s (%d)",
                                LanguageManager.getStringFromKeyResourceId(resources,
                                    string.en_seld),
                                contactsAdapter?.selectedContacts?.size
                            )
                            createGroupButton?.setText(activityString(string.cta_done))
                            setDoneButtonEnabled(true)
                        }

                        else -> {
                            toolbarTitle?.text = String.format(
                                "%s (%d)",
                                LanguageManager.getStringFromKeyResourceId(resources,
                                    string.n_grp),
                                contactsAdapter?.selectedContacts?.size
                            )
                            createGroupButton?.setText(activityString(string.cr_grp))
                            setDoneButtonEnabled(true)
                        }
                    }
                }
            } else {
                // Without an adapter, meaning nothing has loaded yet, only the texts are set from
                // initialContacts.size and the button is enabled. The selection itself is applied
                // later, when onContactSyncSuccess builds the adapter and calls this method again.
                newGroupLayout?.visibility = View.GONE
                if (createRoundTable) {
                    toolbarTitle?.text = String.format(
                        "%s (%d)",
                        LanguageManager.getStringFromKeyResourceId(resources,
                            string.cta_add_mems),
                        initialContacts.size
                    )
                    createGroupButton?.setText(activityString(string.cta_done))
                } else if (initialContacts.size == 1) {
                    toolbarTitle?.text = String.format(
                        "%s (%d)",
                        LanguageManager.getStringFromKeyResourceId(resources,
                            string.en_seld),
                        initialContacts.size
                    )
                    createGroupButton?.setText(activityString(string.cta_done))
                } else {
                    toolbarTitle?.text = String.format(
                        "%s (%d)",
                        LanguageManager.getStringFromKeyResourceId(resources,
                            string.n_grp),
                        initialContacts.size
                    )
                    createGroupButton?.setText(activityString(string.cr_grp))
                }
                setDoneButtonEnabled(true)
            }
        }
    }

    /**
     * Spins the refresh icon in full turns around its centre, 500 ms per turn and repeating
     * without end, until onContactSyncSuccess or the new group tap cancels it. fillAfter keeps the
     * last frame. The start is posted to the main looper through runOnUiThread, and nothing
     * happens if there is no activity.
     */
    fun startRefreshAnimation() {
        rotateAnimation = RotateAnimation(
            0.0f,
            360.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation!!.duration = 500
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.fillAfter = true
        val handler = Handler(Looper.getMainLooper())
        activity?.runOnUiThread(Runnable { handler.post(Runnable { refreshIcon?.startAnimation(rotateAnimation) }) })
    }

    /**
     * Each call makes a new ContactsAdapter over the same contactList object, so later edits to
     * contactList reach it through filter. The last argument is true in either auto-create mode.
     */
    fun setupAdapter(count: Int) {
        contactsAdapter =
            ContactsAdapter(activity, contactList, count, autoCreateCommunity || autoCreateLoop)
        contactsAdapter!!.setInterfaceListener(this)
        recyclerView?.adapter = contactsAdapter
    }

    /**
     * Round-table mode keeps the button enabled whatever the argument. Every other mode follows
     * isEnabled.
     */
    fun setDoneButtonEnabled(isEnabled: Boolean) {
        if (createRoundTable) createGroupButton?.setEnableDisable(true)
        else createGroupButton?.setEnableDisable(isEnabled)
    }

    /**
     * With searchActive, the last suggestions are filtered by the same first-name or user-name
     * match as search. Without it, all of them are taken. The section is then inserted, refreshed
     * or removed, and the no-results text is updated.
     */
    fun updateMoreOnBrandSection(tempString: String, searchActive: Boolean) {
        val genuinList: ArrayList<ContactsModel> = ArrayList<ContactsModel>()
        if (searchActive) {
            for (contact in moreOnGenuinList) {
                var genuinName = ""
                if (contact.genuin != null) {
                    genuinName = contact.genuin?.userName ?: ""
                }
                var userName = ""
                if (contact.firstName != null) {
                    userName = contact.firstName ?: ""
                }
                // An empty tempString matches every entry, because any string contains the empty
                // string.
                if (userName.lowercase(Locale.getDefault()).contains(
                        tempString.lowercase(Locale.getDefault())
                    )
                ) {
                    if (contact.genuin != null) {
                        genuinList.add(contact)
                    }
                } else if (!TextUtils.isEmpty(genuinName)) {
                    if (genuinName.lowercase(Locale.getDefault()).contains(tempString.lowercase(Locale.getDefault()))) {
                        if (contact.genuin != null) {
                            genuinList.add(contact)
                        }
                    }
                }
            }
        } else {
            genuinList.addAll(moreOnGenuinList)
        }
        // An empty result removes the section only if it is shown, then marks it hidden in every
        // case.
        if (genuinList.isEmpty()) {
            if (moreOnBrandSectionShown) {
                moreOnBrandSection?.contactList = genuinList
                val moreOnBrandPosition = sections.indexOf(moreOnBrandSection)
                sections.remove(moreOnBrandSection)
                searchAdapter?.notifySectionRemoved(moreOnBrandPosition)
            }
            moreOnBrandSectionShown = false
        } else {
            // Suggestions that match a selected contact by phone or uuid are flagged as selected.
            // This method only sets flags; they are cleared in the remove paths.
            if (contactsAdapter != null && (contactsAdapter?.selectedContacts?.size ?: 0) > 0) {
                val selectedContacts = contactsAdapter?.selectedContacts
                for (selectedContact in selectedContacts!!) {
                    for (contact in genuinList) {
                        if (isSameContact(contact, selectedContact!!)) {
                            contact.setSelected(true)
                        }
                    }
                }
            }
            // More on brand section needs to be shown
            moreOnBrandSection?.contactList = genuinList
            if (moreOnBrandSectionShown) {
                searchAdapter?.notifyAllSectionsDataSetChanged()
            } else {
                // The same placement as in the suggestions response: after suggestions, before
                // other contacts. The adapter is told index 1 when suggestions are shown and index
                // 0 when they are not.
                if (suggestedSectionShown) {
                    if (otherContactsSectionShown) {
                        sections.add(1, moreOnBrandSection!!)
                    } else {
                        sections.add(moreOnBrandSection!!)
                    }
                    searchAdapter?.notifySectionInserted(1)
                } else {
                    if (otherContactsSectionShown) {
                        sections.add(0, moreOnBrandSection!!)
                    } else {
                        sections.add(moreOnBrandSection!!)
                    }
                    searchAdapter?.notifySectionInserted(0)
                }
            }
            moreOnBrandSectionShown = true
        }
        // The no-results text shows only when all three sections are hidden and the main adapter
        // exists. Note that a call with an empty tempString formats an empty query into the
        // message.
        if (contactsAdapter != null) {
            if (!suggestedSectionShown &&
                !otherContactsSectionShown &&
                !moreOnBrandSectionShown
            ) {
                noResultLayout?.visibility = View.VISIBLE
                noResultText?.text =
                    LanguageManager.getStringFromKeyResourceId(resources, string.sr_no_r_t1, tempString)
            } else {
                noResultLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * In new group mode outside edit mode, back leaves that mode: texts and rows are reset, every
     * selection flag is cleared, the search text is emptied, the selected head is cut from
     * contactList and the adapter is rebuilt. Otherwise the activity closes with a slide animation
     * and a close event is logged.
     */
    fun backManage() {
        if (newGroupMode && !editGroup) {
            toolbarTitle?.setText(activityString(string.al_con))
            newGroupLayout?.visibility = View.VISIBLE
            createGroupButton?.setText(activityString(string.cta_done))
            newGroupMode = false
            for (i in 0..<contactList.size) {
                contactList.get(i)?.setSelected(false)
            }
            // Clearing the text fires the watcher, which closes the search and runs filter("") on
            // the current adapter before it is replaced below.
            searchView?.setText(null)
            val selectedCount = contactsAdapter?.selectedContacts?.size ?: 0
            // subList(0, n).clear() removes the first n entries of contactList, which is the
            // selected head. The count is read before selectedContacts is cleared on the next
            // line.
            if (selectedCount > 0) contactList.subList(0, selectedCount).clear()
            contactsAdapter?.selectedContacts?.clear()
            // The count comes from the database genuin list, not from contactList. For example, 4
            // genuin contacts including one's own number give 3, and the adapter receives 2.
            setupAdapter(countGenuinContactsExcludingSelf() - 1)
        } else {
            activity?.finish()
            activity?.overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
            val properties = Properties()
            properties.put("event_record_screen", "contact")
            properties.put("event_target_screen", "camera")
            GenuInApplication.getInstance()?.sendEventLogs(
                requireContext(),
                "Camera Select Contact Closed",
                properties
            )
        }
    }

    /**
     * Rebuilds contactList from the sync result as genuin contacts, then normal ones. It stops the
     * loading indicators, stores the sync time, and then either builds the adapter or carries the
     * current selection onto the fresh rows. It then reapplies any search text. An empty result
     * shows a toast and leaves, either by finishing with a skip or through backManage.
     */
    override fun onContactSyncSuccess(contactTempList: ArrayList<ContactsModel>) {
        refreshLayout?.setEnabled(true)
        try {
            contactList.clear()
            val genuinContacts: ArrayList<ContactsModel?> = ArrayList<ContactsModel?>()
            val selfPhone = SharedPrefUtils.getStringPreference(activity, "formatted_phone")
                ?.replace("\\D+".toRegex(), "")
            // Every genuin contact whose number equals the stripped stored number is dropped, not
            // only the first as in onViewCreated. A normal contact with that number still goes
            // into the normal list below.
            for (i in contactTempList.indices) {
                if (contactTempList.get(i).genuin != null &&
                    !contactTempList.get(i).phoneNumber.equals(selfPhone, ignoreCase = true)
                ) genuinContacts.add(contactTempList.get(i))
            }
            val normalContacts: ArrayList<ContactsModel?> = ArrayList<ContactsModel?>()
            for (i in contactTempList.indices) {
                if (contactTempList.get(i).genuin == null) normalContacts.add(contactTempList.get(i))
            }
            genuinContacts.sortedBy { it?.genuin?.userName }
            normalContacts.sortedBy { it?.firstName }
            contactList.addAll(genuinContacts)
            contactList.addAll(normalContacts)
            if (shimmerLayout != null && shimmerLayout!!.isShimmerVisible()) {
                shimmerLayout?.stopShimmer()
                shimmerLayout?.visibility = View.GONE
            }
            if (rotateAnimation != null) {
                rotateAnimation?.cancel()
                rotateAnimation?.reset()
            }
            // Stores the time of this successful sync in milliseconds under "contact_sync_time".
            SharedPrefUtils.setLongPreference(
                activity,
                "contact_sync_time",
                System.currentTimeMillis()
            )

            if (contactList.size != 0) {
                // The adapter is rebuilt when none exists, or in edit mode with nothing selected.
                // updateSelectionUi then applies initialContacts to the new rows.
                if (contactsAdapter == null || (
                        editGroup && contactsAdapter?.selectedContacts != null &&
                            contactsAdapter?.selectedContacts?.size == 0
                        )
                ) {
                    // The index of the last genuin row: 5 genuin contacts, after one's own number
                    // is removed, give 4.
                    setupAdapter(genuinContacts.size - 1)
                    createGroupButton?.visibility = View.VISIBLE
                    if (!newGroupMode && !createRoundTable && !autoCreateCommunity) {
                        newGroupLayout?.visibility = View.VISIBLE
                    }
                    updateSelectionUi()
                } else if ((contactsAdapter?.selectedContacts?.size ?: 0) > 0) {
                    // The selection is copied before clearing, because the loop below refills the
                    // same shared list. Each previous pick is replaced by its first matching fresh
                    // row. Picks with no match, such as numbers added by phone, are kept as they
                    // were.
                    val selectedContacts = ArrayList<ContactsModel>(contactsAdapter?.selectedContacts!!)
                    contactsAdapter?.selectedContacts?.clear()
                    // Re-select the previously selected contacts within the refreshed list
                    for (existingContact in selectedContacts) {
                        var added = false
                        for (contactSortMode in contactList) {
                            if (isSameContact(contactSortMode, existingContact)) {
                                contactSortMode?.setSelected(true)
                                contactsAdapter?.selectedContacts?.add(contactSortMode)
                                added = true
                                break
                            }
                        }
                        if (!added) {
                            contactsAdapter?.selectedContacts?.add(existingContact)
                        }
                    }

                    // The rows of the rebuilt list are new entries from contactTempList, so rows
                    // matching initial contacts are marked as already added here again.
                    if (editGroup) {
                        // When editing a group, mark contacts that are already members
                        for (contactSortMode in contactList) {
                            for (prev in initialContacts) {
                                if (isSameContact(contactSortMode, prev!!)) {
                                    if (contactSortMode != null) contactSortMode.setAlreadyAdded(true)
                                    break
                                }
                            }
                        }
                    }

                    // The carried-over selection goes back to the head of contactList, where
                    // filter and search expect it.
                    contactList.addAll(0, contactsAdapter?.selectedContacts!!)
                }
                // With search text present, filter("") first refreshes the main list behind the
                // search list. The search is then reopened and rerun on the fresh data.
                val tempString = searchView?.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(tempString)) {
                    filter("")
                    activateContactSearch(true)
                    search(searchView?.text.toString().trim { it <= ' ' })
                } else {
                    filter("")
                }
            } else {
                Utility.showToast(
                    activity,
                    LanguageManager.getStringFromKeyResourceId(resources, string.no_con)
                )
                // The auto modes finish with an isSkip result. Other modes go through backManage,
                // which in new group mode only leaves that mode instead of closing.
                if (autoCreateCommunity || autoCreateLoop) {
                    logScreenEvent("Add Member Screen Skipped")
                    val intent = Intent()
                    intent.putExtra("isSkip", true)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                } else {
                    backManage()
                }
            }
            // Logs the screen load at most once, even though both the cached path and every sync
            // reach this point.
            if (!contactsLoadLogged) {
                contactsLoadLogged = true
                Utility.sendDataDogLatencyLogs(
                    requireContext(),
                    "All Contacts Screen Loaded",
                    screenOpenTime
                )
            }
        } catch (e: Exception) {
            // Any exception is only printed. Work already done stays as it is; for example,
            // contactList may already have been cleared.
            e.printStackTrace()
        }
    }

    override fun onContactSyncFailure() {
    }

    /**
     * Receives the current number of selected contacts. The first mode check that holds decides
     * both the texts and the button. Labels are combined with the count by StringFormatter using
     * the pattern "%s (%d)" and Locale.ENGLISH; for example, 3 members show the label followed by
     * " (3)".
     */
    override fun changeCount(count: Int) {
        if (community || autoCreateCommunity) {
            setDoneButtonEnabled(count > 0)
            if (count != 0) {
                // In community modes, the button label carries the count once something is
                // selected, and the button is enabled only for a count above 0.
                createGroupButton?.text = StringFormatter.formatString(arrayOf<Any?>(
                    LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.cta_add_mems
                ),count),
                    2,
                    Locale.ENGLISH,
                    "%s (%d)",
                )
            } else {
                createGroupButton?.setText(
                    LanguageManager.getStringFromKeyResourceId(
                        resources,
                        string.cta_add_mems
                    )
                )
            }
        } else if (editRoundTable) {
            if (count > 0) {
                createGroupButton?.text = StringFormatter.formatString(
                    arrayOf<Any?>(LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.cta_add_mems
                ),count),
                    2,
                    Locale.ENGLISH,
                    "%s (%d)",
                )
            } else {
                createGroupButton?.setText(
                    LanguageManager.getStringFromKeyResourceId(
                        resources,
                        string.cta_add_mems
                    )
                )
            }

            setDoneButtonEnabled(count > 0)
        } else if (editGroup) {
            setDoneButtonEnabled(count > 0)
        } else if (newGroupMode) {
            // Editing new group
            if (count != 0) {
                toolbarTitle?.text =
                    StringFormatter.formatString(arrayOf<Any?>(
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            string.n_grp
                        ),
                        count
                    ), 2, Locale.ENGLISH, "%s (%d)",)
            } else {
                toolbarTitle?.setText(
                    LanguageManager.getStringFromKeyResourceId(
                        resources,
                        string.n_grp
                    )
                )
            }
            createGroupButton?.setText(activityString(string.cr_grp))
            // A new group needs at least two members, so one selection leaves the button disabled.
            setDoneButtonEnabled(count > 1)
        } else if (createRoundTable) {
            if (count > 0) {
                toolbarTitle?.text = StringFormatter.formatString(
                    arrayOf<Any?>(LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.cta_add_mems
                ),count),
                    2,
                    Locale.ENGLISH,
                    "%s (%d)",
                )
            } else {
                toolbarTitle?.setText(
                    LanguageManager.getStringFromKeyResourceId(
                        resources,
                        string.cta_add_mems
                    )
                )
            }
            setDoneButtonEnabled(count > 0)
        } else {
            // Editing new Create Group
            if (count > 1) {
                // The default mode with two or more picks becomes a group: the cr_grp button, the
                // n_grp title with the count, and the new group and refresh rows hidden.
                createGroupButton?.setText(activityString(string.cr_grp))
                newGroupLayout?.visibility = View.GONE
                refreshLayout?.visibility = View.INVISIBLE
                toolbarTitle?.text =
                    StringFormatter.formatString(arrayOf<Any?>(
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                string.n_grp
                            ),
                            count
                        ),
                        2,
                        Locale.ENGLISH,
                        "%s (%d)",
                        )
            } else if (count == 1) {
                // Exactly one pick uses the en_seld title and the cta_done button.
                createGroupButton?.setText(activityString(string.cta_done))
                newGroupLayout?.visibility = View.GONE
                refreshLayout?.visibility = View.INVISIBLE
                toolbarTitle?.text =
                    StringFormatter.formatString(arrayOf<Any?>(
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                string.en_seld
                            ),
                            count
                        ),
                        2,
                        Locale.ENGLISH,
                        "%s (%d)",
                        )
            } else {
                // With no picks the default title and the new group row return. The refresh row,
                // if it was hidden above, stays hidden.
                createGroupButton?.setText(activityString(string.cta_done))
                newGroupLayout?.visibility = View.VISIBLE
                toolbarTitle?.setText(
                    LanguageManager.getStringFromKeyResourceId(
                        resources,
                        string.al_con
                    )
                )
            }
            setDoneButtonEnabled(count > 0)
        }
    }

    /**
     * Adapter callback for a new pick. The contact is inserted at the position the adapter passes.
     * Then the search is closed through the cancel row, which is subject to the click debounce, or
     * the list is refreshed with filter("").
     */
    override fun AddContact(contact: ContactsModel, pos: Int) {
        contactList.add(pos, contact)
        val searchText = searchView?.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(searchText)) {
            cancelLayout?.performClick()
        } else {
            filter("")
        }
    }

    /**
     * Adapter callback for an unpick. It removes the first equal entry, the head copy, from
     * contactList, logs the unselect event in any mode and refreshes or closes the search like
     * AddContact.
     */
    override fun RemoveContact(contact: ContactsModel, pos: Int) {
        contactList.remove(contact)
        logScreenEvent("Member Unselected For Community")
        val searchText = searchView?.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(searchText)) {
            cancelLayout?.performClick()
        } else {
            filter("")
        }
        for (genuinContact in moreOnGenuinList) {
            if (genuinContact.genuin == null || contact.genuin == null) {
                continue
            }
            // Clears the selected flag on the first suggestion with the same uuid, ignoring case.
            // Entries without genuin data on either side are skipped.
            if (contact.genuin?.uuid.equals(genuinContact.genuin?.uuid, ignoreCase = true)) {
                genuinContact.setSelected(false)
                break
            }
        }
    }

    /**
     * Two contacts match when both phone numbers are non-null and equal ignoring case, or when
     * both have genuin data with equal uuids, also ignoring case. A null first argument never
     * matches. If both genuin objects have a null uuid, Kotlin's nullable equals makes them match.
     */
    fun isSameContact(contactGenuin: ContactsModel?, prev: ContactsModel): Boolean = ((contactGenuin?.phoneNumber != null &&
        prev.phoneNumber != null &&
        (
            contactGenuin.phoneNumber.equals(
            prev.phoneNumber,
            ignoreCase = true
        ))) ||
        (
            prev.genuin != null &&
                contactGenuin?.genuin != null &&
                (
                    prev.genuin
                        ?.uuid
                        .equals(
                            contactGenuin.genuin?.uuid,
                            ignoreCase = true
                        )
                    ))
    )

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        // A click within 1000 ms of the last accepted one is dropped before any id check. This
        // applies to performClick calls made from code as well as to taps.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        val id = view.id
        // Skip finishes with RESULT_OK and isSkip set to true, without any selected contacts.
        if (id == R.id.tvSkip) {
            logScreenEvent("Add Member Screen Skipped")
            val intent = Intent()
            intent.putExtra("isSkip", true)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else if (id == R.id.llRefreshContacts) {
            // Refresh uses the same permission flow as the first load. When permission is granted,
            // it spins the icon instead of showing the shimmer and starts a device sync.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                shimmerLayout?.visibility = View.GONE
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                    UIUtility.contactPermissionDialog(activity)
                } else {
                    permissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
                }
            } else {
                startRefreshAnimation()
                activity?.let { ContactViewModel.getInstance().syncContacts(it) }
            }
        } else if (id == R.id.btn_create_group) {
            // Logs a mode event, then returns the selection. Edit mode returns it only when at
            // least one contact is picked; with nothing picked the tap does nothing.
            if (community || autoCreateCommunity) {
                logScreenEvent("Members For Community Selected")
            } else if (autoCreateLoop) {
                logScreenEvent("Collaborators Added For Auto Create Loop")
            }
            if (editGroup) {
                if ((contactsAdapter?.selectedContacts?.size ?: 0) >= 1) {
                    val selectedContacts = ArrayList<ContactsModel?>()
                    if (contactsAdapter != null) {
                        selectedContacts.addAll(contactsAdapter?.selectedContacts!!)
                    }
                    val intent = Intent()
                    intent.putExtra("selected_contacts", selectedContacts)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                    activity?.overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                }
            } else {
                val selectedContacts = ArrayList<ContactsModel?>()
                // Outside edit mode the selection is returned when there are two or more picks, or
                // exactly one pick outside new group mode. In the remaining cases only round-table
                // mode finishes, and it returns an empty list.
                if ((contactsAdapter?.selectedContacts?.size ?: 0) < 2 &&
                    (
                        newGroupMode ||
                            (contactsAdapter?.selectedContacts?.size ?: 0) < 1
                        )
                ) {
                    if (createRoundTable) {
                        val intent = Intent()
                        intent.putExtra("selected_contacts", selectedContacts)
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                        activity?.overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                    }
                } else {
                    selectedContacts.addAll(contactsAdapter?.selectedContacts!!)
                    val intent = Intent()
                    intent.putExtra("selected_contacts", selectedContacts)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                    activity?.overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                    val properties = Properties()
                    properties.put("event_record_screen", "contact")
                    properties.put("event_target_screen", "camera")
                    // The event depends on the mode and count: round table first, then a group for
                    // more than one contact, otherwise a direct message.
                    if (createRoundTable) {
                        properties.put("contacts_count", selectedContacts.size)
                        GenuInApplication.getInstance()
                            ?.sendEventLogs(requireContext(), "RT Initiated", properties)
                    } else if (selectedContacts.size > 1) {
                        properties.put("contacts_count", selectedContacts.size)
                        GenuInApplication.getInstance()?.sendEventLogs(
                            requireContext(),
                            "Group Initiated",
                            properties
                        )
                    } else {
                        GenuInApplication.getInstance()?.sendEventLogs(
                            requireContext(),
                            "DM Initiated",
                            properties
                        )
                    }
                }
            }
        } else if (id == R.id.iv_back_contacts) {
            backManage()
        } else if (id == R.id.llNewGroup) {
            // Enters new group mode: stops the refresh spin, hides the refresh row, sets the group
            // texts and rebuilds the adapter from the database genuin count.
            newGroupMode = true
            newGroupLayout?.visibility = View.GONE
            createGroupButton?.text = activityString(string.cr_grp)
            if (rotateAnimation != null) {
                rotateAnimation?.cancel()
                rotateAnimation?.reset()
            }
            refreshIcon?.clearAnimation()
            refreshLayout?.visibility = View.INVISIBLE
            toolbarTitle?.setText(
                LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.n_grp
                )
            )
            // When reached from updateSelectionUi in edit mode, the search text is kept and no
            // event is sent.
            if (!editGroup) {
                searchView?.setText(null)
                val properties = Properties()
                properties.put("event_record_screen", "contact")
                properties.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(
                    requireContext(),
                    "New Group Clicked",
                    properties
                )
            }
            setupAdapter(countGenuinContactsExcludingSelf() - 1)
        } else if (id == R.id.llCancel) {
            // Cancels any pending suggestions request, hides the no-results text and clears the
            // search text; the watcher then closes the search. It then refreshes the list and
            // scrolls to the top.
            apiService?.cancelCall()
            noResultLayout?.visibility = View.GONE
            searchView?.setText(null)
            filter("")
            recyclerView?.scrollToPosition(0)
        } else if (id == R.id.llAddViaPhoneNumber) {
            logScreenEvent("Add Via Phone Number Clicked")
            // Opens the add-by-phone screen with the initial contacts and the current selection.
            // Its result arrives in the activity-result launcher.
            val intent = Intent(activity, AddViaPhoneNumberActivity::class.java)
            intent.putExtra("prev_selected_contacts", initialContacts)
            // The adapter's live selection list is passed and has to be Serializable. An empty
            // list is passed if no adapter exists yet.
            intent.putExtra(
                "selected_contacts",
                (contactsAdapter?.selectedContacts ?: ArrayList<ContactsModel>()) as Serializable
            )
            startActivityLauncher?.launch(intent)
            activity?.overridePendingTransition(anim.slide_in_up, anim.slide_out_up)
        } else if (id == R.id.llInviteViaLink) {
            // Sharing happens only when both the community handle and the share URL are non-empty.
            // Otherwise the tap does nothing.
            if (!TextUtils.isEmpty(communityHandle) && !TextUtils.isEmpty(communityShareUrl)) {
                Utility.shareInviteLink(
                    activity,
                    communityShareUrl,
                    communityHandle,
                    "community",
                    communityId
                )
            }
        }
    }

    /**
     * Sends an event under the given name, always with the record screen "contact" and the target
     * screen "none".
     */
    fun logScreenEvent(eventType: String) {
        val dataMap = HashMapUtils.createPairMap(
            "event_record_screen", "contact",
            "event_target_screen", "none"
        )
        GenuInApplication.getInstance()?.sendEventLogs(requireContext(), eventType, dataMap)
    }

    /**
     * The permission callback acts only when permission is granted. It spins the refresh icon if
     * contacts are already listed, or shows the shimmer otherwise, and then starts a device sync.
     * A denial changes nothing.
     */
    fun registerResultLaunchers() {
        permissionLauncher = registerForActivityResult(
            RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                if (contactList.size > 0) {
                    startRefreshAnimation()
                } else {
                    refreshLayout?.setEnabled(false)
                    shimmerLayout?.visibility = View.VISIBLE
                    shimmerLayout?.startShimmer()
                }
                activity?.let { ContactViewModel.getInstance().syncContacts(it) }
            }
        }
        startActivityLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                assert(result.data != null)
                // Reads the returned contact from the "contact" extra. Its insert position is the
                // end of the current selection, so it joins the selected head of contactList.
                val contactsModel =
                    result.data?.extras?.getSerializable("contact") as ContactsModel?
                val position = contactsAdapter?.selectedContacts?.size ?: 0
                var contactFound = false

                // The first row with the same phone number, ignoring case, is selected and also
                // inserted at the head. The loop breaks right after the insert, so it never
                // iterates over the changed list. If no row matches, the returned object itself is
                // inserted and selected, and the add-via-phone event is logged.
                for (conModel in contactList) {
                    if (conModel?.phoneNumber.equals(contactsModel?.phoneNumber, ignoreCase = true)) {
                        contactFound = true
                        conModel?.setSelected(true)
                        contactList.add(position, conModel)
                        contactsAdapter?.selectedContacts?.add(conModel)
                        break
                    }
                }
                if (!contactFound) {
                    logScreenEvent("Member Added Via Phone")
                    contactList.add(position, contactsModel)
                    contactsAdapter?.selectedContacts?.add(contactsModel)
                }
                // The count is updated, the list refreshed and the button enabled whatever the
                // count.
                val prevCount = contactsAdapter?.selectedContacts?.size ?: 0
                changeCount(prevCount)
                filter("")
                setDoneButtonEnabled(true)
            }
        }
    }

    /**
     * Looks up a localized string through the activity's resources. It returns null when the
     * fragment has no activity, and the TextView setters show null as empty text.
     */
    private fun activityString(id: Int): String? =
        activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, id) }
}
