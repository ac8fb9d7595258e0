/*
 * Runs the onboarding step where a user picks communities to join from a paged, recommended list,
 * with an optional card above it for a community they were invited to. onCreate asks for page 1 of
 * "onboarding_communities". The scroll listener asks for each later page through loadMoreItems,
 * and the page callback appends the results, advances pageNo and stops paging once a page comes
 * back empty. Chip taps in the list (through the adapter callback) and on the invited card both
 * edit selectedCommunityIds, which is the only state the Continue button reads. Continue posts
 * those ids to "community/add_users", and on success routeToNextScreen picks the next screen; if
 * no community loads at all, a create-your-own panel replaces the list.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.UTMSourceModel
import com.lanmedor.ui.databinding.ActivityOnBoardingCommunitySelectionBinding
import com.lanmedor.ui.ui.adapter.OnboardingCommunitiesAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds all list, paging and selection state for the screen; the listener objects built at the
 * bottom reach that state through the activity reference passed to them.
 */
class OnBoardingCommunitySelectionActivity : AppCompatEmbedActivity() {

    private lateinit var binding: ActivityOnBoardingCommunitySelectionBinding
    /**
     * Stays null until the first non-empty page arrives; setAdapter uses this to choose between
     * creating the adapter and refreshing it, and the page callback uses it to send the loaded
     * event only once.
     */
    private var adapter: OnboardingCommunitiesAdapter? = null
    /**
     * Ids the user chose, in tap order, which is also the order they are sent in; Continue is
     * enabled exactly when this list has at least one id.
     */
    private val selectedCommunityIds = ArrayList<String>()

