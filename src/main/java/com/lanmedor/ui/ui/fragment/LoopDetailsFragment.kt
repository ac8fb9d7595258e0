/*
 * Drives the detail screen for one group conversation, identified by a chat id: it loads the
 * conversation from the server, fills a collapsing header (name, description, owner, community,
 * counts, privacy, subscribe and join buttons) and hosts a tab pager of posts, members and, for
 * some action settings, join requests. onCreate reads the arguments and registers for EventBus
 * events, onViewCreated builds the first tab, the pager and the listeners and starts the first
 * load, and onResume adds the members tab. loopFragmentList and tabTitles are kept in step by
 * index (0 posts, 1 members, 2 requests), guarded by the collaboratorsTabAdded and tabsSetUp
 * flags. In welcome-loop mode the screen can instead show a locally stored draft or an empty
 * "create" state, and delete, leave, pin and edit results flow back through server callbacks,
 * EventBus events and an activity result launcher.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GroupSubscriptionManager
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.data.eventbus.GroupMembershipChangeEvent
import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.remote.webservices.ServiceCallback
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R as UiR
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.common.LoopVideoPinUnpinManager
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import com.lanmedor.ui.data.eventbus.LoopPinUnpinEvent
import com.lanmedor.ui.data.eventbus.WelcomeLoopIdUpdateEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.FragmentLoopDetailsBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.EditRoundTableActivity
import com.lanmedor.ui.ui.activity.EmbedActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.activity.LoopQuestionAnswerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so a pull-to-refresh gesture lands in onRefresh,
 * which reloads the details and the list of the visible tab.
 */
class LoopDetailsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Non-null only between onCreateView and onDestroyView; server callbacks test it before
     * touching views because the binding getter below throws once it is cleared.
     */
    private var _binding: FragmentLoopDetailsBinding? = null
    val binding: FragmentLoopDetailsBinding get() = _binding!!
    /**
     * An empty string means there is no conversation yet: callApiForLoopDetails then only stops
     * the spinner. It is replaced when a welcome loop id arrives and cleared again by
     * showCreateWelcomeLoop.
     */
    var chatId: String = ""
    /**
     * Time of the last accepted menu tap in SystemClock.elapsedRealtime milliseconds, used only by
     * the one-second guard in showMoreOptionsDialog.
     */
    private var lastClickTime: Long = 0
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Titles by tab index, parallel to loopFragmentList; every retitle loop reads tabTitles[i] for
     * each fragment index, so both lists must grow and shrink together.
     */
    private val tabTitles: ArrayList<String> = ArrayList()
    /**
     * Created in onViewCreated and always at index 0 of the pager list; the members and requests
     * fragments are created lazily, so code that may run before then checks isInitialized.
     */
    lateinit var loopPostsFragment: LoopPostsFragment
    lateinit var loopCollaboratorsFragment: LoopCollaboratorsFragment
    lateinit var loopRequestsFragment: LoopRequestsFragment
    /**
     * Null until the details request succeeds, or until onResume reads a welcome-loop draft from
     * the local database; most view updates read it with safe calls and show nothing for missing
     * parts.
     */
    var loopModel: LoopsModel? = null
    /**
     * Service handles for the three server requests; the edit and welcome-id handles are cancelled
     * before a new request is made with them.
     */
    var loopDetailsService: BaseAPIService? = null
    var updateConversationService: BaseAPIService? = null
    var getWelcomeLoopIdService: BaseAPIService? = null
    /**
     * Derived in setLoopDetails from memberInfo: no memberInfo makes both false, role "1" makes
     * the user owner and any other role makes them co-host.
     */
    var isOwner: Boolean = false
    var isCoHost: Boolean = false
    var isSubscriber: Boolean = false
    /**
     * Set after a join request succeeds and cleared on leave; it switches the join button to its
     * "requested" label and hides the join row in the options menu.
     */
    var joinRequested: Boolean = false
    var editLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Values returned from the edit screen; callForEditGroupDetails compares them with the loaded
     * model to send only changed fields.
     */
    var editedName: String? = ""
    var editedDescription: String? = ""
    var actionList: ArrayList<ActionModel> = ArrayList()
    /**
     * One-shot flag from the arguments: setLoopDetails clears it before subscribing, so later
     * re-renders don't subscribe again.
     */
    var shouldAutoSubscribe: Boolean = false
    /**
     * While true the app bar offset listener leaves the swipe-refresh enabled state alone.
     */
    var isPeekViewOpen: Boolean = false
    /**
     * Last app bar offset in pixels: 0 when fully expanded and negative while collapsing; the tab
     * listener reads it to decide whether pull-to-refresh may be on.
     */
    var verticalOffset = 0
    /**
     * True while the requests tab (index 2) is present in the pager.
     */
    var tabsSetUp: Boolean = false
    /**
     * Guards addCollaboratorsTab so repeated onResume calls append the members fragment only once.
     */
    var collaboratorsTabAdded: Boolean = false
    /**
     * Backing list for LoopDetailsPagerAdapter, which reads its size and entries on every query.
     */
    var loopFragmentList: ArrayList<Fragment> = ArrayList()
    var loopActivity: LoopDetailsActivity? = null
    /**
     * Set to true once a details response with a data object has been applied.
     */
    var isDetailLoaded: Boolean = false
    /**
     * Descriptions longer than this many characters are cut and given a "view more" link; one of
     * exactly 150 characters is shown in full.
     */
    private val maxDescriptionLength = 150
    /**
     * Stops a second subscribe or unsubscribe request while one is in flight; reset in each
     * success and error callback.
     */
    var subscribing: Boolean = false

    companion object {
        /**
         * Packs the chat id and the auto-subscribe flag under the keys onCreate reads back.
         */
        @JvmStatic
        fun newInstance(chatId: String?, shouldAutoSubscribe: Boolean) =
            LoopDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("chat_id", chatId)
                    putBoolean("shouldAutoSubscribe", shouldAutoSubscribe)
                }
            }
    }

    /**
     * Swaps the empty welcome state for the detail header and fills it from loopModel. The draft's
     * local video path is handed to the posts fragment 300 ms later on the main looper, and only
     * when that path is non-null.
     */
    private fun showWelcomeLoopDetails() {
        binding.llWelcomeLoop.llWelcomeLoopMain.visibility = View.GONE
        binding.loopBasicDetails.llBasicDetailsMain.visibility = View.VISIBLE
        setLoopDetails()
        Handler(Looper.getMainLooper()).postDelayed({
            loopModel?.localVideoPath?.let {
                loopPostsFragment.pendingWelcomeMessagesManagement(it)
            }
        }, 300)
    }

    /**
     * Casts the host to LoopDetailsActivity, so this fragment can only be hosted by that activity;
     * many later calls go through loopActivity for resources, the community model and navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loopActivity = activity as LoopDetailsActivity
        arguments?.let {
            chatId = it.getString("chat_id").toString()
            shouldAutoSubscribe = it.getBoolean("shouldAutoSubscribe", false)
        }
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below can
        // receive events even while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not kept after it is destroyed; callbacks
        // that may fire later check _binding first.
        _binding = null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this@LoopDetailsFragment)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoopDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the first two tab titles, then the posts fragment, pager, click listeners and the
     * details request, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posts title first and members title second so they line up with indices 0 and 1 in
        // loopFragmentList; a title whose lookup returns null is not added.
        loopActivity?.resources?.let {
            LanguageManager.getStringFromKeyResourceId(
                it,
                R.string.en_psts
            )?.let { s -> tabTitles.add(s) }
        }
        loopActivity?.resources?.let {
            LanguageManager.getStringFromKeyResourceId(
                it,
                R.string.en_mem
            )?.let { s -> tabTitles.add(s) }
        }
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.primaryMain,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // The offset u is 0 when the app bar is fully expanded and negative as it collapses.
        // Pull-to-refresh is enabled only at u >= 0. Once collapsed past 48 dp the header shows
        // the group name, otherwise a welcome or generic title; at a density of 3, 48 dp is 144
        // px, so u = -150 shows the name and u = -100 the title. Each text is assigned only when
        // it differs from the current one, which avoids a setText on every offset callback.
        binding.appBarLayout.addOnOffsetChangedListener { _, u ->
            verticalOffset = u
            if (!isPeekViewOpen) {
                binding.swipeRefreshLayout.isEnabled = u >= 0
            }
            if (loopModel != null) {
                if (u <= Utility.dpToPx(48f, loopActivity) * -1) {
                    if (binding.tvHeaderText.text != loopModel?.group?.name) binding.tvHeaderText.text =
                        loopModel?.group?.name
                } else {
                    if (loopActivity?.welcomeLoop == true) {
                        if (binding.tvHeaderText.text != LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.com_wc_gp
                            )
                        ) binding.tvHeaderText.text = LanguageManager.getStringFromKeyResourceId(
                            resources, R.string.com_wc_gp
                        )
                    } else {
                        if (binding.tvHeaderText.text != LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.en_grp
                            )
                        ) binding.tvHeaderText.text =
                            LanguageManager.getStringFromKeyResourceId(resources, R.string.en_grp)
                    }
                }
            }

        }


        // The posts fragment must be in loopFragmentList before setUpViewPager, because the
        // adapter's count and the offscreen limit come from that list.
        loopPostsFragment = LoopPostsFragment.newInstance(chatId)

        loopFragmentList.add(loopPostsFragment)

        // Uses the bell animation JSON stored under "bell_lottie" when it is non-empty, otherwise
        // one built for the primary color.
        binding.loopBasicDetails.lottieBell.setAnimationFromJson(
            SharedPrefUtils.getStringPreference(
                loopActivity, "bell_lottie"
            ).takeIf { !TextUtils.isEmpty(it) }
                ?: UIUtility.getJSONLottieForSubscribe(BEColorType.PRIMARY_MAIN), null)

        setUpViewPager()
        setOnClickListeners()

        callApiForLoopDetails()
        // Registered in onViewCreated, before the fragment reaches STARTED, which
        // registerForActivityResult requires.
        registerEditLauncher()
    }

    /**
     * With an empty chatId there is nothing to load, so only the refresh spinner is stopped.
     * Otherwise it GETs conversation/details for the chat id. A response with a "data" object
     * replaces loopModel, recomputes the post and view permissions (a missing community role
     * counts as 0), hides the shimmer and re-renders through setLoopDetails. A response without
     * "data" only stops the spinner, and failures go to LoopDetailsLoadListener.
     */
    private fun callApiForLoopDetails() {
        if (chatId == "") {
            binding.swipeRefreshLayout.isRefreshing = false
        } else {
            val params = HashMap<String, String?>()
            params["chat_id"] = chatId
            loopDetailsService = BaseAPIService(
                activity, "conversation/details",
                true, params, object : ServiceCallback {

                    override fun onSuccess(response: JSONObject) {
                        // The callback can arrive after onDestroyView; without this return the
                        // binding getter would throw.
                        if (_binding == null) return
                        binding.swipeRefreshLayout.isRefreshing = false
                        val dataObject = response.optJSONObject("data")
                        if (dataObject != null) {
                            loopModel = Gson().fromJson(
                                dataObject.toString(), LoopsModel::class.java
                            )
                            // Who may see and post is worked out from the loaded actions and role.
                            loopModel?.let {
                                it.isPostAllowed = Utility.canCreateGroupPosts(it.actionList, it.community?.loggedInUserRole ?: 0, it.memberInfo)
                                it.isViewAllowed = Utility.canSeeGroupPosts(it.actionList, it.community?.loggedInUserRole ?: 0, it.memberInfo)
                            }
                            isDetailLoaded = true
                            binding.shimmerBasicDetails.visibility = View.GONE
                            setLoopDetails()
                        }
                    }

                    override fun onFailure(error: String?) {
                        if (_binding == null) return
                        LoopDetailsLoadListener(this@LoopDetailsFragment).onFailure(error ?: "")
                    }

                }, "GET_DATA", false
            )
        }
    }

    @Subscribe
    fun onLoopPinUnpin(loopPinUnpinEvent: LoopPinUnpinEvent) {
        loopActivity?.runOnUiThread {

            if (loopPinUnpinEvent.chatId == loopModel?.chatId) {
                if (loopPinUnpinEvent.isPin) {
                    loopModel?.pinPosition = 0
                    Utility.showSimpleSnackBar(
                        requireActivity(),
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.t_grp_pd
                        ), false
                    )
                } else {
                    loopModel?.pinPosition = null
                    Utility.showSimpleSnackBar(
                        requireActivity(),
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.t_grp_upd
                        ), false
                    )
                }
            }
        }
    }

    /**
     * For this chat: when the user is a leader or moderator viewing the welcome loop and it was
     * deleted (not left), the screen turns into the create-welcome-loop state; a leave resets
     * membership in place; any other deletion closes the screen through the activity's back
     * handling.
     */
    @Subscribe
    fun onConversationDelete(conversationDeleteEvent: ConversationDeleteEvent) {
        loopActivity?.runOnUiThread {
            if (conversationDeleteEvent.chatId == chatId) {
                if (loopActivity?.welcomeLoop == true && isWelcomeLoopCreationAllowed() && !conversationDeleteEvent.isConvLeave) {
                    showCreateWelcomeLoop()
                } else {
                    if (conversationDeleteEvent.isConvLeave) {
                        handleConversationLeave()
                    } else {
                        loopActivity?.manageBackPress()
                    }
                }
            }
        }

    }

    /**
     * Keeps the post counter in step when a post of this chat is deleted. The count is a string,
     * so "5" becomes "4" with the plural label and "2" becomes "1" with the singular label. A
     * non-numeric count makes parseInt throw, which the catch below absorbs without touching the
     * views.
     */
    @Subscribe
    fun onMessageDelete(messageUpdateEvent: MessageUpdateEvent) {
        activity?.runOnUiThread {
            if (messageUpdateEvent.chatId == chatId) {
                if (messageUpdateEvent.isDeleted) {
                    try {
                        val group = loopModel?.group
                        if (group != null) {
                            group.noOfVideos = group.noOfVideos?.let {
                                java.lang.Integer.parseInt(it) - 1
                            }.toString()
                        }
                        val binding1 = binding.loopBasicDetails
                        binding1.tvNoOfPosts.text = group?.noOfVideos
                        if (group?.noOfVideos == "1") {
                            binding1.tvPosts.text = LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.en_pst
                            )
                        } else binding1.tvPosts.text = LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.en_psts
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows a one-button dialog with the cancel button hidden; pressing OK closes it and asks the
     * server for the community's existing welcome loop id.
     */
    fun showAlreadyExistDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_simple_dialog_new)
        if (dialog.window != null) {
            dialog.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
        }
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        val tvTitle = dialog.findViewById<TextView>(R.id.dialog_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.dialog_message)
        val btnNo = dialog.findViewById<TextView>(R.id.dialog_btn_cancel)
        val btnYes = dialog.findViewById<TextView>(R.id.dialog_btn_yes)

        btnNo.visibility = View.GONE
        tvTitle.text = loopActivity?.resources?.let {
            LanguageManager.getStringFromKeyResourceId(it, R.string.cr_wc_grp_f)
        }
        tvMessage.text = loopActivity?.resources?.let {
            LanguageManager.getStringFromKeyResourceId(it, R.string.wc_grp_err)
        }
        btnYes.text = loopActivity?.resources?.let {
            LanguageManager.getStringFromKeyResourceId(it, R.string.cta_ok)
        }

        btnYes.setOnClickListener {
            dialog.dismiss()
            callGetWelcomeLoopId()
        }
    }

    /**
     * Cancels any earlier lookup, then requests community/details with welcome_loop_id=true for
     * the activity's community. Only a non-empty welcome_loop_id in "data" switches the screen to
     * that loop; an empty or missing one leaves the screen unchanged, and failures are shown as a
     * toast.
     */
    private fun callGetWelcomeLoopId() {
        getWelcomeLoopIdService?.cancelCall()
        val params = HashMap<String, String?>()
        params["welcome_loop_id"] = "true"
        params["community_id"] = loopActivity?.communityModel?.communityId.toString()
        getWelcomeLoopIdService = BaseAPIService(
            activity, "community/details",
            true, params, object : ServiceCallback {
                override fun onSuccess(response: JSONObject) {
                    val welcomeLoopId =
                        response.optJSONObject("data")?.optString("welcome_loop_id")
                    if (!welcomeLoopId.isNullOrEmpty()) {
                        callAPIAfterWelcomeLoopSuccess(welcomeLoopId)
                    }
                }

                override fun onFailure(error: String?) {
                    Utility.showToast(activity, error)
                }
            }, "GET_DATA", true
        )
    }

    /**
     * The new id is set on the posts fragment and on chatId before addCollaboratorsTab and
     * onRefresh, so the members fragment and the details request use it. The community model is
     * updated and other screens are told through a WelcomeLoopIdUpdateEvent. addCollaboratorsTab
     * does nothing if the tab is already there.
     */
    fun callAPIAfterWelcomeLoopSuccess(welcomeLoopId: String) {
        loopPostsFragment.setChatId(welcomeLoopId)
        this@LoopDetailsFragment.chatId = welcomeLoopId
        loopActivity?.communityModel?.welcomeLoopId = welcomeLoopId
        val welcomeLoopIdUpdateEvent = WelcomeLoopIdUpdateEvent()
        welcomeLoopIdUpdateEvent.communityId = loopActivity?.communityModel?.communityId
        welcomeLoopIdUpdateEvent.welcomeLoopId = welcomeLoopId
        EventBus.getDefault().post(welcomeLoopIdUpdateEvent)
        addCollaboratorsTab()
        onRefresh()
    }

    /**
     * Calling onRefresh directly does not show the SwipeRefreshLayout indicator, so the spinner is
     * turned on first and is stopped again by the details callback.
     */
    fun refreshDataFromNewIntent() {
        binding.swipeRefreshLayout.isRefreshing = true
        onRefresh()
    }

    /**
     * Picks delete wording when the caller forces it (moderator path from the options menu) or the
     * user owns the loop, and leave wording otherwise. For example a co-host tapping leave has
     * isOwner false and no force flag, so the leave text and the conversation/leave endpoint are
     * used. On confirm it logs "Loop Left" or "Loop Deleted" with the chat id, then sends the
     * request.
     */
    fun showConvDeleteAlert(isModForceDelete: Boolean = false) {
        var isOnlyLeave = false
        val dialog = Dialog(activity as Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_simple_dialog_new)
        if (dialog.window != null) {
            dialog.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
        }
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        val tvTitle = dialog.findViewById<TextView>(R.id.dialog_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.dialog_message)
        val btnCancel = dialog.findViewById<TextView>(R.id.dialog_btn_cancel)
        val btnOk = dialog.findViewById<TextView>(R.id.dialog_btn_yes)

        if (isModForceDelete || isOwner) {
            btnOk.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_del)
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.del_gp_pp_t1)
            tvMessage.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.del_gp_pp_st)
        } else {
            btnOk.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_lev)
            tvTitle.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.lv_gp_pp_t1)
            tvMessage.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.lv_gp_pp_st)
            isOnlyLeave = true
        }
        btnCancel.setOnClickListener { v: View ->
            dialog.dismiss()
        }
        // Fixed copy of the choice made above, read by the confirm listener.
        val finalIsOnlyLeave = isOnlyLeave
        btnOk.setOnClickListener { v: View ->
            dialog.dismiss()
            val properties = Properties()
            properties.put("content_id", chatId)
            properties.put("content_category", "loop")

            if (finalIsOnlyLeave) {
                properties.put("event_record_screen", "loop_detail")
                properties.put("event_target_screen", "inbox")
                GenuInApplication.getInstance()?.sendEventLogs(
                    requireContext(), "Loop Left", properties
                )
            } else {
                properties.put("event_record_screen", "loop_detail")
                properties.put("event_target_screen", "inbox")
                GenuInApplication.getInstance()?.sendEventLogs(
                    requireContext(), "Loop Deleted", properties
                )
            }

            deleteORLeaveConversation((finalIsOnlyLeave))
        }
    }

    /**
     * Leave posts to conversation/leave and delete to conversation, both with the chat id as a
     * query parameter. On success the same three outcomes as onConversationDelete apply: reset
     * membership after a leave, show the create-welcome-loop state when a leader or moderator
     * deleted the welcome loop, or close the screen. Failures are shown as a toast.
     */
    fun deleteORLeaveConversation(isLeave: Boolean) {
        try {
            val params = HashMap<String, String?>()
            params["chat_id"] = chatId
            val url =
                if (isLeave) "conversation/leave" else "conversation"
            BaseAPIService(activity,
                url,
                true,
                params,
                object : ServiceCallback {
                    override fun onSuccess(response: JSONObject) {
                        if (isLeave) {
                            handleConversationLeave()
                        } else if (loopActivity?.welcomeLoop == true && isWelcomeLoopCreationAllowed()) {
                            showCreateWelcomeLoop()
                        } else {
                            loopActivity?.manageBackPress()
                        }
                    }

                    override fun onFailure(error: String?) {
                        Utility.showToast(activity, error)
                    }
                },
                "DELETE_WITH_QUERY",
                true)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Reads the role from the activity's community model, not from loopModel; a missing community
     * or role gives false, as does any role other than leader or moderator.
     */
    fun isWelcomeLoopCreationAllowed(): Boolean {
        val allowedRoles = arrayOf(
            CommunityMemberRole.LEADER.value,
            CommunityMemberRole.MODERATOR.value
        )
        return allowedRoles.contains(loopActivity?.communityModel?.loggedInUserRole)
    }

    /**
     * Resets the screen to the "no welcome loop" state. The posts tab is selected before the
     * members and requests fragments are removed, so the pager is not left on a removed page. The
     * two tab flags are cleared so addCollaboratorsTab and showRequestsTab can add their tabs
     * again once a new id arrives, and an event with an empty welcome loop id tells other
     * listeners the loop is gone.
     */
    fun showCreateWelcomeLoop() {
        chatId = ""
        loopActivity?.communityModel?.welcomeLoopId = ""

        if (::loopPostsFragment.isInitialized) {
            loopPostsFragment.setChatId("")
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        }

        if (::loopCollaboratorsFragment.isInitialized) {
            loopFragmentList.remove(loopCollaboratorsFragment)
        }

        if (::loopRequestsFragment.isInitialized) {
            loopFragmentList.remove(loopRequestsFragment)
        }

        binding.loopTabPager.adapter?.notifyDataSetChanged()

        // Retitles only as many tabs as remain in loopFragmentList, reading titles by the same
        // index.
        for (i in loopFragmentList.indices) {
            binding.tabLayout.setTab(i, tabTitles[i])
        }

        tabsSetUp = false
        collaboratorsTabAdded = false

        binding.ivBurgerOptions.visibility = View.GONE
        binding.llWelcomeLoop.llWelcomeLoopMain.visibility = View.VISIBLE
        binding.loopBasicDetails.llBasicDetailsMain.visibility = View.GONE
        binding.fabPost.visibility = View.GONE

        val welcomeLoopIdUpdateEvent = WelcomeLoopIdUpdateEvent()
        welcomeLoopIdUpdateEvent.communityId = loopActivity?.communityModel?.communityId
        welcomeLoopIdUpdateEvent.welcomeLoopId = ""
        EventBus.getDefault().post(welcomeLoopIdUpdateEvent)
    }

    /**
     * Always reloads the header, then reloads only the list of the page that is showing: 0 posts,
     * 1 members, 2 requests.
     */
    override fun onRefresh() {
        callApiForLoopDetails()
        when (binding.loopTabPager.currentItem) {
            0 -> {
                loopPostsFragment.callApiForPosts(false)
            }

            1 -> {
                loopCollaboratorsFragment.callApiForCollaborators((false))
            }

            2 -> {
                loopRequestsFragment.callApiForRequests((false))
            }
        }
    }

    /**
     * In welcome-loop mode with no welcome loop id yet, it builds a local draft: the welcome loop
     * stored for this community in the local database, filled with the current user as owner, the
     * activity's community, prepared member info, full post and view rights and counts of 1
     * member, 1 post and 0 subscribers. If a draft exists it is shown after the next layout pass,
     * otherwise the empty create state is shown. Every other case shows the options button and
     * adds the members tab, which the flag keeps to a single addition.
     */
    override fun onResume() {
        super.onResume()
        if (loopActivity?.welcomeLoop == true) {
            binding.tvHeaderText.text = loopActivity?.resources?.let {
                LanguageManager.getStringFromKeyResourceId(it, R.string.com_wc_gp)
            }
            binding.llWelcomeLoop.tvCreateCommunity.text = loopActivity?.resources?.let {
                LanguageManager.getStringFromKeyResourceId(
                    it, R.string.com_wc_gp_emp_t1,
                    loopActivity?.communityModel
                )
            }
            if (loopActivity?.communityModel != null && TextUtils.isEmpty(
                    loopActivity?.communityModel?.welcomeLoopId
                )
            ) {
                binding.ivBurgerOptions.visibility = View.GONE
                // Expects the helper returned by Utility.getDBHelper() to be a QueryDataHelper;
                // the cast throws otherwise.
                loopModel = (Utility.getDBHelper() as QueryDataHelper).getWelcomeLoopByCommunityId(
                    loopActivity?.communityModel?.communityId
                )
                loopModel?.owner = Utility.getCurrentUserObject(loopActivity, "")
                loopModel?.community = loopActivity?.communityModel
                loopModel?.let { it.memberInfo = UIUtility.prepareMemberInfo(loopActivity, it) }
                loopModel?.isPostAllowed = true
                loopModel?.isViewAllowed = true
                loopModel?.group?.noOfMembers = "1"
                loopModel?.group?.noOfVideos = "1"
                loopModel?.group?.noOfSubscribers = "0"
                binding.shimmerBasicDetails.visibility = View.GONE
                if (loopModel != null) {
                    binding.llWelcomeLoop.llWelcomeLoopMain.post { showWelcomeLoopDetails() }
                } else {
                    binding.llWelcomeLoop.llWelcomeLoopMain.visibility = View.VISIBLE
                }
            } else {
                binding.ivBurgerOptions.visibility = View.VISIBLE
                // The shimmer stands in for the header only until a model has been loaded.
                if (loopModel == null) binding.shimmerBasicDetails.visibility = View.VISIBLE
                binding.llWelcomeLoop.llWelcomeLoopMain.visibility = View.GONE
                addCollaboratorsTab()
            }
        } else {
            binding.ivBurgerOptions.visibility = View.VISIBLE
            binding.tvHeaderText.text =
                LanguageManager.getStringFromKeyResourceId(resources, R.string.en_grp)
            addCollaboratorsTab()
        }
    }

    /**
     * A result counts only with RESULT_OK and data. The returned name, description and action list
     * update the header at once, the action list also decides whether the requests tab shows, and
     * then a PATCH is sent. loopModel keeps the old values until the PATCH succeeds, which is what
     * lets callForEditGroupDetails detect what changed. The "actionList" extra must be present,
     * since the unchecked cast of a missing value throws.
     */
    private fun registerEditLauncher() {
        editLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    editedName = result.data?.extras?.getString("name", "")
                    editedDescription = result.data?.extras?.getString("desc", "")
                    @Suppress("UNCHECKED_CAST")
                    actionList =
                        result.data?.extras?.getSerializable("actionList") as ArrayList<ActionModel>

                    updateActionAccess(actionList)

                    binding.loopBasicDetails.tvLoopName.text = editedName
                    setLoopDescription(editedDescription)
                    ModToolsPrivacyManager.setUIForWhoCanSeeLoopProfile(
                        requireActivity(),
                        actionList,
                        binding.loopBasicDetails.ivPrivacy,
                        binding.loopBasicDetails.tvPrivacy
                    )
                    callForEditGroupDetails()
                }
            })
    }

    /**
     * Appends the text and attaches each span to just the appended range. For example, with
     * "abc..." (length 6) already in the builder, appending " (x)" covers positions 6 to 10.
     */
    private fun SpannableStringBuilder.spansAppend(
        text: CharSequence,
        flags: Int,
        vararg spans: Any
    ): SpannableStringBuilder {
        val start = length
        append(text)
        for (span in spans) {
            setSpan(span, start, length, flags)
        }
        return this
    }

    /**
     * Descriptions over 150 characters show the first 150, "...", and a grey " (view more)" label;
     * tapping the label replaces the text with the full description. Shorter text, or null
     * (counted as length 0), is shown as is. LinkMovementMethod is needed for ClickableSpan to
     * receive taps, and the transparent highlight stops the tapped span from being shaded.
     */
    fun setLoopDescription(description: String?) {
        val binding1 = binding.loopBasicDetails
        if ((description?.length ?: 0) > maxDescriptionLength) {
            val shortDescription = description?.subSequence(0, maxDescriptionLength) ?: ""
            val ssb1 = SpannableStringBuilder()
            ssb1.append(shortDescription)
            ssb1.append("...")

            // "View more" shows the full description
            val viewMoreClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    binding1.tvLoopDesc.setText(description, TextView.BufferType.SPANNABLE)
                }

                // Keeps the link looking like plain colored text by turning off the underline
                // ClickableSpan draws by default.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            ssb1.spansAppend(
                " (" + LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_v_m) + ")",
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                viewMoreClickableSpan,
                ForegroundColorSpan(Color.parseColor("#949494"))
            )
            binding1.tvLoopDesc.setText(ssb1, TextView.BufferType.SPANNABLE)

        } else {
            binding1.tvLoopDesc.setText(description, TextView.BufferType.SPANNABLE)
        }
        binding1.tvLoopDesc.movementMethod = LinkMovementMethod.getInstance()
        binding1.tvLoopDesc.highlightColor = Color.TRANSPARENT
        binding1.tvLoopDesc.isClickable = true
    }

    /**
     * Renders the whole header from loopModel and derives the role flags, button states, the
     * requests tab, the post button and the posts lock. Callers re-run it after loads, joins and
     * leaves, so every branch sets visibility both ways where it changes.
     */
    fun setLoopDetails() {
        val group = loopModel?.group
        val owner = loopModel?.owner
        val community = loopModel?.community

        // A chat id of "-101" hides the option row and the menu button and also skips the
        // membership block further down.
        if (loopModel?.chatId == "-101") {
            binding.loopBasicDetails.tableLoopOptions.visibility = View.GONE
            binding.ivBurgerOptions.visibility = View.GONE
        } else {
            binding.loopBasicDetails.tableLoopOptions.visibility = View.VISIBLE
            binding.ivBurgerOptions.visibility = View.VISIBLE
        }

        binding.loopBasicDetails.tvLoopName.text = group?.name
        setLoopDescription(group?.description)
        // With no owner the owner views keep whatever they showed before.
        if (owner != null) {
            binding.loopBasicDetails.llOwnerDp.setDpWithImage(
                activity, owner.isAvatar, owner.profileImage, owner.profileImage, false
            )
            binding.loopBasicDetails.tvOwnerNickname.text = "@" + owner.userName

            if (owner.brand != null) {
                binding.loopBasicDetails.llProfileBadge.visibility = View.VISIBLE
                binding.loopBasicDetails.llProfileBadge.setBrandBadge(owner.brand)
            } else {
                binding.loopBasicDetails.llProfileBadge.visibility = View.GONE
            }
        }

        if (community != null) {
            // Uses the community picture when there is one, otherwise initials drawn with the
            // community's colors.
            if (!TextUtils.isEmpty(community.dp)) {
                binding.loopBasicDetails.llCommunityDp.setDpWithImage(
                    activity,
                    false,
                    community.dp,
                    community.dp,
                    false
                )

            } else {
                binding.loopBasicDetails.llCommunityDp.setDpWithInitials(
                    activity,
                    community.name,
                    community.colorCode,
                    community.textColorCode
                )
            }


            binding.loopBasicDetails.tvCommunityHandle.text = community.name
            binding.loopBasicDetails.ivPrivateCommunity.visibility =
                if (community.type == (CommunityType.PRIVATE_COMMUNITY.value)) View.VISIBLE else View.GONE
        }


        // Update Stats
        binding.loopBasicDetails.tvNoOfPosts.text =
            Utility.formatNumber(group?.noOfVideos?.toLong() ?: 0L)
        // Only a count of exactly "1" takes the singular label, so "0" uses the plural. Both
        // counts above go through toLong, so they must be numeric strings or the call throws.
        if (group?.noOfVideos == "1") {
            binding.loopBasicDetails.tvPosts.text =
                LanguageManager.getStringFromKeyResourceId(resources, R.string.en_pst)
        } else binding.loopBasicDetails.tvPosts.text =
            LanguageManager.getStringFromKeyResourceId(resources, R.string.en_psts)

        binding.loopBasicDetails.tvNoOfCollaborators.text =
            Utility.formatNumber(group?.noOfMembers?.toLong() ?: 0L)
        if (group?.noOfMembers == "1") {
            binding.loopBasicDetails.tvCollaborators.text =
                LanguageManager.getStringFromKeyResourceId(resources, R.string.en_mem_s)
        } else binding.loopBasicDetails.tvCollaborators.text =
            LanguageManager.getStringFromKeyResourceId(resources, R.string.en_mem)

        // Without an action list the privacy row keeps its previous visibility and content.
        if (loopModel?.actionList != null) {
            binding.loopBasicDetails.llPrivacy.visibility = View.VISIBLE
            ModToolsPrivacyManager.setUIForWhoCanSeeLoopProfile(
                requireActivity(),
                loopModel?.actionList,
                binding.loopBasicDetails.ivPrivacy,
                binding.loopBasicDetails.tvPrivacy
            )
        }

        if (loopModel?.chatId != "-101") {
            val memberInfo = loopModel?.memberInfo

            // Everything from here to the end of this block depends on the signed-in user's
            // relation to the loop, and is skipped for chat id "-101".
            isSubscriber = loopModel?.isSubscriber == true

            if (memberInfo == null) {
                isOwner = false
                isCoHost = false
            } else {
                if (memberInfo.role == "1") {
                    isOwner = true
                    isCoHost = false
                } else {
                    isCoHost = true
                    isOwner = false
                }
            }
            // Tells the posts fragment whether the user owns the loop, using the value just
            // derived.
            loopPostsFragment.setIsCurrentUserLoopOwner(isOwner)

            binding.loopBasicDetails.llShareLoop.visibility = View.VISIBLE
            binding.loopBasicDetails.llEditLoop.visibility =
                if (isOwner) View.VISIBLE else View.GONE
            // The subscribe button is offered only to users who may see the posts; a missing
            // community role counts as NONE here.
            if (Utility.canSeeGroupPosts(
                    loopModel?.actionList,
                    (loopModel?.community?.loggedInUserRole ?: CommunityMemberRole.NONE.value),
                    loopModel?.memberInfo
                )
            ) {
                binding.loopBasicDetails.llSubscribeUnsubscribe.visibility = View.VISIBLE
                updateSubscribeButton(false)
            } else {
                binding.loopBasicDetails.llSubscribeUnsubscribe.visibility = View.GONE
            }


            // Members: a co-host sees a "joined" button (tapping it opens the leave dialog), an
            // owner sees none. updateActionAccess(null) then adds or removes the requests tab from
            // the loaded actions, and the members fragment is marked as viewed by a member; if its
            // data is already loaded it gets an invite cell and a rebuilt adapter.
            if (isOwner || isCoHost) {
                if (isCoHost) {
                    binding.loopBasicDetails.llJoinAsCollaborator.visibility = View.VISIBLE
                    binding.loopBasicDetails.tvJoinAsCollaborator.text =
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.jnd_cta)
                } else binding.loopBasicDetails.llJoinAsCollaborator.visibility = View.GONE

                updateActionAccess(null)

                if (::loopCollaboratorsFragment.isInitialized) {
                    loopCollaboratorsFragment.isCurrentUserCollaborator = true
                    if (loopCollaboratorsFragment.isDataLoaded) {
                        loopCollaboratorsFragment.addInviteMemberCell()
                        loopCollaboratorsFragment.setAdapter()
                    }
                }

                binding.loopBasicDetails.llQnALoop.visibility = View.GONE
            } else {
                // Non-members never see the requests tab. The join button appears only when the
                // loop is accessible and locked actions are allowed, labelled by joinRequested;
                // when the loop is not accessible both the subscribe and join buttons are hidden,
                // overriding the choice made above.
                removeRequestsTab()

                binding.loopBasicDetails.llQnALoop.visibility = View.GONE
                if (canAccessLoop()) {
                    if (SDKSettings.canPerformLockedAction(requireContext())) {
                        binding.loopBasicDetails.llJoinAsCollaborator.visibility = View.VISIBLE
                        if (joinRequested) {
                            binding.loopBasicDetails.tvJoinAsCollaborator.text =
                                LanguageManager.getStringFromKeyResourceId(
                                    resources,
                                    R.string.reqd_cta
                                )
                        } else {
                            binding.loopBasicDetails.tvJoinAsCollaborator.text =
                                LanguageManager.getStringFromKeyResourceId(
                                    resources,
                                    R.string.gp_jn_mem
                                )
                        }
                    } else {
                        binding.loopBasicDetails.llJoinAsCollaborator.visibility = View.GONE
                    }
                } else {
                    binding.loopBasicDetails.llSubscribeUnsubscribe.visibility = View.GONE
                    binding.loopBasicDetails.llJoinAsCollaborator.visibility = View.GONE
                }
            }

            // The post button shows only on the posts page, only when posting is allowed and only
            // when locked actions are allowed.
            if (SDKSettings.canPerformLockedAction(requireContext())) {
                if (binding.loopTabPager.currentItem == 0 && loopModel?.isPostAllowed == true) {
                    binding.fabPost.visibility = View.VISIBLE
                } else {
                    binding.fabPost.visibility = View.GONE
                }
            } else {
                binding.fabPost.visibility = View.GONE
            }
        }
        // Runs at most once per fragment, and only for users who are neither subscriber, co-host
        // nor owner; the flag is cleared first so a later re-render cannot repeat it.
        if (shouldAutoSubscribe && !isSubscriber && !isCoHost && !isOwner) {
            shouldAutoSubscribe = false
            callApiForSubscribe()
        }

        // When posts are viewable the lock is removed, the list is filled if its data has already
        // arrived, and the tabs and swiping are enabled. Otherwise the lock is shown (told whether
        // the loop can be accessed at all), the tabs are hidden and the pager is pinned to page 0
        // with paging off.
        if (::loopPostsFragment.isInitialized) {
            try {
                if (loopModel?.isViewAllowed == true) {
                    loopPostsFragment.removeLoopLock()
                    if (loopPostsFragment.isDataLoaded()) {
                        loopPostsFragment.removePostsShimmer()
                        loopPostsFragment.setAdapter()
                    }
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.loopTabPager.setPagingEnabled(true)
                } else {
                    loopPostsFragment.showLoopLock(
                        canAccessLoop()
                    )
                    binding.tabLayout.visibility = View.GONE
                    binding.loopTabPager.currentItem = 0
                    binding.loopTabPager.setPagingEnabled(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * False only for a private community when the user's role is NONE; for example a public
     * community with role NONE, or a private one with a leader role, both return true.
     */
    fun canAccessLoop(): Boolean {
        return !(loopModel?.community?.type == CommunityType.PRIVATE_COMMUNITY.value && loopModel?.community?.loggedInUserRole == CommunityMemberRole.NONE.value)
    }

    /**
     * Subscribed users get the outline background and the animated bell, and the animation plays
     * only when the state just changed through a subscribe or unsubscribe call, not on a plain
     * re-render. Others get the join background and the static bell.
     */
    fun updateSubscribeButton(isSubscribingChanged: Boolean) {
        binding.loopBasicDetails.llSubscribeUnsubscribe.backgroundTintList =
            ColorStateList.valueOf(
                BEColorType.parsedColor(
                    BEColorType.PRIMARY_MAIN.value
                )
            )
        if (isSubscriber) {
            binding.loopBasicDetails.llSubscribeUnsubscribe.background =
                (AppCompatResources.getDrawable(loopActivity as Context, R.drawable.edit_option_border_bg))
            binding.loopBasicDetails.ivBell.visibility = View.GONE
            binding.loopBasicDetails.lottieBell.visibility = View.VISIBLE
            if (isSubscribingChanged) {
                binding.loopBasicDetails.lottieBell.playAnimation()
            }
        } else {
            binding.loopBasicDetails.llSubscribeUnsubscribe.background =
                (AppCompatResources.getDrawable(loopActivity as Context, R.drawable.join_option_bg))
            binding.loopBasicDetails.ivBell.visibility = View.VISIBLE
            binding.loopBasicDetails.lottieBell.visibility = View.GONE
        }
    }

    /**
     * Most listeners first drop repeated taps through Utility.isMultipleTimeClicked.
     */
    private fun setOnClickListeners() {
        binding.ivBack.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            loopActivity?.manageBackPress()
        }

        binding.ivBurgerOptions.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            showMoreOptionsDialog()
        }

        // Dismissing the share tutorial brings the post button back when posting is permitted,
        // then calls shareLoop again; the tutorial preference is already set by then, so this call
        // shares the link.
        binding.tutorialShareRT.tutorialMain.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            binding.tutorialShareRT.tutorialMain.visibility = View.GONE
            if (SDKSettings.canPerformLockedAction(requireContext()) && loopModel?.isPostAllowed == true)
                binding.fabPost.visibility = View.VISIBLE

            shareLoop()

        }

        binding.fabPost.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            // Nothing happens until the group has loaded; the camera opens as a reply to this loop
            // with its ids, actions, settings and community.
            val group = loopModel?.group ?: return@setOnClickListener
            Utility.goToCameraForReply(
                loopActivity, loopModel?.chatId,
                loopModel?.community?.communityId, group,
                loopModel?.actionList,
                loopModel?.settings, loopModel?.community,
                "loop_detail"
            )
        }

        // Tapping a counter jumps to its tab (posts 0, members 1) and collapses the app bar so the
        // list is in view.
        binding.loopBasicDetails.llPostCount.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
            binding.appBarLayout.setExpanded(false, true)
        }

        binding.loopBasicDetails.llCollaboratorCount.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
            binding.appBarLayout.setExpanded(false, true)
        }

        binding.loopBasicDetails.llShareLoop.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            shareLoop()
        }

        // Without an app navigator and a signed-in user, the login flow runs first and its success
        // callback toggles the subscription based on isSubscriber at that moment; otherwise the
        // toggle happens at once.
        binding.loopBasicDetails.llSubscribeUnsubscribe.setOnClickListener {
            if (NavigatorRegistry.appNavigator == null && !SDKSettings.isLoggedIn(requireContext())
            ) {
                KSLoginFlow(
                    requireActivity(), object : KSLoginFlow.Callback {
                        override fun onSuccess() {
                            if (isSubscriber) {
                                callApiForUnsubscribe()
                            } else {
                                callApiForSubscribe()
                            }
                        }
                    }, "loop_detail",
                    "SUBSCRIBE",
                    loopModel,
                    AppCompatEmbedActivity.getEPIdentityModel(requireContext())
                )
                return@setOnClickListener
            }

            if (isSubscriber) {
                callApiForUnsubscribe()
            } else {
                callApiForSubscribe()
            }
        }

        binding.loopBasicDetails.llEditLoop.setOnClickListener {
            goToEditLoop()
        }

        // A co-host's button opens the leave dialog, a non-member's sends a join request, and a
        // pending request makes the tap do nothing.
        binding.loopBasicDetails.llJoinAsCollaborator.setOnClickListener {
            if (isCoHost) {
                showConvDeleteAlert()
            } else if (!joinRequested) {
                callRequestToJoin()
            }
        }

        // Opens the camera for this loop with the final flag set to true.
        binding.loopBasicDetails.llQnALoop.setOnClickListener {
            Utility.goToCameraForReply(
                loopActivity, loopModel?.chatId,
                loopModel?.communityId,
                loopModel?.group, loopModel?.actionList,
                loopModel?.settings, loopModel?.community, "loop_detail",
                null, true)
        }

        binding.loopBasicDetails.llLoopOwner.setOnClickListener {
            // Nothing happens before the owner has loaded; opening the profile goes through the
            // host activity.
            val owner = loopModel?.owner ?: return@setOnClickListener
            (activity as LoopDetailsActivity).goToProfileDetails(owner)
        }

        binding.loopBasicDetails.llLoopCommunity.setOnClickListener {
            val community = loopModel?.community ?: return@setOnClickListener
            // Opens the community screen with its id and a slide-in transition.
            val goToCommunity = Intent(activity, CommunityDetailsActivity::class.java)
            goToCommunity.putExtra("community_id", community.communityId)
            AppCompatEmbedActivity.startActivity(this, goToCommunity, true)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Opens loop creation for the activity's community, passing the welcome-loop flag.
        binding.llWelcomeLoop.btnWelcomeLoop.setOnClickListener {
            Utility.goToCameraForCreateLoop(
                loopActivity, loopActivity?.communityModel,
                false, false, loopActivity?.welcomeLoop ?: false
            )
        }
    }


    /**
     * Ignores taps within 1000 ms of the last accepted one and does nothing before the loop has
     * loaded. For example, a tap at 5000 ms is accepted, one at 5600 ms is dropped (5000 + 1000 >
     * 5600) and one at 6100 ms opens the menu.
     */
    private fun showMoreOptionsDialog() {
        if (lastClickTime + 1000 > SystemClock.elapsedRealtime() || loopModel == null) return
        lastClickTime = SystemClock.elapsedRealtime()
        val view = layoutInflater.inflate(UiR.layout.alert_more_options_loop_details, null)
        val llShare = view.findViewById<CustomLinearLayout>(UiR.id.llShare)
        val llEditDetails = view.findViewById<CustomLinearLayout>(UiR.id.llEditDetails)
        val cardCancel = view.findViewById<CardView>(UiR.id.cardCancel)
        val tvEditDetails = view.findViewById<CustomTextView>(UiR.id.tvEditDetails)
        val llPinUnpinLoop = view.findViewById<LinearLayout>(UiR.id.llPinUnpin)
        val tvPinUnpinLoop = view.findViewById<CustomTextView>(UiR.id.tvPinUnpin)

        val tvNegativeAction1 = view.findViewById<CustomTextView>(UiR.id.tvNegativeAction1)
        val tvNegativeAction2 = view.findViewById<CustomTextView>(UiR.id.tvNegativeAction2)
        val llNegativeAction1 = view.findViewById<CustomLinearLayout>(UiR.id.llNegativeAction1)
        val llNegativeAction2 = view.findViewById<CustomLinearLayout>(UiR.id.llNegativeAction2)

        val llRequestToJoin = view.findViewById<CustomLinearLayout>(UiR.id.llRequestToJoin)
        val llAskQuestion = view.findViewById<CustomLinearLayout>(UiR.id.llAskQuestion)

        val llEmbed = view.findViewById<CustomLinearLayout>(UiR.id.llEmbed)
        val llScheduleAIPosts = view.findViewById<CustomLinearLayout>(UiR.id.llScheduleAIPosts)
        // The embed row is offered to owners and co-hosts, and only when an app navigator is
        // present.
        if ((isOwner || isCoHost) && NavigatorRegistry.appNavigator != null) {
            llEmbed.visibility = View.VISIBLE
        } else llEmbed.visibility = View.GONE
        // Only the owner gets the edit row; the AI schedule row is hidden in both branches.
        if (isOwner) {
            llEditDetails.visibility = View.VISIBLE
            llScheduleAIPosts.visibility = View.GONE
            tvEditDetails.text =
                LanguageManager.getStringFromKeyResourceId(resources, R.string.edt_gp)
        } else {
            llEditDetails.visibility = View.GONE
            llScheduleAIPosts.visibility = View.GONE
        }
        llShare.visibility = View.VISIBLE
        // Leaders and moderators of the community get a pin row labelled by whether pinPosition is
        // null.
        if (listOf(
                CommunityMemberRole.LEADER.value, CommunityMemberRole.MODERATOR.value
            ).contains(loopModel?.community?.loggedInUserRole)
        ) {
            llPinUnpinLoop.visibility = View.VISIBLE
            if (loopModel?.pinPosition == null) {
                tvPinUnpinLoop.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.pin_gp)
            } else {
                tvPinUnpinLoop.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.unpin_gp)
            }
        }

        // Owners get delete as the first negative action. Co-hosts get leave, plus delete as the
        // second action when they are also a leader or moderator. Everyone else gets an optional
        // join row, loses the question row once subscribed, and gets only the moderator delete
        // action when entitled to it.
        if (isOwner) {
            llNegativeAction1.visibility = View.VISIBLE
            tvNegativeAction1.text =
                LanguageManager.getStringFromKeyResourceId(resources, R.string.del_gp)
            llNegativeAction2.visibility = View.GONE
        } else if (isCoHost) {
            llNegativeAction1.visibility = View.VISIBLE
            tvNegativeAction1.text =
                LanguageManager.getStringFromKeyResourceId(resources, R.string.lv_gp_t1)
            if (listOf(
                    CommunityMemberRole.LEADER.value, CommunityMemberRole.MODERATOR.value
                ).contains(loopModel?.community?.loggedInUserRole)
            ) {
                llNegativeAction2.visibility = View.VISIBLE
                tvNegativeAction2.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.del_gp)
            } else {
                tvNegativeAction2.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.del_gp)
            }
        } else {
            // The join row follows the same rules as the join button in setLoopDetails: an
            // accessible loop, locked actions allowed and no pending request.
            if (canAccessLoop()) {
                if (SDKSettings.canPerformLockedAction(requireContext())) {
                    llRequestToJoin.visibility = if (joinRequested) View.GONE else View.VISIBLE
                } else {
                    llRequestToJoin.visibility = View.GONE
                }
            } else {
                llRequestToJoin.visibility = View.GONE
            }

            if (isSubscriber) llAskQuestion.visibility = View.GONE

            llNegativeAction1.visibility = View.GONE
            if (listOf(
                    CommunityMemberRole.LEADER.value, CommunityMemberRole.MODERATOR.value
                ).contains(
                    loopModel?.community?.loggedInUserRole
                )
            ) {
                llNegativeAction2.visibility = View.VISIBLE
                tvNegativeAction2.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.del_gp)
            } else {
                llNegativeAction2.visibility = View.GONE
            }
        }


        // Each row listener dismisses the sheet first and then acts.
        llAskQuestion.setOnClickListener {
            bottomSheetDialog?.dismiss()
            AppCompatEmbedActivity.startActivity(
                this,
                Intent(activity, LoopQuestionAnswerActivity::class.java)
                    .putExtra("chatId", chatId),
                true
            )
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Requests a pin when the loop is not pinned and an unpin otherwise, passing the
        // community's current pinned count and the ids, with empty strings for missing ids.
        llPinUnpinLoop.setOnClickListener {
            bottomSheetDialog?.dismiss()
            LoopVideoPinUnpinManager.pinLoop(
                requireContext(),
                loopModel?.pinPosition == null,
                loopModel?.community?.pinnedGroupsCount ?: 0,
                loopModel?.chatId ?: "",
                loopModel?.community?.communityId ?: ""
            )
        }

        // The first negative action lets showConvDeleteAlert choose delete or leave from
        // ownership; the second forces the delete wording and endpoint.
        tvNegativeAction1.setOnClickListener {
            bottomSheetDialog?.dismiss()
            showConvDeleteAlert()
        }

        tvNegativeAction2.setOnClickListener {
            bottomSheetDialog?.dismiss()
            showConvDeleteAlert(true)
        }

        cardCancel.setOnClickListener {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog?.setOnCancelListener {
                Utility.sendSegmentMoreOptionCancelClicked(
                    requireContext(),
                    "loop_detail"
                )
            }
        }

        tvEditDetails.setOnClickListener {
            bottomSheetDialog?.dismiss()
            goToEditLoop()
        }

        llShare.setOnClickListener {
            bottomSheetDialog?.dismiss()
            shareLoop()
        }

        llRequestToJoin.setOnClickListener {
            bottomSheetDialog?.dismiss()
            callRequestToJoin()
        }

        llEmbed.setOnClickListener {
            bottomSheetDialog?.dismiss()
            if (Utility.isNetworkAvailable(activity)) {
                AppCompatEmbedActivity.startActivity(
                    this,
                    Intent(
                        activity, EmbedActivity::class.java
                    ).putExtra("chatId", chatId),
                    true
                )
                activity?.overridePendingTransition(
                    R.anim.slide_in_up,
                    R.anim.slide_out_up
                )
            } else Utility.showToast(
                activity,
                LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
            )
        }

        llScheduleAIPosts.setOnClickListener {
            bottomSheetDialog?.dismiss()
            if (::loopPostsFragment.isInitialized) {
                loopPostsFragment.scheduleClickManage()
            }
        }

        // A new sheet is built each time and stored in the field so the row listeners above can
        // dismiss it.
        bottomSheetDialog = BottomSheetDialog(loopActivity as Context, R.style.BottomSheetDialogStyle)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.setCancelable(true)
        // Dialog.dismiss() does not trigger OnCancelListener, so the cancel analytics fire only
        // when the sheet is cancelled, for example by back or a tap outside.
        bottomSheetDialog?.setOnCancelListener {
            Utility.sendSegmentMoreOptionCancelClicked(
                requireContext(),
                "loop_detail"
            )
        }
        bottomSheetDialog?.show()
    }

    /**
     * Runs once, while the pager has no adapter. The offscreen limit starts at the number of
     * fragments already listed. setupWithViewPager creates tabs from the adapter and the loop then
     * renames them from tabTitles. The inline listener allows pull-to-refresh only on the posts
     * tab with the app bar fully expanded, and shows the post button only on that tab. Tabs and
     * paging stay off until setLoopDetails finds the posts viewable.
     */
    private fun setUpViewPager() {
        if (binding.loopTabPager.adapter == null) {
            binding.loopTabPager.offscreenPageLimit = loopFragmentList.size
            binding.loopTabPager.adapter = LoopDetailsPagerAdapter(childFragmentManager)
            binding.loopTabPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    binding.tabLayout
                )
            )
            binding.tabLayout.setupWithViewPager(binding.loopTabPager)

            for (i in loopFragmentList.indices) {
                binding.tabLayout.setTab(i, tabTitles[i])
            }

            binding.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.swipeRefreshLayout.isEnabled =
                        verticalOffset >= 0 && tab.position == 0
                    if (tab.position == 0) binding.fabPost.visibility =
                        View.VISIBLE
                    else binding.fabPost.visibility = View.GONE
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this, binding))
            binding.tabLayout.visibility = View.GONE
            binding.loopTabPager.setPagingEnabled((false))
        }
    }


    /**
     * Serves fragments straight from loopFragmentList, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    inner class LoopDetailsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return loopFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return loopFragmentList[position]
        }
    }

    /**
     * Looks at the first action whose id is 3 or 4, taken from the given list or, for null, from
     * the loaded model. The requests tab is shown for action 3 with access type 6 or action 4 with
     * access type 8, and removed for anything else, including no match. For example [id 3, access
     * 6] shows it and [id 4, access 6] removes it. A non-null list must contain such an action,
     * because first() throws when none matches.
     */
    fun updateActionAccess(list: ArrayList<ActionModel>?) {
        val accessModel: ActionModel? = if (list != null) {
            list.first { it.actionId == 3 || it.actionId == 4 }
        } else {
            loopModel?.actionList?.firstOrNull { it.actionId == 3 || it.actionId == 4 }
        }

        val actionId = accessModel?.actionId
        if (actionId != null) {
            if ((actionId == 3 && accessModel.accessTypeId == 6) || (actionId == 4 && accessModel.accessTypeId == 8)) {
                showRequestsTab()
                return
            }
        }

        removeRequestsTab()
    }

    /**
     * Appends the members fragment after the posts fragment, reusing an existing instance with the
     * current chat id or creating one. It sets up the pager if none exists yet, otherwise
     * refreshes the adapter and the titles.
     */
    fun addCollaboratorsTab() {
        if (collaboratorsTabAdded) {
            return
        }

        binding.loopTabPager.offscreenPageLimit = 1

        if (::loopCollaboratorsFragment.isInitialized) {
            loopCollaboratorsFragment.setChatId(chatId)
        } else loopCollaboratorsFragment = LoopCollaboratorsFragment.newInstance(chatId)

        loopFragmentList.add(loopCollaboratorsFragment)

        if (binding.loopTabPager.adapter == null) setUpViewPager()
        else {
            binding.loopTabPager.adapter?.notifyDataSetChanged()
            for (i in loopFragmentList.indices) {
                binding.tabLayout.setTab(i, tabTitles[i])
            }
        }

        collaboratorsTabAdded = true
    }

    /**
     * Does nothing while the tab is present; otherwise the addition is posted to run after the
     * pager's current pass.
     */
    fun showRequestsTab() {
        if (tabsSetUp) return
        binding.loopTabPager.post { addRequestsTab() }
    }

    /**
     * Appends the requests fragment and its title at index 2, raises the offscreen limit to 2 so
     * all three pages are kept, refreshes the adapter and titles, and marks the tab as present.
     */
    private fun addRequestsTab() {
        if (::loopRequestsFragment.isInitialized) {
            loopRequestsFragment.setChatId(chatId)
        } else {
            loopRequestsFragment = LoopRequestsFragment.newInstance(chatId)
        }

        binding.loopTabPager.offscreenPageLimit = 2

        loopFragmentList.add(loopRequestsFragment)

        LanguageManager.getStringFromKeyResourceId(resources, R.string.com_req_t1)
            ?.let { s -> tabTitles.add(s) }
        binding.loopTabPager.adapter?.notifyDataSetChanged()

        for (i in loopFragmentList.indices) {
            binding.tabLayout.setTab(i, tabTitles[i])
        }

        tabsSetUp = true
    }

    /**
     * If the requests page is showing, the posts tab is selected first so the pager is not left on
     * a page being removed; then index 2 is dropped from both lists and the remaining tabs are
     * retitled.
     */
    fun removeRequestsTab() {
        if (!tabsSetUp) return

        if (binding.loopTabPager.currentItem == 2) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        }

        tabTitles.removeAt(2)
        loopFragmentList.removeAt(2)
        binding.loopTabPager.adapter?.notifyDataSetChanged()

        for (i in tabTitles.indices) {
            binding.tabLayout.setTab(i, tabTitles[i])
        }

        tabsSetUp = false
    }

    /**
     * Requires a network connection, otherwise only a toast is shown. The current name,
     * description, welcome flag, actions and community type are passed to the edit screen, and the
     * result returns through editLauncher.
     */
    fun goToEditLoop() {
        if (Utility.isNetworkAvailable(activity)) {
            val goToEdit = Intent(activity, EditRoundTableActivity::class.java)
            goToEdit.putExtra("rtName", loopModel?.group?.name)
            goToEdit.putExtra("rtDesc", loopModel?.group?.description)
            goToEdit.putExtra("isWelcomeLoop", loopModel?.isWelcomeLoop)
            goToEdit.putExtra("actionList", loopModel?.actionList)
            goToEdit.putExtra("communityType", loopModel?.community?.type)
            editLauncher?.launch(goToEdit)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else Utility.showToast(
            activity,
            LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
        )
    }

    /**
     * Builds a PATCH body with only what changed: the name; the description together with the
     * hashtags found in it; and the actions, compared as Gson JSON. For example, editing only the
     * description sends {"description": ..., "tags": [...]}. When nothing changed an empty object
     * is still sent. The loaded model takes the edited values only after the server accepts them,
     * and any earlier pending update is cancelled first.
     */
    fun callForEditGroupDetails() {
        try {
            updateConversationService?.cancelCall()
            val url = "update_conversation/$chatId"
            val jsonObject = JSONObject()
            if (editedName != loopModel?.group?.name) {
                jsonObject.put("name", editedName)
            }
            if (editedDescription != loopModel?.group?.description) {
                jsonObject.put("description", editedDescription)
                jsonObject.put("tags", Utility.getHashTagList(editedDescription))
            }
            val modActions = Gson().toJson(
                actionList,
                object : TypeToken<ArrayList<ActionModel>>() {}.type
            )
            val currentModActions = Gson().toJson(
                loopModel?.actionList,
                object : TypeToken<ArrayList<ActionModel>>() {}.type
            )
            if (currentModActions != modActions) {
                jsonObject.put("actions", JSONArray(modActions))
            }
            updateConversationService = BaseAPIService(
                activity, url, Utility.getRequestBody(jsonObject.toString()), true,
                object : ServiceCallback {
                    override fun onSuccess(response: JSONObject) {
                        loopModel?.group?.name = editedName
                        loopModel?.group?.description = editedDescription
                        loopModel?.actionList = actionList
                    }

                    override fun onFailure(error: String?) {
                        Utility.showToast(activity, error)
                    }
                }, "PATCH", false
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Does nothing while another toggle is in flight. The busy flag and the disabled button are
     * set in onApiRequest; success marks the user subscribed and plays the bell animation, while
     * an error restores the button and shows a toast. Each outcome clears the busy flag.
     */
    fun callApiForSubscribe() {
        try {
            if (subscribing) return

            GroupSubscriptionManager.callApiForSubscribe(
                requireActivity(),
                chatId,
                true,
                false, null,
                object : GroupSubscriptionManager.ActionListener {
                    override fun onApiRequest() {
                        subscribing = true
                        binding.loopBasicDetails.llSubscribeUnsubscribe.isEnabled = false
                    }

                    override fun onApiSuccess(subscriberCount: Long) {
                        binding.loopBasicDetails.llSubscribeUnsubscribe.isEnabled = true
                        isSubscriber = true
                        updateSubscribeButton(true)
                        subscribing = false
                    }

                    override fun onApiError(error: String?) {
                        binding.loopBasicDetails.llSubscribeUnsubscribe.isEnabled = true
                        updateSubscribeButton(false)
                        Utility.showToast(activity, error)
                        subscribing = false
                    }
                })
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Same flow as subscribe with the subscribe argument false, except that the busy flag is set
     * before the manager is called.
     */
    fun callApiForUnsubscribe() {
        try {
            if (subscribing) return
            subscribing = true
            GroupSubscriptionManager.callApiForSubscribe(
                requireActivity(),
                chatId,
                false,
                false, null,
                object : GroupSubscriptionManager.ActionListener {
                    override fun onApiRequest() {
                        binding.loopBasicDetails.llSubscribeUnsubscribe.isEnabled = false
                    }

                    override fun onApiSuccess(subscriberCount: Long) {
                        binding.loopBasicDetails.llSubscribeUnsubscribe.isEnabled = true
                        isSubscriber = false
                        updateSubscribeButton(true)
                        subscribing = false
                    }

                    override fun onApiError(error: String?) {
                        binding.loopBasicDetails.llSubscribeUnsubscribe.isEnabled = true
                        updateSubscribeButton(false)
                        Utility.showToast(activity, error)
                        subscribing = false
                    }
                })
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Logs a "Collaborator Add Request" event, then POSTs the chat id to
     * conversation/participation_request. On success the header is re-rendered if the view still
     * exists, so the join button shows its requested label and the menu hides the join row.
     */
    fun callRequestToJoin() {
        val eventProperties = hashMapOf<String, Any?>(
            "event_record_screen" to "loop_detail",
            "event_target_screen" to "none"
        )
        eventProperties["content_id"] = chatId
        eventProperties["content_category"] = Utility.getContentType("loop")
        GenuInApplication.getInstance()?.sendEventLogs(
            requireContext(), "Collaborator Add Request", eventProperties
        )
        val url = "conversation/participation_request"
        try {
            val jsonObject = JSONObject()
            jsonObject.put("chat_id", chatId)
            BaseAPIService(
                activity, url, Utility.getRequestBody(jsonObject.toString()), true,
                object : ServiceCallback {
                    override fun onSuccess(response: JSONObject) {
                        joinRequested = true
                        if (_binding != null) setLoopDetails()
                    }

                    override fun onFailure(error: String?) {
                        Utility.showToast(activity, error)
                    }
                }, "POST", true
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * The first call only shows the share tutorial, records that it was shown and hides the post
     * button; later calls share the loop's link, and only when it has a non-empty share URL.
     */
    fun shareLoop() {
        if (!SharedPrefUtils.getBoolPreference(
                loopActivity, "is_shown_share_tutorial"
            )
        ) {
            SharedPrefUtils.setBoolPreference(
                loopActivity, "is_shown_share_tutorial", true
            )
            binding.tutorialShareRT.tutorialMain.visibility = View.VISIBLE
            binding.fabPost.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(loopModel?.shareUrl)) {
                Utility.shareLoopLink(
                    loopActivity, loopModel?.shareUrl, chatId, "loop_detail"
                )
            }
        }
    }

    /**
     * Clears membership locally after a leave. Post and view rights are recomputed with no member
     * info and the members fragment is told the user left. setLoopDetails then re-renders with
     * isOwner and isCoHost false, which also removes the requests tab. A
     * GroupMembershipChangeEvent with null member info informs other screens.
     */
    fun handleConversationLeave() {
        joinRequested = false
        loopModel?.memberInfo = null
        loopModel?.let {
            it.isPostAllowed = Utility.canCreateGroupPosts(
                it.actionList ?: ArrayList(),
                loopModel?.community?.loggedInUserRole ?: 0,
                loopModel?.memberInfo
            )
        }
        loopModel?.let {
            it.isViewAllowed = Utility.canSeeGroupPosts(
                it.actionList ?: ArrayList(),
                loopModel?.community?.loggedInUserRole ?: 0,
                loopModel?.memberInfo
            )
        }
        joinRequested = false
        if (::loopCollaboratorsFragment.isInitialized) {
            loopCollaboratorsFragment.isCurrentUserCollaborator = false
            loopCollaboratorsFragment.manageConversationLeave()
        }
        setLoopDetails()
        val membershipChangeEvent = GroupMembershipChangeEvent()
        membershipChangeEvent.chatId = loopModel?.chatId ?: ""
        membershipChangeEvent.memberInfo = null
        EventBus.getDefault().post(membershipChangeEvent)
    }
}
