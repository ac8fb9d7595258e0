/*
 * Shows a profile screen for either the signed-in user or another user, with header actions,
 * stats, bio, social links, a child content fragment and a stack of child feed fragments. onCreate
 * reads the arguments and settles isMyProfile, and onViewCreated binds the views, adds
 * ProfileContentFragment and sets the header for that identity. refreshProfile, onResume or a pull
 * to refresh calls fetchProfileInfo, which sets the shared url field first; onSuccess checks url,
 * copies the response into the cached profile strings and redraws them through
 * updateProfileDetailsUi. For the user's own profile, onSuccess also writes the profile back to
 * shared preferences as "user_object", which updateUserProfile later reads without a network call.
 * Separate flows cover report and block dialogs, the wallet balance pushed over EventBus, the
 * contacts permission request, and unwinding the child back stack in manageBackPress.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.GenuinClassResolver
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.data.model.NewProfileModel
import com.lanmedor.ui.data.viewmodel.SwitchProfileManager
import com.lanmedor.ui.databinding.FragmentNewProfileBinding
import com.lanmedor.ui.ui.activity.DisplayPictureActivity
import com.lanmedor.ui.ui.activity.EditProfileActivity
import com.lanmedor.ui.ui.activity.NotificationActivity
import com.lanmedor.ui.ui.activity.ProfileCommunitiesActivity
import com.lanmedor.ui.ui.activity.SettingsNewActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.lanmedor.ui.ui.activity.WalletActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * The fragment is its own click, network response and pull-to-refresh listener, so one instance
 * handles all view clicks in onClick, receives profile responses in onSuccess and onFailure, and
 * reloads in onRefresh.
 */
