/*
 * Shows the communities one user is part of, grouped by that user's role into leader, moderator
 * and member sections in a RecyclerView. onCreate reads the intent extras, picks the title and
 * empty-screen variant, fills the three role lists with placeholder rows and builds the sections,
 * then requests the "communities" endpoint. A successful response clears the lists, parses them
 * with Gson, splits them by role and rebuilds the sections through setAdapter; pull-to-refresh
 * repeats that request. EventBus delete and join/leave events change the same lists in place on
 * the UI thread and notify the adapter, so those lists are state shared by the request callback,
 * the event handlers and the adapter's sections. The EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.CommunityMembershipManager
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CBRequestStatus
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityDeleteEvent
import com.lanmedor.core.data.eventbus.CommunityJoinUnJoinEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.model.CommunitySectionModel
import com.lanmedor.ui.databinding.ActivityProfileCommunitiesBinding
import com.lanmedor.ui.ui.adapter.ProfileCommunitySectionAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.util.HashMap

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh, which reruns the communities
 * request.
 */
class ProfileCommunitiesActivity : AppCompatEmbedActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cleared and refilled on every setAdapter call; each section holds a reference to one of the
     * live role lists rather than a copy, so in-place edits by the event handlers show up after
     * the adapter is notified.
     */
    private val sectionList = ArrayList<CommunitySectionModel>()
    /**
     * The three role lists hold either the placeholder rows added in onCreate or the communities
     * from the last successful response; the event handlers reach them through their activity
     * parameter.
     */
    var communityLeaderList = ArrayList<CommunityModel>()
    var communityModeratorList = ArrayList<CommunityModel>()
    var communityMemberList = ArrayList<CommunityModel>()
    private var sectionAdapter: ProfileCommunitySectionAdapter?=null
    /**
     * Stays false until the first successful response and is never reset; while false, setAdapter
     * neither shows the empty screen nor enables pull-to-refresh.
     */
    private var dataLoaded = false
    /**
     * Chooses the section titles, the page title and which empty-screen variant is visible.
     */
    private var isMyProfile = false
    private var userId = ""
    private var username = ""
    /**
     * A value of 0 means no brand filter, and then brand_id is left out of the request parameters.
     */
    private var brandId: Int = 0
    /**
     * Holds the request in flight so a new request can cancel it; both callbacks set it back to
     * null once they finish.
     */
    private var apiService: BaseAPIService?= null
    private lateinit var binding: ActivityProfileCommunitiesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityProfileCommunitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get data from intent
        val bundle = intent.extras
        // Without extras the defaults stay in place, and with no user_id the request is skipped,
        // so the placeholders remain on screen.
        if(bundle != null) {
            isMyProfile = bundle.getBoolean("isMyProfile", false)
            userId = bundle.getString("user_id", "")
            username = bundle.getString("username", "")
            brandId = bundle.getInt("brand_id", 0)
        }

        // The no-community description is a localized template filled with the global brand name
        // from Utility.
        binding.tvNoCommDesc.text = GenuinString.format(
            LanguageManager.getStringFromKeyResourceId(resources, R.string.f_com_st),
            Utility.getGlobalBrandForName())

        if(isMyProfile) {
            binding.tvPageTitle.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.my_com_t1)
            // On the user's own profile the own-profile empty screen is shown only when
            // SDKSettings.cbRequestStatus equals the REQUEST_APPROVED value; any other status
            // falls back to the other-profile empty screen.
            if(SDKSettings.cbRequestStatus == CBRequestStatus.REQUEST_APPROVED.value){
                binding.llMyProfileEmptyScreen.visibility = View.VISIBLE
                binding.llOtherProfileEmptyScreen.visibility = View.GONE
            } else {
                binding.llMyProfileEmptyScreen.visibility = View.GONE
                binding.llOtherProfileEmptyScreen.visibility = View.VISIBLE
            }
        } else {
            val profileType = LanguageManager.getStringFromKeyResourceId(resources, R.string.en_coms_s)
            // For example, username "sam" and a localized label "Communities" give the title
            // "@sam's Communities".
            binding.tvPageTitle.text = String.format("@%s's %s", username, profileType)
            binding.llMyProfileEmptyScreen.visibility = View.GONE
            binding.llOtherProfileEmptyScreen.visibility = View.VISIBLE
        }

        // Setup SwipeRefreshLayout
        binding.swipeRefreshLayoutCommunities.setColorSchemeResources(
            R.color.primaryMain,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // Pulling down calls onRefresh on this activity, but only while the layout is enabled.
        binding.swipeRefreshLayoutCommunities.setOnRefreshListener(this)

        setupClickListeners()

        // Placeholder items shown until the first response arrives
        communityLeaderList.clear()
        communityMemberList.clear()
        // One model instance with id "-102" is added four times to each role list, so each of the
        // three sections starts with four rows that all point to that same object.
        val model = CommunityModel()
        model.setCommunityId("-102")
        communityLeaderList.add(model)
        communityMemberList.add(model)
        communityModeratorList.add(model)
        communityLeaderList.add(model)
        communityMemberList.add(model)
        communityModeratorList.add(model)
        communityLeaderList.add(model)
        communityMemberList.add(model)
        communityModeratorList.add(model)
        communityLeaderList.add(model)
        communityMemberList.add(model)
        communityModeratorList.add(model)
        // Pull-to-refresh stays off while placeholders are shown; setAdapter turns it back on
        // once dataLoaded is true, and a failed request turns it on so the load can be retried.
        binding.swipeRefreshLayoutCommunities.isEnabled = false
        // Called with dataLoaded still false, so the non-empty lists always produce the three
        // placeholder sections and the empty screen stays hidden.
        setAdapter()

        // The real data replaces the placeholders only when this request succeeds.
        callApiToGetCommunities()

        // Register for EventBus events
        EventBus.getDefault().register(this)

        // Handle back press
        onBackPressedDispatcher.addCallback(this) {
            // System back runs the same finish and slide-out animation as the back icon.
            manageBack()
        }
    }

    override fun onDestroy() {
        // Matches the register call in onCreate so the bus drops its reference to this activity
        // before it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Fetch communities from API
     */
    private fun callApiToGetCommunities() {
        // With no user id no request is sent; pull-to-refresh then stays disabled because neither
        // callback runs.
        if (userId.isEmpty()) {
            return
        }

        // Asks any earlier request to cancel, so when a refresh starts during a load only the
        // newest request is meant to deliver.
        apiService?.cancelCall()

        val params = HashMap<String, Any>()
        params["user_id"] = userId
        // The server receives the string "true" here, not a boolean.
        params["logged_in_user_role"] = "true"
        if (brandId != 0) {
            params["brand_id"] = brandId
        }

        // The anonymous listener handles the reply; both of its callbacks stop the refresh spinner
        // and clear apiService.
        apiService = BaseAPIService(this, "communities", true, params, object : ResponseListener {
            override fun onSuccess(response: String?) {
                try {
                    // Set before parsing, so the setAdapter call below treats empty lists as a
                    // real empty result and turns pull-to-refresh back on.
                    dataLoaded = true
                    binding.swipeRefreshLayoutCommunities.isRefreshing = false

                    // The placeholders and any earlier results are dropped before the response is
                    // read, so nothing is duplicated across refreshes.
                    communityLeaderList.clear()
                    communityModeratorList.clear()
                    communityMemberList.clear()
                    sectionList.clear()

                    // A null response leaves dataObject null and skips the update; a body without
                    // a "data" object makes getJSONObject throw, which the catch below handles.
                    val jsonResponse = response?.let { JSONObject(it) }
                    val dataObject = jsonResponse?.getJSONObject("data")

                    if (dataObject != null && dataObject.has("communities")) {
                        val communitiesArray = dataObject.getJSONArray("communities")
                        // An empty array skips parsing, so the lists stay empty and setAdapter
                        // shows the empty screen.
                        if(communitiesArray.length() > 0) {
                            val gson = Gson()
                            val listType = object : TypeToken<ArrayList<CommunityModel>>() {}.type
                            // The TypeToken keeps the generic element type, so Gson builds
                            // CommunityModel objects instead of generic maps.
                            val parsedList: List<CommunityModel> = gson.fromJson(communitiesArray.toString(), listType)

                            // Split the communities by the user's role
                            val leaders = ArrayList<CommunityModel>()
                            val moderators = ArrayList<CommunityModel>()
                            val members = ArrayList<CommunityModel>()

                            // Each community goes to one list by its role; a role that matches
                            // none of the three values is left out. For example, roles [LEADER,
                            // MEMBER, MEMBER] give one leader and two members.
                            parsedList.forEach { community ->
                                when (community.getRole()) {
                                    CommunityMemberRole.LEADER.value -> leaders.add(community)
                                    CommunityMemberRole.MEMBER.value -> members.add(community)
                                    CommunityMemberRole.MODERATOR.value -> moderators.add(community)
                                }
                            }

                            communityLeaderList.addAll(leaders)
                            communityModeratorList.addAll(moderators)
                            communityMemberList.addAll(members)
                        }

                        // Rebuilds the sections from the fresh lists, or shows the empty screen if
                        // all three are empty.
                        setAdapter()
                        // The "Users' Communities Viewed" analytics event is sent only when
                        // viewing another user's profile.
                        if (!isMyProfile) {
                            val eventProperties = HashMap<String, String>()
                            eventProperties["event_record_screen"] = "other_profile_communities"
                            eventProperties["event_target_screen"] = "none"
                            eventProperties["of_user_id"] = userId
                            GenuInApplication.getInstance()
                                ?.sendEventLogs(
                                    this@ProfileCommunitiesActivity,
                                    "Users' Communities Viewed",
                                    eventProperties
                                )
                        }
                    }
                } catch (e: Exception) {
                    // Any JSON or Gson error is only logged, so the screen keeps whatever state it
                    // had reached when the error occurred.
                    e.printStackTrace()
                }
                // Cleared after handling so the next request does not try to cancel a call that
                // has already finished.
                apiService = null
            }

            override fun onFailure(error: String?) {
                binding.swipeRefreshLayoutCommunities.isRefreshing = false
                // Failure enables pull-to-refresh even while the placeholders are still shown, so
                // the user can retry the load.
                binding.swipeRefreshLayoutCommunities.isEnabled = true
                apiService = null
            }
        }, "GET_DATA", false)
    }

    /**
     * Build the sections from the community lists and attach the adapter
     */
    private fun setAdapter() {
        // Handle SwipeRefreshLayout state
        if (dataLoaded) {
            binding.swipeRefreshLayoutCommunities.isEnabled = true
        }

        // The empty screen needs both a finished load and three empty lists; before the first
        // response the placeholder rows keep the lists non-empty.
        if (dataLoaded && communityLeaderList.isEmpty() && communityModeratorList.isEmpty() && communityMemberList.isEmpty()) {
            // Show empty state
            binding.rvCommunities.visibility = View.GONE
            binding.llNoCommunity.visibility = View.VISIBLE
        } else {
            // Show communities list
            binding.rvCommunities.visibility = View.VISIBLE
            binding.llNoCommunity.visibility = View.GONE

            // Sections are always rebuilt in the order leader, moderator, member, and an empty
            // list gets no section; for example 2 leaders, 0 moderators and 3 members give two
            // sections.
            sectionList.clear()

            if (communityLeaderList.isNotEmpty()) {
                val sectionModel = CommunitySectionModel()
                // Each section title depends on whether this is the user's own profile, with a
                // different localized string for each case.
                val title = if(isMyProfile) {
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.cr_by_you)
                } else {
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.crtd_com)
                }
                sectionModel.sectionTitle = title
                // The live list is assigned, not a copy, which is what lets the event handlers
                // update rows with only a notify call.
                sectionModel.communityList = communityLeaderList
                sectionList.add(sectionModel)
            }

            if (communityModeratorList.isNotEmpty()) {
                val sectionModel = CommunitySectionModel()
                val title = if(isMyProfile) {
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.man_by_you)
                } else {
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.mand_com)
                }
                sectionModel.sectionTitle = title
                sectionModel.communityList = communityModeratorList
                sectionList.add(sectionModel)
            }

            if (communityMemberList.isNotEmpty()) {
                val sectionModel = CommunitySectionModel()
                val title = if(isMyProfile) {
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.jnd_coms)
                } else {
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.jnd_cta)
                }
                sectionModel.sectionTitle = title
                sectionModel.communityList = communityMemberList
                sectionList.add(sectionModel)
            }

            // Initialize/refresh adapter
            sectionAdapter = ProfileCommunitySectionAdapter(this, sectionList, object : CommunityAdapterListener {
                // Opens the community's details, passing its id and the logged-in user's role
                // taken from the model.
                override fun onCommunityClicked(communityModel: CommunityModel) {
                    val intent = Intent(this@ProfileCommunitiesActivity, CommunityDetailsActivity::class.java)
                    intent.putExtra("community_id", communityModel.getCommunityId())
                    intent.putExtra("role", communityModel.getLoggedInUserRole())
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

                override fun onCreateCommunityClicked() {
                    // Not used in this screen
                }

                // Acts on the logged-in user's role: a leader or moderator opens the edit screen
                // and logs an edit event, a member leaves, and NONE joins; any other value does
                // nothing.
                override fun onRoleClicked(communityModel: CommunityModel) {
                    val role = communityModel.getLoggedInUserRole()
                    if (role == CommunityMemberRole.LEADER.value) {
                        val intent = Intent(this@ProfileCommunitiesActivity, EditCommunityActivity::class.java)
                        // Passing the whole model as an extra requires CommunityModel to be
                        // Serializable or Parcelable.
                        intent.putExtra("community_model", communityModel)
                        intent.putExtra("should_api_call", true)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        val eventProperties = HashMap<String, String>()
                        eventProperties["event_record_screen"] = "profile_communities"
                        eventProperties["event_target_screen"] = "community_edit"
                        eventProperties["content_id"] = communityModel.getCommunityId()
                        GenuInApplication.getInstance()?.sendEventLogs(this@ProfileCommunitiesActivity, "Community Edit Flow Initiated", eventProperties)
                    } else if (role == CommunityMemberRole.MODERATOR.value) {
                        val intent = Intent(this@ProfileCommunitiesActivity, EditCommunityActivity::class.java)
                        intent.putExtra("community_model", communityModel)
                        intent.putExtra("should_api_call", true)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        val eventProperties = HashMap<String, String>()
                        eventProperties["event_record_screen"] = "profile_communities"
                        eventProperties["event_target_screen"] = "community_edit"
                        eventProperties["content_id"] = communityModel.getCommunityId()
                        GenuInApplication.getInstance()?.sendEventLogs(this@ProfileCommunitiesActivity, "Community Edit Flow Initiated", eventProperties)
                    } else if (role == CommunityMemberRole.MEMBER.value) {
                        // The lists on this screen are not changed here; they change only when a
                        // CommunityJoinUnJoinEvent arrives.
                        CommunityMembershipManager.leaveCommunity(
                            this@ProfileCommunitiesActivity,
                            communityModel,
                            "profile_communities",
                            getEPIdentityModel()
                        )
                    } else if (role == CommunityMemberRole.NONE.value) {
                        val model = getEPIdentityModel()
                        CommunityMembershipManager.joinCommunity(
                            this@ProfileCommunitiesActivity,
                            communityModel,
                            "profile_communities",
                            model,
                            false
                        )
                    }
                }
            })
            // Every setAdapter call creates a new layout manager and a new adapter, so the list is
            // fully rebound rather than diffed.
            binding.rvCommunities.layoutManager = LinearLayoutManager(this)
            val itemAnimator = binding.rvCommunities.itemAnimator!!
            if (itemAnimator is SimpleItemAnimator) {
                // Turning off change animations makes rows updated by notify calls rebind in place
                // instead of cross-fading.
                itemAnimator.supportsChangeAnimations = false
            }
            binding.rvCommunities.adapter = sectionAdapter
        }
    }

    /**
     * Setup all click listeners
     */
    private fun setupClickListeners() {

        // Both handlers are given the clicked view, but neither one uses it.
        binding.ivBack.setOnClickListener { v -> onBackClicked(this@ProfileCommunitiesActivity, v) }

        binding.llNewCommunity.setOnClickListener { v -> onNewCommunityClicked(this@ProfileCommunitiesActivity, v) }
    }

    /**
     * Reached only while the swipe layout is enabled, which happens after the first successful or
     * failed response.
     */
    override fun onRefresh() {
        callApiToGetCommunities()
    }

    /**
     * EventBus's default thread mode delivers events on the posting thread, so both handlers
     * switch to the UI thread before they touch the lists or views.
     */
    @Subscribe
    fun onCommunityDelete(communityDeleteEvent: CommunityDeleteEvent) {
        runOnUiThread { handleCommunityDelete(communityDeleteEvent, this@ProfileCommunitiesActivity) }
    }

    @Subscribe
    fun onCommunityJoinUnJoin(communityJoinUnJoinEvent: CommunityJoinUnJoinEvent) {
        runOnUiThread { handleCommunityJoinUnJoin(communityJoinUnJoinEvent, this@ProfileCommunitiesActivity) }
    }

    private fun handleCommunityDelete(event: CommunityDeleteEvent, activity: ProfileCommunitiesActivity) {
        // Removes the first community with a matching id from the leader list and from the member
        // list.
        val communityId = event.getCommunityId()
        activity.communityLeaderList
            .filter { it.getCommunityId() == communityId }
            .firstOrNull()
            ?.let { activity.communityLeaderList.remove(it) }
        activity.communityMemberList
            .filter { it.getCommunityId() == communityId }
            .firstOrNull()
            ?.let { activity.communityMemberList.remove(it) }
        // When the leader list becomes empty, a full rebuild is needed to drop that section or
        // show the empty screen; otherwise a notify is enough because the sections share the
        // lists.
        if (activity.communityLeaderList.isEmpty()) {
            activity.setAdapter()
            return
        }
        activity.sectionAdapter?.notifyAllSectionsDataSetChanged()
    }

    private fun handleCommunityJoinUnJoin(event: CommunityJoinUnJoinEvent, activity: ProfileCommunitiesActivity) {
        // Updates matching rows in place in all three lists without moving them between sections:
        // leaving as moderator or joining directly sets MEMBER, a join request only sets the
        // requested flag and keeps the role, and any other change sets NONE.
        val communityId = event.getCommunityId()
        activity.communityLeaderList
            .filter { it.getCommunityId() == communityId }
            .firstOrNull()
            ?.let {
                if (event.isLeaveAsMod()) {
                    it.setLoggedInUserRole(CommunityMemberRole.MEMBER.value)
                } else if (event.isJoin()) {
                    if (!event.isRequest()) {
                        it.setLoggedInUserRole(CommunityMemberRole.MEMBER.value)
                    } else {
                        it.setCommunityJoinRequested(true)
                    }
                } else {
                    it.setLoggedInUserRole(CommunityMemberRole.NONE.value)
                }
            }
        activity.communityMemberList
            .filter { it.getCommunityId() == communityId }
            .firstOrNull()
            ?.let {
                if (event.isLeaveAsMod()) {
                    it.setLoggedInUserRole(CommunityMemberRole.MEMBER.value)
                } else if (event.isJoin()) {
                    if (!event.isRequest()) {
                        it.setLoggedInUserRole(CommunityMemberRole.MEMBER.value)
                    } else {
                        it.setCommunityJoinRequested(true)
                    }
                } else {
                    it.setLoggedInUserRole(CommunityMemberRole.NONE.value)
                }
            }
        activity.communityModeratorList
            .filter { it.getCommunityId() == communityId }
            .firstOrNull()
            ?.let {
                if (event.isLeaveAsMod()) {
                    it.setLoggedInUserRole(CommunityMemberRole.MEMBER.value)
                } else if (event.isJoin()) {
                    if (!event.isRequest()) {
                        it.setLoggedInUserRole(CommunityMemberRole.MEMBER.value)
                    } else {
                        it.setCommunityJoinRequested(true)
                    }
                } else {
                    it.setLoggedInUserRole(CommunityMemberRole.NONE.value)
                }
            }
        // A single notify after all three lists are updated refreshes every section at once.
        activity.sectionAdapter?.notifyAllSectionsDataSetChanged()
    }

    private fun onBackClicked(activity: ProfileCommunitiesActivity, view: View) {
        // Closes the screen with the same left-slide animation used by manageBack.
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun onNewCommunityClicked(activity: ProfileCommunitiesActivity, view: View) {
        // Opens community creation with a slide-up animation and logs a creation event marked as
        // started from the profile.
        val intent = Intent(activity, CreateCommunityActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        val eventProperties = HashMap<String, String>()
        eventProperties["event_record_screen"] = "profile_communities"
        eventProperties["event_target_screen"] = "community_create_basic"
        eventProperties["from_screen"] = "from_profile"
        GenuInApplication.getInstance()?.sendEventLogs(activity, "Community Creation Initiated", eventProperties)
    }

    /**
     * Public, and reached from the back-press callback registered in onCreate.
     */
    fun manageBack() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