    /**
     * Backing list handed to the adapter, so it is edited in place and never replaced; while a
     * later page is loading it ends with a placeholder row.
     */
    private val communities = ArrayList<CommunityModel>()
    /**
     * True from the moment a page is requested until its answer or failure arrives; the scroll
     * listener will not ask for another page while it is set.
     */
    private var isLoading = false
    /**
     * Page number sent with the next request; it starts at 1 and advances only after a non-empty
     * page, so a failed request asks for the same page again.
     */
    private var pageNo = 1
    /**
     * Set once an empty page arrives, after which the scroll listener stops asking for pages.
     */
    private var isCommunitiesFetched = false
    private var isFromFeed = false
    private var utmSource: UTMSourceModel? = null
    /**
     * The invite card is filled only when this flag is set and fromUsername is non-empty.
     */
    private var shouldSuggestInvitedCommunity = false
    private var invitedCommunity: CommunityModel? = null
    private var fromUsername = ""
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityOnBoardingCommunitySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        // With no extras every value keeps its default, so there is no invite card and the screen
        // behaves as if it was not opened from the feed.
        val extras = intent.extras
        if (extras != null) {
            isFromFeed = extras.getBoolean("isFromFeed", false)
            val isFromDeepLink = extras.getBoolean("isFromDeepLink", false)
            val deepLinkType = extras.getString("deepLinkType", "")
            shouldSuggestInvitedCommunity =  extras.getBoolean("shouldSuggestInvitedCommunity", false)
            fromUsername =  extras.getString("fromUsername", "")
            // API 33 added the typed getSerializableExtra overload; older versions use the untyped
            // call plus a nullable cast, so a missing extra gives null instead of throwing.
            invitedCommunity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "invitedCommunity",
                    CommunityModel::class.java
                )
            } else {
                intent.getSerializableExtra("invitedCommunity") as CommunityModel?
            }
        }
        // Only fills the invite card; it does not depend on any community list data.
        bindCommunityDetails()
        // Set before the first request goes out, so scrolling cannot trigger loadMoreItems until
        // page 1 has been answered.
        isLoading = true
        val requestBody: MutableMap<String, Any> = HashMap<String, Any>()
        requestBody["page_no"] = pageNo
        requestBody["is_order_by_recommended"] = "true"
        // The paging parameters are merged with the UTM source through UIUtility.getUTMSourceMap,
        // and the answer goes to callApiForObCommunitiesCallback.
        val finalRequestBody = UIUtility.getUTMSourceMap(requestBody, utmSource)
        val pbService = BaseAPIService(
            this, "onboarding_communities", true, finalRequestBody,
            callApiForObCommunitiesCallback(this), "GET_DATA", false
        )
        binding.rvCommunities.addOnScrollListener(initScrollListenerCallback(this))
        setContinueClickListener()
        // Registered inside onCreate because activity result launchers must be registered before
        // the activity reaches STARTED.
        registerResultLauncher()
        // The DB helper can be null, in which case no UTM source is kept.
        if (Utility.getDBHelper() != null) {
            utmSource = (Utility.getDBHelper() as QueryDataHelper).latestUTMSource
        }
        Utility.setBrandLogo(this, binding.genuinToolbar.ivBrandLogo)
        // Enabled callback with no action, so back presses are consumed here
        onBackPressedDispatcher.addCallback(this) { }
    }

    /**
     * Sent once, when the first non-empty page creates the adapter.
     */
    private fun sendCommunityLoadedEvent() {
        val propertiesAdapter = Properties()
        propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
        propertiesAdapter["event_target_screen"] = "none"
        GenuInApplication.instance?.sendEventLogs(
            this@OnBoardingCommunitySelectionActivity,
            "OB Community Loaded", propertiesAdapter
        )
    }

    private fun setAdapter() {
        if (adapter == null) {
            adapter = OnboardingCommunitiesAdapter(
                this, communities,
                setAdapterCallback(this)
            )
            val rvCommunities = binding.rvCommunities
            rvCommunities.layoutManager = LinearLayoutManager(this)
            rvCommunities.adapter = adapter
        } else {
            // A page can append any number of rows, so the whole list is refreshed instead of a
            // range.
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setButtonEnableDisable(isEnabled: Boolean) {
        binding.btnContinue.setEnableDisable(isEnabled)
    }

    /**
     * Writes the screen keys into the caller's map, overwriting any values already there, and logs
     * it as a subscription event.
     */
    private fun sendEventLogs(propertiesAdapter: HashMap<String, Any>) {
        propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
        propertiesAdapter["event_target_screen"] = "none"
        GenuInApplication.instance?.sendEventLogs(
            this@OnBoardingCommunitySelectionActivity,
            "Onboarding Communities Subscription",
            propertiesAdapter
        )
    }

    private fun loadMoreItems() {
        // Appends an empty CommunityModel as a placeholder row; removeLoadingRow takes it out
        // again when the answer arrives.
        communities.add(CommunityModel())
        adapter?.notifyItemInserted(communities.size - 1)
        isLoading = true
        val requestBody: MutableMap<String, Any> = HashMap<String, Any>()
        requestBody["page_no"] = pageNo
        requestBody["is_order_by_recommended"] = "true"
        val finalRequestBody = UIUtility.getUTMSourceMap(requestBody, utmSource)
        val pbService = BaseAPIService(
            this, "onboarding_communities", true, finalRequestBody,
            callApiForObCommunitiesCallback(this), "GET_DATA", false
        )
    }

    /**
     * Everything below runs only for an invite with a known sender; otherwise the card's views are
     * left as the layout defines them.
     */
    private fun bindCommunityDetails() {
        if (shouldSuggestInvitedCommunity && !TextUtils.isEmpty(fromUsername)) {
            val membersModel = MembersModel()
            membersModel.userName = fromUsername
            val invitedFrom = LanguageManager.getStringFromKeyResourceId(
                resources, R.string.u_in_j
            )
            // The sender's name is passed as a MembersModel so formatSpannableBuilder can style it
            // in the secondary colour inside the localized "invited by" text.
            val spanText = GenuinString.formatSpannableBuilder(
                this, invitedFrom, null, BEColorType.SECONDARY_MAIN,
                isClickable = false, arrayOf<Any>(membersModel)
            )
            binding.tvInviteText.text = spanText
            // With no picture, the avatar is built from the name and colour codes; otherwise the
            // image and its small variant are used.
            if (TextUtils.isEmpty(invitedCommunity?.dp)) {
                binding.llCommunityDp.setDpWithInitials(
                    this,
                    invitedCommunity?.name,
                    invitedCommunity?.colorCode,
                    invitedCommunity?.textColorCode
                )
            } else {
                binding.llCommunityDp.setDpWithImage(
                    this, false, invitedCommunity?.dp,
                    invitedCommunity?.dpS, false
                )
            }
            binding.tvCommunityHandle.text = if (!TextUtils.isEmpty(invitedCommunity?.handle))
                invitedCommunity?.handle
            else
                ""
            // This is null when there is no invited community, and that null is passed into the
            // string format.
            val noOfMembers = invitedCommunity?.let { Utility.formatNumber(it.noOfMembers) }
            // Only when the formatted count is exactly "1" is the singular key used; any other
            // text, including null, takes the plural key.
            if (noOfMembers == "1") {
                binding.tvNoOfCommunityMembers.text = LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.num_mem,
                    arrayOf<Any?>(noOfMembers)
                )
            } else {
                binding.tvNoOfCommunityMembers.text = LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.num_mems,
                    arrayOf<Any?>(noOfMembers)
                )
            }
            if (invitedCommunity?.type == CommunityType.PRIVATE_COMMUNITY.value)
                binding.ivCommunityPrivacy.visibility = View.VISIBLE
            else binding.ivCommunityPrivacy.visibility = View.GONE
            // Any brand, even an empty one, shows the brand label and its separator dot; only a
            // null brand hides both.
            if (invitedCommunity?.brand != null) {
                binding.tvBrandName.visibility = View.VISIBLE
                binding.ivDot.visibility = View.VISIBLE
                val onBrand = LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.on_br,
                    arrayOf<Any?>(invitedCommunity?.brand)
                )
                binding.tvBrandName.text = onBrand
            } else {
                binding.tvBrandName.visibility = View.GONE
                binding.ivDot.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(invitedCommunity?.description)) {
                binding.tvCommunityDesc.visibility = View.VISIBLE
                binding.tvCommunityDesc.text = invitedCommunity?.description
            } else {
                binding.tvCommunityDesc.visibility = View.GONE
                binding.tvCommunityDesc.text = ""
            }
            // Sets the primary colour as the tint; the branches below then swap in a background
            // drawable for the chip.
            binding.llRole.backgroundTintList = ColorStateList.valueOf(
                BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
            )
            // Role 1 and role 2 get the bordered chip with primary-coloured text, and each has its
            // own label. Any other value, including null, gets the filled join chip with white
            // text.
            when (invitedCommunity?.role) {
                1 -> {
                    binding.llRole.background = AppCompatResources.getDrawable(this, R.drawable.edit_option_border_bg)
                    binding.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                    binding.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        resources, R.string.en_ed
                    )
                }

                2 -> {
                    binding.llRole.background = AppCompatResources.getDrawable(this, R.drawable.edit_option_border_bg)
                    binding.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                    binding.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        resources, R.string.jnd_cta
                    )
                }

                else -> {
                    binding.llRole.background = AppCompatResources.getDrawable(this, R.drawable.join_option_bg)
                    binding.tvRoleAction.setTextColor(resources.getColor(R.color.colorWhite, null))
                    binding.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        resources, R.string.jn_cta
                    )
                }
            }
            // Whether a tap selects or deselects depends only on membership in
            // selectedCommunityIds, not on the role shown, so the first tap always selects, even
            // on a card that was drawn with a bordered chip.
            binding.llRole.setOnClickListener {
                // A community without an id cannot be selected, so the tap is ignored.
                val communityId = invitedCommunity?.communityId ?: return@setOnClickListener
                if (selectedCommunityIds.contains(communityId)) {
                    selectedCommunityIds.remove(communityId)
                    // The role on the model is changed along with the chip, so the model matches
                    // what the user sees.
                    invitedCommunity?.role = CommunityMemberRole.NONE.value
                    binding.llRole.background = AppCompatResources.getDrawable(this, R.drawable.join_option_bg)
                    binding.tvRoleAction.setTextColor(resources.getColor(R.color.colorWhite, null))
                    binding.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        resources, R.string.jn_cta
                    )
                    val propertiesAdapter = HashMap<String, Any>()
                    propertiesAdapter["community_joined_click"] = communityId!!
                    propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
                    propertiesAdapter["event_target_screen"] = "none"
                    GenuInApplication.instance?.sendEventLogs(
                        this@OnBoardingCommunitySelectionActivity,
                        "Onboarding Communities Subscription",
                        propertiesAdapter
                    )
                } else {
                    invitedCommunity?.communityId?.let {  selectedCommunityIds.add(it) }
                    invitedCommunity?.role = CommunityMemberRole.MEMBER.value
                    binding.llRole.background = AppCompatResources.getDrawable(this, R.drawable.edit_option_border_bg)
                    binding.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                    binding.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        resources,
                        R.string.jnd_cta
                    )
                    val propertiesAdapter = HashMap<String, Any>()
                    propertiesAdapter["community_join_click"] = communityId!!
                    propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
                    propertiesAdapter["event_target_screen"] = "none"
                    GenuInApplication.instance?.sendEventLogs(
                        this@OnBoardingCommunitySelectionActivity,
                        "Onboarding Communities Subscription",
                        propertiesAdapter
                    )
                }
                // Kept in step with the list adapter's callback, so a selection made on either the
                // card or the list enables Continue.
                binding.btnContinue.setEnableDisable(selectedCommunityIds.size >= 1)
            }
        }
    }

    private fun setContinueClickListener() {
        binding.btnContinue.setOnClickListener {
            // This repeats the enabled-button rule, so a click with nothing selected sends
            // nothing.
            if (selectedCommunityIds.size >= 1) {
                // For ids a and b the body is
                // {"communities":["a","b"],"onboarding_communities":true,"users":[{"user_id":<stored
                // "genu_user">}]}.
                val requestBody = JSONObject()
                val array = JSONArray()
                for (communityId in selectedCommunityIds) {
                    array.put(communityId)
                }
                requestBody.put("communities", array)
                requestBody.put("onboarding_communities", true)
                val users = JSONArray()
                val user = JSONObject()
                user.put(
                    "user_id", SharedPrefUtils.getStringPreference(
                        this@OnBoardingCommunitySelectionActivity,
                        "genu_user"
                    )
                )
                users.put(user)
                requestBody.put("users", users)
                // A POST whose success callback moves on to the next screen; the event below is
                // logged as soon as the request is built, without waiting for that answer.
                val pbService = BaseAPIService(
                    this@OnBoardingCommunitySelectionActivity,
                    "community/add_users", requestBody.toString(),
                    true, callApiToJoinCommunitiesCallback(this@OnBoardingCommunitySelectionActivity),
                    "POST", true
                )
                val propertiesAdapter = HashMap<String, Any>()
                // ArrayList.toString gives the bracketed list, for example "[a, b]".
                propertiesAdapter["communities_selected"] = selectedCommunityIds.toString()
                propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
                propertiesAdapter["event_target_screen"] = "feed"
                GenuInApplication.instance?.sendEventLogs(
                    this@OnBoardingCommunitySelectionActivity,
                    "Onboarding Communities Subscription",
                    propertiesAdapter
                )
            }
        }
    }

    /**
     * Shown when no community could be loaded: the list, Continue and the divider are hidden, and
     * the create-your-own panel takes their place.
     */
    fun showCreateCommunityOption() {
        binding.coordinator.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        binding.viewDivider.visibility = View.GONE
        binding.llCreateYourOwn.visibility = View.VISIBLE
        binding.btnCreateCommunity.setOnClickListener {
            val intent =
                Intent(this@OnBoardingCommunitySelectionActivity, CreateCommunityActivity::class.java)
            // The create screen is told it comes from sign-up whenever this screen was not opened
            // from the feed.
            intent.putExtra("isFromSignUp", !isFromFeed)
            intent.putExtra("isFromPersonalization", true)
            // Launched through the result launcher, so a RESULT_OK from the create screen finishes
            // this screen as well.
            activityResultLauncher?.launch(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            val propertiesAdapter = Properties()
            propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
            propertiesAdapter["event_target_screen"] = "community_create_basic"
            GenuInApplication.instance?.sendEventLogs(
                this@OnBoardingCommunitySelectionActivity,
                "OB Create Community Clicked From No Community", propertiesAdapter
            )
        }
        binding.tvNotNow.setOnClickListener {
            // Skipping creation follows the same route as a successful join.
            routeToNextScreen()
            val propertiesAdapter = Properties()
            propertiesAdapter["event_record_screen"] = "ob_personalisation_community"
            propertiesAdapter["event_target_screen"] = "none"
            GenuInApplication.instance?.sendEventLogs(
                this@OnBoardingCommunitySelectionActivity,
                "OB Not Now Clicked From No Community", propertiesAdapter
            )
        }
    }

    private fun registerResultLauncher() {
        // Only RESULT_OK closes this screen; any other result leaves the user on the empty-state
        // panel.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * finish() only marks the activity for closing, so the code after it still runs and any
     * activity it starts opens in its place.
     */
    fun routeToNextScreen() {
        finish()
        // The notification-permission step exists only from API 33; older versions go straight to
        // the feed choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isPermissionAsked = SharedPrefUtils.getBoolPreference(this, "is_noti_per_asked")
            // The notification onboarding is skipped if permission is already granted or if it was
            // asked for before, so it is offered at most once.
            if ((ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED)
                || isPermissionAsked
            ) {
                // Pending platform guidelines come before the feed and ask it to refresh; this
                // check is made only on API 33 and above.
                if(SharedPrefUtils.getBoolPreference(this, "isPlatformGuidelinesRemaining")) {
                    val intent = Intent(this, PlatformGuidelinesActivity::class.java)
                    intent.putExtra("shouldFeedRefresh", true)
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.slide_in_up, 0
                    )
                }
                else if (isFromFeed) {
                    // When the user came from the feed, no new screen is started: only the refresh
                    // flag is set and the downward exit animation chosen.
                    Constants.IS_FEED_REFRESH = true
                    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
                } else {
                    Utility.goToFeedActivity(this)
                }
            } else {
                // The extra flags are passed unchanged to the app navigator, and this call is
                // skipped if no navigator is registered.
                NavigatorRegistry.appNavigator?.openNotificationOnBoardingActivity(this,
                    isFromFeed, true, true)
            }
        } else {
            if (isFromFeed) {
                Constants.IS_FEED_REFRESH = true
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
            } else {
                Utility.goToFeedActivity(this)
            }
        }
    }

    /**
     * Answer of one "onboarding_communities" page: the loading row goes, the page's communities
     * ("data.communities") are appended and the next page is asked for on scroll. An empty page
     * ends the paging; when the very first page is empty the create-your-own panel is shown.
     */
    private fun callApiForObCommunitiesCallback(activity: OnBoardingCommunitySelectionActivity) = object : ResponseListener {
        override fun onSuccess(response: String) {
            // The placeholder row is removed first, so the new page is appended right after the
            // last real community.
            activity.removeLoadingRow()
            val data = JSONObject(response).getJSONObject("data")
            val array = data.optJSONArray("communities") ?: JSONArray()
            // A missing "communities" array is treated as an empty page, which ends paging the
            // same way a real empty page does.
            val page: ArrayList<CommunityModel> =
                Gson().fromJson(array.toString(), object : TypeToken<ArrayList<CommunityModel>>() {}.type)
            if (page.isEmpty()) activity.isCommunitiesFetched = true else activity.pageNo++
            activity.communities.addAll(page)
            activity.isLoading = false
            // This checks the whole list, not the page: page 1 empty shows the create panel, while
            // an empty page 3 after 40 rows just stops paging.
            if (activity.communities.isEmpty()) {
                activity.showCreateCommunityOption()
            } else {
                if (activity.adapter == null) activity.sendCommunityLoadedEvent()
                activity.setAdapter()
            }
        }

        override fun onFailure(error: String?) {
            // Clearing isLoading lets the next scroll retry the same pageNo; the create panel is
            // shown only if nothing was ever loaded.
            activity.removeLoadingRow()
            activity.isLoading = false
            if (activity.communities.isEmpty()) {
                activity.showCreateCommunityOption()
            }
        }
    }

    /** Drops the trailing loading row that loadMoreItems added. */
    private fun removeLoadingRow() {
        // A last row with a null communityId is taken as the placeholder; real rows are left
        // untouched.
        if (communities.isNotEmpty() && communities.last().communityId == null) {
            communities.removeAt(communities.size - 1)
            // The size after removal is the old index: with 10 real rows plus the placeholder,
            // index 10 is removed and position 10 is notified.
            adapter?.notifyItemRemoved(communities.size)
        }
    }

    /** Asks for the next page when the last row comes into view and no page is on its way. */
    private fun initScrollListenerCallback(activity: OnBoardingCommunitySelectionActivity) = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a LinearLayoutManager gives the last visible position this check needs.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // With 20 rows, seeing row 19 triggers loading the next page; while a page is loading,
            // the placeholder makes the list one row longer.
            if (!activity.isLoading && !activity.isCommunitiesFetched &&
                layoutManager.findLastVisibleItemPosition() >= activity.communities.size - 1
            ) {
                activity.loadMoreItems()
            }
        }
    }

    /**
     * A join chip tap: the adapter has already switched the model's role, so a member role
     * selects the community and any other deselects it; Continue follows the selection.
     */
    private fun setAdapterCallback(activity: OnBoardingCommunitySelectionActivity) = object : CommunityAdapterListener {
        override fun onCommunityClicked(communityModel: CommunityModel) {}

        override fun onCreateCommunityClicked() {}

        override fun onRoleClicked(communityModel: CommunityModel) {
            // Rows without an id are ignored, just as on the invite card.
            val communityId = communityModel.communityId ?: return
            val propertiesAdapter = HashMap<String, Any>()
            if (communityModel.role == CommunityMemberRole.MEMBER.value) {
                // The contains check keeps an id from being added twice if the adapter reports the
                // member role more than once.
                if (!activity.selectedCommunityIds.contains(communityId)) activity.selectedCommunityIds.add(communityId)
                propertiesAdapter["community_join_click"] = communityId
            } else {
                activity.selectedCommunityIds.remove(communityId)
                propertiesAdapter["community_joined_click"] = communityId
            }
            // The join or unjoin key is sent through sendEventLogs, which adds the screen keys.
            activity.sendEventLogs(propertiesAdapter)
            activity.setButtonEnableDisable(activity.selectedCommunityIds.size >= 1)
        }
    }

    /** The selected communities were joined: on to the next onboarding screen. */
    private fun callApiToJoinCommunitiesCallback(activity: OnBoardingCommunitySelectionActivity) = object : ResponseListener {
        // routeToNextScreen finishes this screen and opens whichever screen comes next.
        override fun onSuccess(response: String?) {
            activity.routeToNextScreen()
        }

        override fun onFailure(error: String?) {}
    }
}