class NewProfileFragment : Fragment(), View.OnClickListener, ResponseListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can arrive after the view
     * is gone check this field directly, because the binding getter throws while it is null.
     */
    private var _binding: FragmentNewProfileBinding? = null

    /**
     * Captured once in onCreate and used by every helper in place of requireActivity, so it stays
     * set for the fragment's whole life, even after the view is destroyed.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Starts from the argument but can flip from false to true in onCreate or updateView when
     * userId equals the stored "genu_user" id; it never flips back to false.
     */
    private var isMyProfile = false
    /**
     * The profile owner's id from the arguments. It may be empty for the user's own profile, so
     * openCommunities and visitProfileFeed fall back to the stored "genu_user" id, and
     * checkForSwitchProfile only shows its arrow when this is empty.
     */
    private var userId: String? = null

    /**
     * Filled only by a successful profile/info response in onSuccess; reading it before the first
     * such response throws UninitializedPropertyAccessException.
     */
    private lateinit var data: NewProfileModel

    lateinit var tvNotificationCount: TextView
    lateinit var llNotificationCount: LinearLayout
    /**
     * The endpoint of the last request this fragment started. fetchProfileInfo sets it right
     * before sending, and onSuccess parses a response only while it equals "profile/info".
     */
    private var url = ""
    /**
     * The image value passed both to the profile picture view and to DisplayPictureActivity; when
     * it is empty, a click on the picture only logs the event.
     */
    private var profileImage = ""
    private var isAvatar = false

    /**
     * Stays empty until a profile response arrives, and both share actions do nothing while it is
     * empty.
     */
    private var shareUrl = ""
    /**
     * The cached profile strings below are never null: every source maps null to an empty string,
     * and an empty value means the item is absent.
     */
    private var bio: String = ""
    private var name: String = ""
    private var nickname: String = ""
    /**
     * Each social link is stored as a base URL plus an id; a click opens base + id, while
     * updateProfileDetailsUi decides from the id alone whether the card is shown.
     */
    private var linkedinUrl: String = ""
    private var linkedinId: String = ""
    private var twitterUrl: String = ""
    private var twitterId: String = ""
    private var instaUrl: String = ""
    private var instaId: String = ""
    private var tiktokUrl: String = ""
    private var tiktokId: String = ""
    private var youtubeId: String = ""
    private var youtubeUrl: String = ""

    /**
     * Hidden container that updateView makes visible on every refresh.
     */
    private lateinit var llProfile: LinearLayout
    /**
     * Mirrors the lifecycle through onResume and onPause; redirectToProfileTabIfNeeded checks it.
     */
    var isPaused: Boolean = false

    /**
     * Incremented by showNotificationCount and passed to NotificationActivity as the "count"
     * extra.
     */
    var notificationCount: Long = 0
    var isRedirectToProfileTab: Boolean = false

    /**
     * Registered in onViewCreated by registerActivityCallBack; openInviteContacts launches it, so
     * it must be registered before an invite is attempted.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Assigned in initViews. The app bar listener enables it only while the bar is fully expanded.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var appBarLayout: AppBarLayout

    // view of bottom sheet
    lateinit var bottomSheetView: View
    /**
     * Replaced by a new dialog each time openBottomSheetDialog runs. The click handlers read this
     * field when clicked, so they always dismiss the sheet that is showing.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * The report sheet, replaced each time showReportUserSheet runs.
     */
    lateinit var bottomSheetDialogReport: BottomSheetDialog

    /**
     * Both block dialogs are rebuilt on every call, and each dialog's buttons dismiss only that
     * dialog.
     */
    private lateinit var dialogBlockUser: Dialog
    private lateinit var dialogBlockUserAfterReport: Dialog
    var isDataDogLogged = false
    /**
     * Passed as the start time to Utility.sendDataDogLatencyLogs when checkForAPIResponse finds
     * the profile already loaded.
     */
    var startMillis = 0L


    /**
     * Resolves the host activity and the profile identity before any view exists, so onViewCreated
     * can pick header actions and the content fragment's user id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches produce a FragmentActivity; the ViewProfileActivity case is told apart
        // later with is-checks on activity.
        activity = if (getActivity() is ViewProfileActivity) {
            getActivity() as ViewProfileActivity
        } else {
            getActivity() as FragmentActivity
        }
        // Arguments come from newInstance. The user id must not be null, although it may be empty;
        // a null id throws at the !! below.
        if (arguments != null) {
            isMyProfile = requireArguments().getBoolean(ARG_PARAM1)
            userId = requireArguments().getString(ARG_PARAM2)!!
            val currentTab: Int = requireArguments().getInt(ARG_PARAM3)
            // Another user's profile gets a white status bar, and a profile whose id matches the
            // signed-in user is treated as the user's own, ignoring case.
            if(!isMyProfile){
                Utility.changeWindowStatusBarColor(activity, CoreR.color.colorWhite)
                val currentUserId = SharedPrefUtils.getStringPreference(activity, "genu_user")
                if (currentUserId.equals(userId, ignoreCase = true)) {
                    isMyProfile = true // case - user open Proflie of replier and open his/her video
                }
            }
        }
        // Registered here and unregistered in onDestroy, so wallet events can arrive while the
        // view is destroyed; onWalletRewardsUpdated therefore checks _binding.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, which is required when the fragment returns
        // its root view.
        _binding = FragmentNewProfileBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, keeps no references to
        // old views.
        _binding = null
    }

    /**
     * Non-null accessor for the binding; any use outside the window from onCreateView to
     * onDestroyView throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * initViews must run first because it assigns swipeRefreshLayout, appBarLayout and the
     * notification views used below and by later callbacks. updateHeaderActions then sets the
     * visibility of the header buttons before their listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        updateHeaderActions()

        binding.ivBack.setOnClickListener(this)
        binding.ivHamburgerMenu.setOnClickListener(this)
        binding.llNotifications.setOnClickListener(this)
        binding.ivMoreOptions.setOnClickListener(this)
        binding.tbSwitchProfile.setOnClickListener(this)
        binding.cvWallet.setOnClickListener(this)

        binding.llProfileBasicDetails.llDp.setOnClickListener(this)
        binding.llProfileBasicDetails.llEditProfile.setOnClickListener(this)
        binding.llProfileBasicDetails.cardLinkedIn.setOnClickListener(this)
        binding.llProfileBasicDetails.cardTwitter.setOnClickListener(this)
        binding.llProfileBasicDetails.cardInstagram.setOnClickListener(this)
        binding.llProfileBasicDetails.cardTiktok.setOnClickListener(this)
        binding.llProfileBasicDetails.cardYoutube.setOnClickListener(this)
        binding.llProfileBasicDetails.tvCommunities.setOnClickListener(this)
        binding.llProfileBasicDetails.tvCommunityCountLabel.setOnClickListener(this)
        binding.llProfileBasicDetails.llShareProfile.setOnClickListener(this)
        binding.fragmentFeedNoInternet.btntryAgain.setOnClickListener(this)

        swipeRefreshLayout.setOnRefreshListener(this)
        registerActivityCallBack()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls this on the posting thread by default, so the UI update is moved to the main
     * thread. Only the user's own profile shows the wallet, and the update is skipped when the
     * view is gone.
     */
    @Subscribe
    fun onWalletRewardsUpdated(event: WalletPointsEvent) {
        activity.runOnUiThread {
            if (isMyProfile && _binding != null) {
                binding.cvWallet.visibility = View.VISIBLE
                binding.tvWalletAmount.text = event.currentBalance
            }
        }
    }

    /**
     * Shows the switch-profile arrow only when userId is empty and more than one profile exists.
     * Example: userId "" with two profiles makes it VISIBLE; userId "abc", or a null userId (null
     * == true is false), hides it.
     */
    fun checkForSwitchProfile() {
        if (userId?.isEmpty() == true) {
            if (SwitchProfileManager.isMoreThanOneProfile(activity)) {
                binding.ivProfileSwitchArrow.visibility = View.VISIBLE
            } else {
                binding.ivProfileSwitchArrow.visibility = View.GONE
            }
        } else {
            binding.ivProfileSwitchArrow.visibility = View.GONE
        }
    }

    /**
     * Redraws the user's own profile from the "user_object" JSON that onSuccess stores, with no
     * network call. It leaves shareUrl and the stats unchanged, and does nothing for another
     * user's profile.
     */
    fun updateUserProfile() {
        if (isMyProfile) {
            val jsonUser = SharedPrefUtils.getStringPreference(activity, "user_object")
            val user =
                Gson().fromJson(jsonUser, UserModel::class.java)
            name = user.name ?: ""
            bio = user.bio ?: ""
            nickname = user.nickname ?: ""
            profileImage = user.profileImage ?: ""
            val profileImageL = user.profileImageL
            val profileImageS = user.profileImageS
            val profileImageM = user.profileImageM
            isAvatar = user.isAvatar ?: false
            try {
                linkedinId = user.linkedinId ?: ""
                linkedinUrl = user.linkedinUrl ?: ""
                twitterId = user.twitterId ?: ""
                twitterUrl = user.twitterUrl ?: ""
                instaId = user.instaId ?: ""
                instaUrl = user.instaUrl ?: ""
                tiktokId = user.tiktokId ?: ""
                tiktokUrl = user.tiktokUrl ?: ""
                youtubeId = user.youtubeId ?: ""
                youtubeUrl = user.youtubeUrl ?: ""
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
            updateProfileDetailsUi()
        }
    }

    /**
     * tvUserName is empty only until updateProfileDetailsUi first runs, because it always writes
     * at least "@". An empty name therefore means no profile has been shown yet, and only then
     * does resuming trigger a full refresh.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if(binding.llProfileBasicDetails.tvUserName.text.toString().isEmpty()){
            refreshProfile()
        }
    }

    /**
     * Lets redirectToProfileTabIfNeeded skip work while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * update the view when profileFragment initialize
     */
    fun updateView() {
        llProfile.visibility = View.VISIBLE
        if (!isMyProfile) {
            val currentUserId =
                SharedPrefUtils.getStringPreference(activity, "genu_user")
            if (currentUserId.equals(userId, ignoreCase = true)) {
                isMyProfile = true
                updateHeaderActions()
            }
        }

        if (Utility.isNetworkAvailable(activity)) {
            redirectToProfileTabIfNeeded()
        }
    }

    /**
     * Reloads when nothing has been shown yet. When the user's own profile is already loaded
     * inside the base feed activity, it instead refreshes the notification badge and sends a
     * latency log measured from startMillis.
     */
    fun checkForAPIResponse() {

        if (TextUtils.isEmpty(binding.llProfileBasicDetails.tvUserName.text)) {
            refreshProfile()
        } else {
            if (isMyProfile) {
                if (Utility.isBaseFeedActivtyContext(activity)) {
                    fetchNotificationCount()
                    Utility.sendDataDogLatencyLogs(requireContext(),"Profile Screen Loaded",startMillis)
                }
            }
        }
    }

    /**
     * Display the other options in Profile view
     */
    fun openBottomSheetDialog() {
        bottomSheetView =
            layoutInflater.inflate(R.layout.alert_more_options_user, null)
        val tvReport = bottomSheetView.findViewById<TextView>(R.id.tvReportUser)
        val tvShare = bottomSheetView.findViewById<TextView>(R.id.tvShareThisProfile)
        val cardCancel = bottomSheetView.findViewById<CardView>(R.id.cardCancel)
        val llBlockUser = bottomSheetView.findViewById<LinearLayout>(R.id.llBlockUser)
        if(!SDKSettings.canPerformLockedAction(activity)){
            llBlockUser.visibility = View.GONE
            tvReport.visibility = View.GONE
        }
        cardCancel.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "profile")
        }
        tvReport.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            trackProfileEvent("Report User Clicked", "")
            showReportUserSheet()
        }
        llBlockUser.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            trackProfileEvent("Block User Clicked", "")
            showBlockUserDialog()
        }
        tvShare.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            // Sharing needs the URL from a profile response; before one arrives the tap only
            // closes the sheet.
            if (!TextUtils.isEmpty(shareUrl)) {
                Utility.shareVideoLink(
                    activity,
                    shareUrl,
                    userId,
                    "profile",
                    "profile"
                )
                val properties = Properties()
                val event_record_screen =
                    if (isMyProfile) "profile" else "other_profile"
                properties.put("event_record_screen", event_record_screen)
                properties.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(
                    requireContext(),
                    "Profile Shared",
                    properties
                )
            }
        }

        // Created after the listeners are attached; this works because each listener reads the
        // bottomSheetDialog field only when clicked.
        bottomSheetDialog = BottomSheetDialog(activity, CoreR.style.BottomSheetDialogStyle)
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setOnCancelListener {
            Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "profile")
        }
        bottomSheetDialog.show()
    }

    /**
     * After a block, closes the profile: when the feed activity's previous fragment was a profile
     * feed, it unwinds the child back stack through manageBackPress, and otherwise it leaves
     * through goBack.
     */
    fun closeProfileAfterBlock(isFromProfileFeed: Boolean) {
        if (isFromProfileFeed) {
            manageBackPress()
        } else {
            goBack()
        }
    }

    /**
     * A granted result calls openInviteContacts again, which now passes its permission check and
     * opens the screen. On denial, shouldShowRequestPermissionRationale returns false when the
     * system will no longer show the prompt, such as after a permanent denial, and only then does
     * the app show its own contact permission dialog.
     */
    fun registerActivityCallBack() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isPermitted ->
            if (isPermitted) {
                openInviteContacts()
            } else {
                if (!(ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.READ_CONTACTS
                    ))
                ) {
                    UIUtility.contactPermissionDialog(activity)
                }
            }
        }
    }

    /**
     * show notification count on icon
     */
    fun showNotificationCount() {
        // Each call adds one to the count and shows the badge with a pulse. The text stops at
        // "9+". Example: a count of 3 becomes 4 and shows "4"; a count of 9 becomes 10 and shows
        // "9+".
        llNotificationCount.visibility = View.VISIBLE
        notificationCount++
        if (notificationCount >= 10) {
            tvNotificationCount.text = "9+"
        } else {
            tvNotificationCount.text = java.lang.Long.toString(notificationCount)
        }
        llNotificationCount.startAnimation(notificationAnimation)
    }

    /**
     * Created on the first showNotificationCount call and reused for every pulse after that.
     */
    val notificationAnimation by lazy { PulseAnimationFactory() }

    /**
     * Handles every click wired in onViewCreated. The shared multiple-click check drops rapid
     * repeat taps before any branch runs.
     */
    override fun onClick(view: View) {
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        val id = view.id
        when (id) {
            R.id.ivHamburgerMenu -> {
                showProfileOptionsSheet()
            }

            // The community count and its label open the same screen; openCommunities does nothing
            // until a nickname has loaded.
            R.id.tvCommunities, R.id.tvCommunityCountLabel -> {
                openCommunities()
            }

            R.id.cvWallet -> {
                val intent = Intent(activity, WalletActivity::class.java)
                AppCompatEmbedActivity.startActivity(activity, intent, true)
                activity.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
            }

            // Switching needs the base feed activity and more than one profile. The current bottom
            // tab index is passed to the switch sheet, or 0 when no navigator is registered.
            R.id.tbSwitchProfile -> {
                if (Utility.isBaseFeedActivtyContext(activity)) {
                    if (SwitchProfileManager.isMoreThanOneProfile(activity)) {
                        val selectedBottomTab = NavigatorRegistry.getAppNavigator()?.getCurrentTabIndex(activity) ?: 0
                        SwitchProfileManager.openBottomSheetForSwitchProfile(activity, selectedBottomTab)
                    }
                }
            }

            // The picture opens only when an image is known, using a shared-element transition
            // named "dpView". The click event is logged even when no image opens.
            R.id.llDp -> {
                if (!TextUtils.isEmpty(profileImage)) {
                    val intent = Intent(activity, DisplayPictureActivity::class.java)
                    intent.putExtra("profile_image", profileImage)
                    intent.putExtra("is_anim", isAvatar)
                    val options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                            activity,
                            binding.llProfileBasicDetails.rlProfilePicView,
                            "dpView"
                        )
                    startActivity(intent, options.toBundle())
                }
                val properties = Properties()
                val event_record_screen =
                    if (isMyProfile) "profile" else "other_profile"
                properties.put("event_record_screen", event_record_screen)
                properties.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(
                    requireContext(),
                    "Profile Image Clicked",
                    properties
                )
            }

            // Starts through the fragment (this) rather than the activity, unlike the wallet and
            // community screens.
            R.id.llEditProfile -> {
                AppCompatEmbedActivity.startActivity(
                    this,
                    Intent(getActivity(), EditProfileActivity::class.java),
                    true
                )
                activity.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
                val properties = Properties()
                properties.put(
                    "event_record_screen",
                    "profile"
                )
                properties.put(
                    "event_target_screen",
                    "edit_profile"
                )
                GenuInApplication.getInstance()
                    ?.sendEventLogs(requireContext(), "Edit Profile Clicked", properties)
            }

            R.id.ivMoreOptions -> {
                Utility.sendSegmentMoreOptionClicked(
                    requireContext(),
                    userId,
                    "profile",
                    "other_profile"
                )
                openBottomSheetDialog()
            }

            // Passes the local badge count to NotificationActivity, and when hosted by
            // FeedActivity clears the red dot on the profile tab.
            R.id.llNotifications -> {
                val intent = Intent(getActivity(), NotificationActivity::class.java)
                intent.putExtra("count", notificationCount)
                AppCompatEmbedActivity.startActivity(this, intent, true)
                activity.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
                if (getActivity() is FeedActivity) {
                    (getActivity() as FeedActivity).hideProfileRedDot()
                }
                val properties = Properties()
                properties.put(
                    "event_record_screen",
                    "profile"
                )
                properties.put(
                    "event_target_screen",
                    "notification"
                )
                GenuInApplication.getInstance()
                    ?.sendEventLogs(requireContext(), "Notification Centre Clicked", properties)
            }

            R.id.ivBack -> {
                goBack()
            }

            // With no network the tap does nothing and the no-internet panel stays visible;
            // otherwise the panel hides and onRefresh reloads the profile and the content.
            R.id.btntryAgain -> {
                if (Utility.isNetworkAvailable(activity)) {
                    binding.rlNoInternet.visibility = View.GONE
                    onRefresh()
                }
            }

            R.id.llShareProfile -> {
                if (!TextUtils.isEmpty(shareUrl)) {
                    Utility.shareVideoLink(
                        activity,
                        shareUrl,
                        userId,
                        "profile",
                        "profile"
                    )
                    val properties = Properties()
                    val event_record_screen =
                        if (isMyProfile) "profile" else "other_profile"
                    properties.put("event_record_screen", event_record_screen)
                    properties.put(
                        "event_target_screen",
                        "none"
                    )
                    GenuInApplication.getInstance()?.sendEventLogs(
                        requireContext(),
                        "Profile Shared",
                        properties
                    )
                }
            }

            // Opens the stored base URL with the id appended. Example: a base of "prefix/" and an
            // id of "abc" open "prefix/abc".
            R.id.cardLinkedIn -> {
                Utility.openExternalLink(
                    requireActivity(),
                    linkedinUrl + linkedinId
                )
            }

            R.id.cardTwitter -> {
                Utility.openExternalLink(
                    requireActivity(),
                    twitterUrl + twitterId
                )
            }

            R.id.cardInstagram -> {
                Utility.openExternalLink(
                    requireActivity(),
                    instaUrl + instaId
                )
            }

            R.id.cardTiktok -> {
                Utility.openExternalLink(requireActivity(), tiktokUrl + tiktokId)
            }

            R.id.cardYoutube -> {
                Utility.openExternalLink(requireActivity(), youtubeUrl + youtubeId)
            }

            else -> {}
        }
    }

    /**
     * Logs the response and returns early once the view is gone, because every branch below
     * touches binding. It stops the refresh spinner for any response, but parses only a
     * profile/info response: the shimmer is swapped for the details, and the "data" object is
     * mapped to NewProfileModel. A malformed body or a missing "data" key throws JSONException,
     * which nothing here catches.
     */
    override fun onSuccess(response: String) {
        Utility.printResponseLog(response)
        if (_binding == null) return
        swipeRefreshLayout.isRefreshing = false
        if (url == "profile/info") {
            binding.llProfileBasicDetails.main.visibility = View.VISIBLE
            binding.shimmerProfileDetails.visibility = View.GONE
            val jsonObject = JSONObject(response)
            val dataObj = jsonObject.getJSONObject("data")
            data = Gson().fromJson(dataObj.toString(), NewProfileModel::class.java)

            val llProfileBasicDetailsView = binding.llProfileBasicDetails

            // views comes as a string and is parsed with toLong, so a non-numeric value throws.
            // The label is chosen by comparing the formatted text with "1". Example: "1" gets the
            // singular label and any other value the plural one. An empty value shows "0" and
            // leaves the label unchanged.
            if (!TextUtils.isEmpty(data.views)) {
                val views = Utility.formatNumber(data.views?.toLong() ?: 0L)
                llProfileBasicDetailsView.tvViews.text = views
                if(views=="1") {
                    llProfileBasicDetailsView.tvViewCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_s_v1)
                }else{
                    llProfileBasicDetailsView.tvViewCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_v)
                }
            } else {
                llProfileBasicDetailsView.tvViews.text = "0"
            }
            // A count of 0 shows "0" with the plural label. Otherwise the formatted count picks
            // the singular label only when it reads exactly "1".
            if (data.videos != 0) {
                val videos = Utility.formatNumber(data.videos)
                llProfileBasicDetailsView.tvVideos.text = videos
                if (videos == "1") {
                    llProfileBasicDetailsView.tvVideoCountLabel.text =
                        LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_post)
                }else{
                    llProfileBasicDetailsView.tvVideoCountLabel.text =
                        LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_psts)
                }
            } else {
                llProfileBasicDetailsView.tvVideos.text = "0"
                llProfileBasicDetailsView.tvVideoCountLabel.text =
                    LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_psts)
            }
            // A count of 0 shows "0" and leaves the label text unchanged; other counts pick the
            // singular or plural label from the formatted text.
            if (data.noOfCommunities != 0) {
                val totalCommunities = Utility.formatNumber(data.noOfCommunities)
                llProfileBasicDetailsView.tvCommunities.text = totalCommunities
                if (totalCommunities == "1") {
                    llProfileBasicDetailsView.tvCommunityCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_com)
                }else{
                    llProfileBasicDetailsView.tvCommunityCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_coms)
                }
            } else {
                llProfileBasicDetailsView.tvCommunities.text = "0"
            }

            // The cached fields must be updated before updateProfileDetailsUi, which reads only
            // these fields, and before any later click on a social card or share button.
            name = data.name ?: ""
            bio = data.bio ?: ""
            nickname = data.nickname ?: ""
            profileImage = data.profileImage ?: ""
            isAvatar = data.isAvatar
            shareUrl = data.shareUrl ?: ""
            try {
                linkedinId = data.linkedinId ?: ""
                linkedinUrl = data.linkedinUrl ?: ""
                twitterId = data.twitterId ?: ""
                twitterUrl = data.twitterUrl ?: ""
                instaId = data.instaId ?: ""
                instaUrl = data.instaUrl ?: ""
                tiktokId = data.tiktokId ?: ""
                tiktokUrl = data.tiktokUrl ?: ""
                youtubeId = data.youtubeId ?: ""
                youtubeUrl = data.youtubeUrl ?: ""
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
            updateProfileDetailsUi()
            // For the user's own profile, rebuilds UserModel from the response and saves it under
            // "user_object", the same key updateUserProfile reads. The user id comes from the
            // stored "genu_user" value, not from the response.
            if (isMyProfile) {
                val userId =
                    SharedPrefUtils.getStringPreference(activity, "genu_user")
                val userObj = UserModel()
                userObj.name = data.name
                userObj.nickname = data.nickname
                userObj.setUserId(userId)
                userObj.setAvatar(data.isAvatar)
                userObj.phone = data.phone
                userObj.profileImage = data.profileImage
                userObj.profileImageL = data.profileImageL
                userObj.profileImageM = data.profileImageM
                userObj.profileImageS = data.profileImageS
                userObj.shareURL = data.shareUrl
                userObj.share_qr_code_url = data.shareQrCodeUrl
                userObj.bio = data.bio
                userObj.email = data.email
                userObj.twitterId = data.twitterId
                userObj.twitterUrl = data.twitterUrl
                userObj.instaId = data.instaId
                userObj.instaUrl = data.instaUrl
                userObj.linkedinId = data.linkedinId
                userObj.linkedinUrl = data.linkedinUrl
                userObj.tiktokId = data.tiktokId
                userObj.tiktokUrl = data.tiktokUrl
                userObj.youtubeId = data.youtubeId
                userObj.youtubeUrl = data.youtubeUrl
                userObj.setEmailVerified(data.isEmailVerified)
                userObj.marketingSubscription = data.marketingSubscription
                userObj.brand = data.brand
                userObj.setBrandSystemUser(data.isBrandSystemUser)
                userObj.birthday = data.birthday
                // Birthday goes to its own preference only when present, so a response without one
                // keeps a birthday saved earlier.
                if(!data.birthday.isNullOrEmpty()){
                    SharedPrefUtils.setStringPreference(activity, "b_date", data.birthday)
                }
                val json = Gson().toJson(userObj)
                SharedPrefUtils.setStringPreference(activity, "user_object", json)
                binding.llProfileBasicDetails.flQRCode.visibility = View.GONE

                // The arrow depends on the profile count, so it is checked again after each load.
                // Another user's profile always hides it.
                checkForSwitchProfile()
            } else {
                binding.ivProfileSwitchArrow.visibility = View.GONE
            }

            // A brand system user is handed off: inside the base feed the app navigator switches
            // the profile, and inside ViewProfileActivity the brand from the response is passed to
            // the activity.
            if (data.isBrandSystemUser) {
                if (Utility.isBaseFeedActivtyContext(activity)) {
                    NavigatorRegistry.getAppNavigator()?.switchProfileWithBrand(activity, false)
                } else {
                    if (activity is ViewProfileActivity) {
                        (activity as ViewProfileActivity).switchProfileWithBrand(data.brand)
                    }
                }
            }

        }
    }

    /**
     * Stops the spinner for every failure. Only an error string of exactly "404" shows the
     * unavailable-user toast and leaves the screen; other errors leave the current content on
     * screen.
     */
    override fun onFailure(error: String?) {
        swipeRefreshLayout.isRefreshing = false
        if (error != null && error.equals("404", ignoreCase = false)) {
            Utility.showToast(activity, LanguageManager.getStringFromKeyResourceId(
                activity.resources,
                CoreR.string.u_n_ava
            ))
            goBack()
        }
    }

    /**
     * Expands the app bar with animation, which also enables pull to refresh again, and asks the
     * content fragment to scroll only if initViews created it.
     */
    fun scrollToTop() {
        appBarLayout.setExpanded(true, true)
        if (::profileFragment.isInitialized) {
            profileFragment.scrollToTop()
        }
    }

    /**
     * Pops one level of this fragment's child back stack and resumes video in the fragment that
     * becomes visible. It returns false when the stack is empty or after most pops. It returns
     * true when the top entry is of another type, when a FeedLoopFragment is the only entry, or
     * when the entry below a FeedLoopFragment is none of the handled types; in that last case the
     * pop has already happened.
     */
    fun manageBackPress(): Boolean {
        swipeRefreshLayout.isRefreshing = false
        val count: Int = childFragmentManager.backStackEntryCount
        val lastIndex = count - 1
        if (lastIndex < 0) return false
        val backStackEntry = childFragmentManager.getBackStackEntryAt(lastIndex)
        val tag = backStackEntry.name
        val topFragment: Fragment? = childFragmentManager.findFragmentByTag(tag)

        // A nested profile is unwound from its own child stack first. Example: the nested profile
        // holds [feedA, feedB]; feedB is popped, and feedA resumes playback when it is a
        // FeedProfileFragment or a FeedLoopFragment.
        if (topFragment is NewProfileFragment || topFragment is BrandProfileFragment) {
            // This local shadows the fragment's own manager, which is why the code below uses
            // this.childFragmentManager to reach the outer stack.
            val childFragmentManager = topFragment.childFragmentManager
            val profileCount = childFragmentManager.backStackEntryCount

            if (profileCount > 0) {
                if (profileCount > 1) {
                    val previousEntry = childFragmentManager.getBackStackEntryAt(profileCount - 2)
                    val previousTag = previousEntry.name
                    val previousFragment = childFragmentManager.findFragmentByTag(previousTag)
                    childFragmentManager.popBackStackImmediate()
                    when (previousFragment) {
                        is FeedProfileFragment -> {
                            previousFragment.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                        }

                        is NewProfileFragment, is BrandProfileFragment -> {
                            // Do nothing
                        }

                        is FeedLoopFragment -> {
                            previousFragment.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                        }

                    }
                } else {
                    childFragmentManager.popBackStackImmediate()
                }
                return false
            } else if (lastIndex > 0) {
                val transaction = this.childFragmentManager.getBackStackEntryAt(lastIndex - 1)
                val transactionTag = transaction.name
                val previousFragment = this.childFragmentManager.findFragmentByTag(transactionTag)
                this.childFragmentManager.popBackStackImmediate()
                when (previousFragment) {
                    is FeedProfileFragment -> {
                        previousFragment.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                    }

                    is NewProfileFragment, is BrandProfileFragment -> {
                        // Do nothing
                    }

                    is FeedLoopFragment -> {
                        previousFragment.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                    }

                }
            } else {
                this.childFragmentManager.popBackStackImmediate()
            }

        } else if (topFragment is FeedProfileFragment) {
            // popBackStackImmediate throws after the state is saved, so in that case the pop is
            // retried on the main thread after 200 ms.
            if (!childFragmentManager.isStateSaved) {
                childFragmentManager.popBackStackImmediate()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    childFragmentManager.popBackStackImmediate()
                }, 200)
            }
            return false
        } else if (topFragment is FeedLoopFragment && lastIndex > 0) {
            val previousBackEntry = childFragmentManager.getBackStackEntryAt(lastIndex - 1)
            val previousTag = previousBackEntry.name
            val previousFragment = childFragmentManager.findFragmentByTag(previousTag)
            childFragmentManager.popBackStackImmediate()

            when (previousFragment) {
                is FeedProfileFragment -> {
                    previousFragment.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                    return false
                }

                is NewProfileFragment, is BrandProfileFragment -> {
                    return false
                }

                else -> {
                    return true
                }
            }
        } else {
            return true
        }

        return false
    }

    /**
     * Pull to refresh reloads the profile and the content list. Unlike refreshProfile, it skips
     * the login check, the notification count and updateView.
     */
    override fun onRefresh() {
        fetchProfileInfo()
        if (::profileFragment.isInitialized) {
            profileFragment.refresh()
        }
    }

    /**
     * Created in initViews inside a try block, so callers test isInitialized before using it.
     */
    private lateinit var profileFragment: ProfileContentFragment

    /**
     * Looks up the views that later code keeps in fields and adds the content fragment to
     * flContainer. The user's own profile uses the stored "genu_user" id and another user's
     * profile uses the argument id. A failure while adding the fragment is only printed, and
     * profileFragment then stays uninitialized.
     */
    private fun initViews(view: View) {
        llProfile = view.findViewById(R.id.llProfile)
        val llNoVideoPublished: ConstraintLayout = view.findViewById(R.id.llNoVideoPublished)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        tvNotificationCount = view.findViewById(R.id.tvNotificationCount)
        llNotificationCount = view.findViewById(R.id.llNotificationCount)
        try {
            val storedUserId = SharedPrefUtils.getStringPreference(activity, "genu_user")

            val fragmentManager: FragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            profileFragment = if(isMyProfile){
                ProfileContentFragment.newInstance(storedUserId)
            }else{
                ProfileContentFragment.newInstance(userId)
            }
            fragmentTransaction.add(binding.flContainer.id, profileFragment)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        swipeRefreshLayout.setColorSchemeResources(
            CoreR.color.primaryMain,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
        // Example: -120 disables pull to refresh, so a downward drag expands the bar instead of
        // starting a reload.
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            swipeRefreshLayout.isEnabled = verticalOffset >= 0
        }
    }

    /**
     * Runs its checks only for the user's own profile after it has been drawn. In the base feed
     * activity it stops when no navigator exists or when the navigator's current tab index is not
     * 3, and it does nothing more while paused.
     */
    private fun redirectToProfileTabIfNeeded() {
        if (isMyProfile && !TextUtils.isEmpty(binding.llProfileBasicDetails.tvUserName.text)) {
            if (Utility.isBaseFeedActivtyContext(activity)) {
                val appNavigator = NavigatorRegistry.getAppNavigator() ?: return
                if (appNavigator.getCurrentTabIndex(activity) != 3) return
            }
            if (!isPaused) {
                childFragmentManager.backStackEntryCount
            }
        }
    }

    private fun updateProfileDetailsUi() {
        val profileDetailsView = binding.llProfileBasicDetails
        if (name.isEmpty() || bio.isEmpty() || (linkedinId.isEmpty() && twitterId.isEmpty() && instaId.isEmpty() && tiktokId.isEmpty() && youtubeId.isEmpty())) {
            profileDetailsView.btnEditProfile.text =
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_comp_pr)
        } else {
            profileDetailsView.btnEditProfile.text =
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_pf)
        }

        if (!TextUtils.isEmpty(bio)) {
            profileDetailsView.tvBio.visibility = View.VISIBLE
            profileDetailsView.tvBio.text = bio
        } else {
            profileDetailsView.tvBio.visibility = View.GONE
        }

        binding.tvFullName.text = String.format("@%s", nickname)

        if (name.isEmpty()) {
            profileDetailsView.tvUserName.text = String.format("@%s", nickname)
        } else {
            profileDetailsView.tvUserName.text = name
        }

        // The social row hides when no id is set. Otherwise each card's visibility follows its own
        // id, whatever its URL holds.
        if (linkedinId.isEmpty() && twitterId.isEmpty() && instaId.isEmpty() && tiktokId.isEmpty() && youtubeId.isEmpty()) {
            profileDetailsView.llSocialProfiles.visibility = View.GONE
        } else {
            profileDetailsView.llSocialProfiles.visibility = View.VISIBLE
            if (linkedinId.isEmpty()) {
                profileDetailsView.cardLinkedIn.visibility = View.GONE
            } else {
                profileDetailsView.cardLinkedIn.visibility = View.VISIBLE
            }

            if (twitterId.isEmpty()) {
                profileDetailsView.cardTwitter.visibility = View.GONE
            } else {
                profileDetailsView.cardTwitter.visibility = View.VISIBLE
            }

            if (instaId.isEmpty()) {
                profileDetailsView.cardInstagram.visibility = View.GONE
            } else {
                profileDetailsView.cardInstagram.visibility = View.VISIBLE
            }

            if (tiktokId.isEmpty()) {
                profileDetailsView.cardTiktok.visibility = View.GONE
            } else {
                profileDetailsView.cardTiktok.visibility = View.VISIBLE
            }

            if (youtubeId.isEmpty()) {
                profileDetailsView.cardYoutube.visibility = View.GONE
            } else {
                profileDetailsView.cardYoutube.visibility = View.VISIBLE
            }
        }

        // Any exception from the picture view is logged so that the rest of the redraw still
        // finishes.
        try {
            profileDetailsView.llDp.setDpWithImage(
                activity,
                isAvatar,
                profileImage,
                "",
                false
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
        redirectToProfileTabIfNeeded()
    }

    /**
     * Loads only for a logged-in user: the profile, the notification count for the user's own
     * profile in the base feed, and the content list. updateView always runs, even when logged
     * out.
     */
    fun refreshProfile() {
        if (Utility.isLoggedIn(activity)) {
            fetchProfileInfo()
            if (isMyProfile) {
                if (Utility.isBaseFeedActivtyContext(activity)) {
                    fetchNotificationCount()
                }
            }
            if (::profileFragment.isInitialized) {
                profileFragment.refresh()
            }
        }
        updateView()
    }

    /**
     * The user's own profile inside the base feed activity shows the menu and notifications and
     * hides back. In any other host, or with no navigator, it shows back only. Edit and share
     * appear only on the user's own profile, and "more options" and the wallet only on the right
     * side of that split; the wallet also needs WalletManager to report it enabled and shows 0.0
     * when there is no wallet model.
     */
    fun updateHeaderActions() {
        if (isMyProfile) {
            if (NavigatorRegistry.getAppNavigator() != null) {
                if (Utility.isBaseFeedActivtyContext(requireActivity())) {
                    binding.ivBack.visibility = View.GONE
                    binding.ivHamburgerMenu.visibility = View.VISIBLE
                    binding.llNotifications.visibility = View.VISIBLE
                } else {
                    binding.ivBack.visibility = View.VISIBLE
                    binding.ivHamburgerMenu.visibility = View.GONE
                    binding.llNotifications.visibility = View.GONE
                }
            } else {
                binding.ivBack.visibility = View.VISIBLE
                binding.ivHamburgerMenu.visibility = View.GONE
                binding.llNotifications.visibility = View.GONE
            }
            binding.llProfileBasicDetails.llEditProfile.visibility = View.VISIBLE
            binding.llProfileBasicDetails.llShareProfile.visibility = View.VISIBLE
            binding.ivMoreOptions.visibility = View.GONE
            val walletManager = WalletManager

            if (walletManager.isWalletEnabled()) {
                binding.cvWallet.visibility = View.VISIBLE
                val walletModel = walletManager.getWalletModel()
                binding.tvWalletAmount.text = Utility.formatBalance(walletModel?.currentBalance ?: 0.0)
            }
        } else {
            binding.llNotifications.visibility = View.GONE
            binding.ivHamburgerMenu.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            binding.llProfileBasicDetails.llEditProfile.visibility = View.GONE
            binding.llProfileBasicDetails.llShareProfile.visibility = View.GONE
            binding.ivMoreOptions.visibility = View.VISIBLE
            binding.cvWallet.visibility = View.GONE

        }
    }

    /**
     * Shows the confirmation dialog for blocking the user
     */
    fun showBlockUserDialog() {
        dialogBlockUser = Dialog(activity)
        dialogBlockUser.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBlockUser.setContentView(CoreR.layout.common_simple_dialog_new)
        dialogBlockUser.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
        dialogBlockUser.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        dialogBlockUser.show()
        val title = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_title)
        val msg = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_message)
        val pos = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val neg = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_btn_yes)

        val membersModel = MembersModel()
        var pnick = nickname
        if (pnick.isEmpty()) pnick = "user"
        membersModel.setNickname(pnick)
        title.text =
            LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.bl_us_q, arrayOf(membersModel))
        msg.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.bl_u_pp_t1)
        neg.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_bl)
        pos.setOnClickListener { dialogBlockUser.dismiss() }
        neg.setOnClickListener {
            dialogBlockUser.dismiss()
            trackProfileEvent("User Blocked", "")
            if (Utility.isNetworkAvailable(activity)) {
                callBlockUserApi()
            } else {
                Utility.showToast(
                    activity,
                    "Uh-oh. We can't connect to your internet. Please check your internet and try again."
                )
            }
        }
    }

    /**
     * Same layout and block action as showBlockUserDialog, but the name comes from the displayed
     * tvUserName, which may be the full name rather than the nickname, with "User" used when it is
     * empty.
     */
    fun showBlockAfterReportDialog() {
        dialogBlockUserAfterReport = Dialog(activity)
        dialogBlockUserAfterReport.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBlockUserAfterReport.setContentView(CoreR.layout.common_simple_dialog_new)
        dialogBlockUserAfterReport.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
        dialogBlockUserAfterReport.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        dialogBlockUserAfterReport.show()
        val title = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_title)
        val msg = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_message)
        val pos = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val neg = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_btn_yes)

        title.text =
            LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.u_repd)
        val membersModel = MembersModel()
        var pnick: String = binding.llProfileBasicDetails.tvUserName.getText().toString()
        if (pnick.isEmpty()) pnick = "User"
        membersModel.setNickname(pnick)
        msg.text = LanguageManager.getStringFromKeyResourceId(
            resources,
            CoreR.string.repd_suc,
            arrayOf(membersModel)
        )
        neg.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_bl)
        pos.setOnClickListener { dialogBlockUserAfterReport.dismiss() }
        neg.setOnClickListener {
            dialogBlockUserAfterReport.dismiss()
            trackProfileEvent("User Blocked", "")
            if (Utility.isNetworkAvailable(activity)) {
                callBlockUserApi()
            } else {
                Utility.showToast(
                    activity,
                    "Uh-oh. We can't connect to your internet. Please check your internet and try again."
                )
            }
        }
    }

    /**
     * POSTs an empty JSON object to users/flag with the profile's id, through its own listener, so
     * the fragment's onSuccess never sees this response. Setting url here means a profile/info
     * response that arrives afterwards is not parsed until fetchProfileInfo runs again. On success
     * it asks FeedActivity to reload app settings and then closes the profile; on failure it only
     * shows a toast.
     */
    fun callBlockUserApi() {
        url = "users/flag/$userId"
        val profileObj = JSONObject()
        BaseAPIService(
            activity,
            url,
            JsonRequestBodyUtil.toRequestBody(profileObj, "toString(...)"),
            true, object : ResponseListener {
                override fun onSuccess(response: String) {
                    trackProfileEvent("User Blocked Success", "")
                    Utility.showToast(
                        activity,
                        LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.bl_suc)
                    )
                    if (context is FeedActivity) {
                        (context as FeedActivity).appSettingFetchComplete()
                    }
                    closeProfileAfterBlock((activity as? FeedActivity)?.mPreviousFragment is FeedProfileFragment
                    )
                }

                override fun onFailure(error: String?) {
                    Utility.showToast(
                        activity,
                        LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.fail_bl_user)
                    )
                }
            },
            "POST",
            true
        )
    }

    /**
     * Sends back navigation to each host's own handler; other hosts use the plain activity back.
     */
    fun goBack() {
        if (activity is FeedActivity) {
            (activity as FeedActivity).onBackPressed()
        } else if (activity is ViewProfileActivity) {
            (activity as ViewProfileActivity).backManage()
        } else {
            activity.onBackPressed()
        }
    }

    /**
     * Fills the standard properties for another user's profile; the reason is added only when it
     * is non-empty, so the empty strings passed by most callers leave it out.
     */
    private fun trackProfileEvent(event: String, reason: String?) {
        val properties = Properties()
        properties.put("content_id", userId)
        properties.put("content_category", "profile")
        properties.put("event_record_screen", "other_profile")
        properties.put("event_target_screen", "none")
        if (!TextUtils.isEmpty(reason)) {
            properties.put("reason", reason)
        }
        GenuInApplication.getInstance()?.sendEventLogs(requireContext(), event, properties)
    }

    /**
     * The reason sent with the report is the text of the checked radio button. After Continue, the
     * sheet closes and the block-after-report dialog opens. A cancel by back or outside tap logs
     * "Report User Closed"; dismissing through Continue does not.
     */
    private fun showReportUserSheet() {
        bottomSheetView =
            layoutInflater.inflate(R.layout.bottom_sheet_report_profile, null)

        val radioGroup = bottomSheetView.findViewById<RadioGroup>(R.id.radioGroup)
        val btn = bottomSheetView.findViewById<Button>(R.id.btnContinue)

        btn.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialogReport.dismiss()
            val selectedId = radioGroup.checkedRadioButtonId
            val selectedRadioButton = bottomSheetView.findViewById<RadioButton>(selectedId)
            trackProfileEvent("User Reported", selectedRadioButton.text.toString())
            showBlockAfterReportDialog()
        }

        bottomSheetDialogReport = BottomSheetDialog(activity, CoreR.style.AppBottomSheetDialogTheme)
        bottomSheetDialogReport.setContentView(bottomSheetView)
        bottomSheetDialogReport.setCancelable(true)
        bottomSheetDialogReport.setOnCancelListener {
            trackProfileEvent("Report User Closed", "")
        }
        bottomSheetDialogReport.show()
    }

    /**
     * API to get notification count
     */
    fun fetchNotificationCount() {
        try {
            BaseAPIService(activity, "notification_count",
                null, true, NotificationCountListener(this), "GET", false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a bottom sheet menu with options: "Settings" and "Invite a friend".
     * - Settings: Opens the SettingsNewActivity.
     * - Invite a friend: Opens the invite contacts flow.
     */
    private fun showProfileOptionsSheet() {
        // A local dialog that shadows the bottomSheetDialog field, so this menu never replaces the
        // "more options" sheet.
        val bottomSheetDialog = BottomSheetDialog(activity, CoreR.style.AppBottomSheetDialogTheme)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_profile_options, null)

        val settings = sheetView.findViewById<CustomLinearLayout>(R.id.llSettings)
        val inviteFriend = sheetView.findViewById<CustomLinearLayout>(R.id.llInviteFriend)

        settings.setOnClickListener {
            bottomSheetDialog.dismiss()
            AppCompatEmbedActivity.startActivity(
                this,
                Intent(getActivity(), SettingsNewActivity::class.java),
                true
            )
            activity.overridePendingTransition(CoreR.anim.slide_in_up, CoreR.anim.slide_out_up)
            val segmentProperty = HashMap<String, String>()
            segmentProperty["event_record_screen"] = "profile"
            segmentProperty["event_target_screen"] = "settings"
            val properties = Properties()
            properties.putAll(segmentProperty)
            GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Settings Clicked", properties)
        }

        inviteFriend.setOnClickListener {
            // When the app does not declare READ_CONTACTS, the feature is shown as coming soon and
            // the sheet stays open.
            if(! Utility.checkPermissionDeclared(activity, Manifest.permission.READ_CONTACTS)){
                Utility.showFeatureComingSoonToast(activity)
                return@setOnClickListener
            }
            bottomSheetDialog.dismiss()
            // Handle invite friend action
            openInviteContacts()
            val screen = if (isMyProfile) "profile" else "other_profile"
            val properties = Properties()
            properties.put("event_record_screen", screen)
            properties.put("event_target_screen", "contact")
            GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Invite Contacts Clicked", properties)
        }

        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
    }

    /**
     * opens  the invite contacts screen
     */
    fun openInviteContacts() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        } else {
            val cls = GenuinClassResolver.getGenuinActivityClass("InviteContactsActivity")
            cls?.let { activityClass ->
                val intent = Intent(activity, activityClass)
                AppCompatEmbedActivity.startActivity(activity, intent, true)
                activity.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
            }
        }
    }

    /**
     * Api to get Profile Details
     */
    private fun fetchProfileInfo() {
        url = "profile/info"
        var userId = SharedPrefUtils.getStringPreference(activity, "genu_user")
        try {
            if (Utility.isNetworkAvailable(activity)) {
                val profileObj = JSONObject()
                if (!isMyProfile) userId = this.userId
                profileObj.put("user_id", userId)
                val json = profileObj.toString()
                BaseAPIService(
                    activity,
                    url,
                    Utility.getRequestBody(json),
                    true,
                    this,
                    "GO_POST",
                    false
                )
            }
        } catch (e: Exception) {
            swipeRefreshLayout.isRefreshing = false
            Utility.showLogException(e)
        }
    }

    /**
     * Needs a loaded nickname, so taps before the first profile response do nothing. An empty
     * userId falls back to the stored id, and brand_id is always 0 for a user profile.
     */
    private fun openCommunities() {
        if (TextUtils.isEmpty(nickname)) {
            return
        }
        val intent = Intent(activity, ProfileCommunitiesActivity::class.java)
        intent.putExtra("isMyProfile", isMyProfile)
        var storedUserId = userId
        if (TextUtils.isEmpty(userId)) {
            storedUserId =
                SharedPrefUtils.getStringPreference(activity, "genu_user")
        }
        intent.putExtra("user_id", storedUserId)
        intent.putExtra("username", nickname)
        intent.putExtra("brand_id", 0)
        AppCompatEmbedActivity.startActivity(activity, intent, true)
        activity.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
    }

    /**
     * Opens the profile feed
     *
     * @param messageId - message id(video id) for showing the initial video
     * @param isCommentOpen - if need to show comment after open profile feed
     */
    fun visitProfileFeed(pageSession: String, messageId: String?, isCommentOpen: Boolean = false) {
        if (TextUtils.isEmpty(messageId)) return

        val currentTab = if (activity is ViewProfileActivity) 2 else {
            NavigatorRegistry.getAppNavigator()?.getCurrentTabIndex(activity) ?: 0
        }
        val fragmentManager: FragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.setCustomAnimations(
            CoreR.anim.slide_in_right,
            CoreR.anim.slide_out_left,
            CoreR.anim.slide_in_left,
            CoreR.anim.slide_out_right
        )

        // Uses the stored signed-in id when no profile id was passed; if that is also null,
        // nothing is added.
        val profileId = if (TextUtils.isEmpty(userId)) {
            SharedPrefUtils.getStringPreference(activity, "genu_user")
        } else {
            userId
        }
        val fragment = if (profileId != null) {
            FeedProfileFragment.newInstance(
                    messageId!!,
                    nickname,
                    profileId,
                    isCommentOpen,
                    currentTab,
                    pageSession = pageSession)
        } else {
            null
        }
        if (fragment != null) {
            fragmentTransaction.add(R.id.child_fragment_container, fragment, "feed2")
            fragmentTransaction.addToBackStack("feed2")
            fragmentTransaction.commit()
        }
    }

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    companion object {
        val ARG_PARAM1 = "param1"
        val ARG_PARAM2 = "param2"
        val ARG_PARAM3 = "param3"

        /**
         * Packs the flag, user id and tab into arguments so they survive recreation. onCreate
         * needs a non-null userId, so callers opening their own profile should pass an empty
         * string, not null.
         */
        fun newInstance(
            myProfile: Boolean,
            userId: String?,
            currentTab: Int
        ): NewProfileFragment {
            val fragment = NewProfileFragment()
            val args = Bundle()
            args.putBoolean(ARG_PARAM1, myProfile)
            args.putString(ARG_PARAM2, userId)
            args.putInt(ARG_PARAM3, currentTab)
            fragment.arguments = args
            return fragment
        }
    }
}
