/*
 * Shows a brand's profile screen with header details, counts, social links and an embedded content
 * list. The owner can open settings, notifications and invites from it; other viewers can share,
 * report or block. onCreate reads the arguments built by newInstance and settles isMyProfile, and
 * onViewCreated binds the views, adds a ProfileContentFragment child and routes every tap to
 * onClick. Loading starts in loadProfileIfLoggedIn or onRefresh and goes through fetchProfileInfo;
 * the JSON answer lands in onSuccess, which fills the profile fields, calls updateProfileViews
 * and, for the owner, writes the result back to the "user_object" preference. apiUrl is shared
 * state, so a profile answer that arrives after apiUrl has changed is not applied. Opening a post
 * pushes a FeedProfileFragment onto the child back stack, and manageBackPress pops that stack and
 * resumes the video fragment that comes back into view.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.GenuinClassResolver
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.model.NewProfileModel
import com.lanmedor.ui.data.viewmodel.SwitchProfileManager
import com.lanmedor.ui.databinding.FragmentBrandProfileBinding
import com.lanmedor.ui.ui.activity.CreateCommunityActivity
import com.lanmedor.ui.ui.activity.DisplayPictureActivity
import com.lanmedor.ui.ui.activity.EditProfileActivity
import com.lanmedor.ui.ui.activity.NotificationActivity
import com.lanmedor.ui.ui.activity.ProfileCommunitiesActivity
import com.lanmedor.ui.ui.activity.SettingsNewActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

class BrandProfileFragment : Fragment(), View.OnClickListener, ResponseListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access assumes the view
     * exists, so those methods may only run between those two callbacks; onSuccess checks for null
     * before using it.
     */
    private var binding: FragmentBrandProfileBinding? = null
    /**
     * Host activity, assigned in onCreate. Every method that reads it, including the lazy
     * notificationAnimation, needs onCreate to have run first.
     */
    private lateinit var context: FragmentActivity
    /**
     * Starts from the argument and can later switch to true, either in onCreate (the brand id
     * matches) or in updateView (the user id matches). It decides the toolbar layout, the brand id
     * sent with requests, and whether a response is cached to preferences.
     */
    private var isMyProfile: Boolean = false
    /**
     * Id of the profile owner from the arguments. It may be null or empty for the owner's own tab;
     * in that case several methods fall back to the stored "genu_user" id.
     */
    private var userId: String? = null
    /**
     * Last parsed "data" object of a profile/info response, null until the first success. The
     * brand URL card and openCommunities dereference it with !!.
     */
    private var profileData: NewProfileModel? = null
    lateinit var tvNotificationCount: TextView
    lateinit var llNotificationCount: LinearLayout
    /**
     * Endpoint of the last request this fragment started. onSuccess acts only while it equals
     * "profile/info", and callBlockUserApi overwrites it.
     */
    private var apiUrl: String = ""
    /**
     * These strings mirror the shown profile and are filled from the stored user object or from a
     * response. An empty string means the value is absent, and updateProfileViews hides the
     * matching view.
     */
    private var profileImage: String = ""
    private var isAvatar: Boolean = false
    private var shareUrl: String = ""
    private var bio: String = ""
    private var displayName: String = ""
    private var nickname: String = ""
    /**
     * Each social card opens the url and id fields joined without a separator. For example,
     * twitterUrl "base/" and twitterId "name" open "base/name".
     */
    private var linkedinUrl: String = ""
    private var linkedinId: String = ""
    private var twitterUrl: String = ""
    private var twitterId: String = ""
    private var instaUrl: String = ""
    private var instaId: String = ""
    private var tiktokUrl: String = ""
    private var tiktokId: String = ""
    private var youtubeUrl: String = ""
    private var youtubeId: String = ""
    private lateinit var llProfile: LinearLayout
    /**
     * True from onPause until the next onResume.
     */
    var isPaused: Boolean = false
    /**
     * Incremented by showNotificationCount and passed to NotificationActivity as the "count"
     * extra.
     */
    var notificationCount: Long = 0
    var isRedirectToProfileTab: Boolean = false
    /**
     * Registered by registerActivityCallBack from onViewCreated. requestContactsPermission
     * dereferences it with !!, so it must run after the view is created.
     */
    private var permissionResultLauncher: ActivityResultLauncher<String>? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var appBarLayout: com.google.android.material.appbar.AppBarLayout
    /**
     * Shared by openBottomSheetDialog and showReportDialog, and each call overwrites it. The
     * report sheet's Continue listener looks up the chosen radio button through this field at tap
     * time.
     */
    lateinit var bottomSheetView: View
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var bottomSheetDialogReport: BottomSheetDialog
    private lateinit var dialogBlockUser: Dialog
    private lateinit var dialogBlockUserAfterReport: Dialog
    var isDataDogLogged: Boolean = false
    /**
     * Used as the start time of the latency log that checkForAPIResponse sends.
     */
    var startMillis: Long = 0
    /**
     * Child list added in bindViews. It is refreshed together with the profile and scrolled by
     * scrollToTop.
     */
    private var profileContentFragment: ProfileContentFragment? = null
    /**
     * Taken from the arguments and then replaced by each profile/info response, possibly with
     * null. It supplies the brand id for requests and lists, the badge, the logo in the community
     * prompt and the name in the error dialogs.
     */
    var brand: BrandModel? = null
    /**
     * Chooses the close icon over the back icon for another viewer's profile.
     */
    var isFromDeepLink = false
    /**
     * Read once by showCreateCommunityPrompt, which clears it before showing the sheet, so the
     * prompt appears at most once per fragment instance.
     */
    var shouldShowCreateCommunityPrompt = false

    /**
     * Lazy, so loading happens on first use, after onCreate has assigned context;
     * showNotificationCount reuses the same instance on every blink.
     */
    val notificationAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            CoreR.anim.blink
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches yield the same activity object; the !! throws if the fragment is not
        // attached.
        context = if (activity is ViewProfileActivity) (activity as ViewProfileActivity) else activity!!
        if (arguments != null) {
            // Keys come from the companion constants; newInstance always writes the first five,
            // and a missing key reads as false or null.
            isMyProfile = requireArguments().getBoolean(ARG_PARAM1)
            userId = requireArguments().getString(ARG_PARAM2)
            requireArguments().getInt(ARG_PARAM3)
            isFromDeepLink = requireArguments().getBoolean(ARG_DEEP_LINK)
            shouldShowCreateCommunityPrompt = requireArguments().getBoolean(ARG_COMMUNITY_CREATE_PROMPT)
            // The brand is optional. From API 33 the typed getSerializable overload is used; older
            // releases use the deprecated untyped one with a cast.
            if (arguments?.containsKey(ARG_BRAND) == true) {
                brand = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getSerializable(ARG_BRAND, BrandModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    requireArguments().getSerializable(ARG_BRAND) as BrandModel?
                }
            }
            // For another viewer's brand, ownership is detected by brand id. For example, a
            // logged-in brand id of 42 and a brand.brandId of 42 make isMyProfile true. The status
            // bar colour is changed before the check, whatever its result.
            if (isMyProfile.not() && brand != null) {
                Utility.changeWindowStatusBarColor(context, CoreR.color.colorWhite)
                isMyProfile = Utility.getLoggedInBrandId(context) == brand?.brandId
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as fragments require; the root becomes the
        // fragment's view.
        binding = FragmentBrandProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment instance stays on
        // a back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews has to run first because it assigns the lateinit swipeRefreshLayout used
        // below. updateToolbarVisibility relies on the isMyProfile value settled in onCreate.
        bindViews(view)
        updateToolbarVisibility()

        binding!!.ivBack.setOnClickListener(this)
        binding!!.ivClose.setOnClickListener(this)
        binding!!.ivHamburgerMenu.setOnClickListener(this)
        binding!!.llNotifications.setOnClickListener(this)
        binding!!.ivMoreOptions.setOnClickListener(this)
        binding!!.tbSwitchProfile.setOnClickListener(this)
        // All these views share the single onClick below, which switches on the view id.
        binding!!.llBrandBasicDetails.llDp.setOnClickListener(this)
        binding!!.llBrandBasicDetails.llEditProfile.setOnClickListener(this)
        binding!!.llBrandBasicDetails.cardLinkedIn.setOnClickListener(this)
        binding!!.llBrandBasicDetails.cardTwitter.setOnClickListener(this)
        binding!!.llBrandBasicDetails.cardInstagram.setOnClickListener(this)
        binding!!.llBrandBasicDetails.cardTiktok.setOnClickListener(this)
        binding!!.llBrandBasicDetails.cardYoutube.setOnClickListener(this)
        binding!!.llBrandBasicDetails.cardBrandUrl.setOnClickListener(this)
        binding!!.llBrandBasicDetails.tvCommunities.setOnClickListener(this)
        binding!!.llBrandBasicDetails.tvCommunityCountLabel.setOnClickListener(this)
        binding!!.llBrandBasicDetails.llShareProfile.setOnClickListener(this)
        binding!!.fragmentFeedNoInternet.btntryAgain.setOnClickListener(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        // registerForActivityResult must be called before the fragment reaches STARTED;
        // onViewCreated meets that.
        registerActivityCallBack()
    }

    /**
     * Runs only for the owner's own profile. It reloads the fields from the JSON that onSuccess
     * stores under "user_object" and redraws; shareUrl and brand are left as they were. The
     * preference must hold a parsable user object.
     */
    fun updateUserProfile() {
        if (isMyProfile) {
            val userPref = SharedPrefUtils.getStringPreference(context, "user_object")
            val userModel = Gson().fromJson(userPref, UserModel::class.java)
            displayName = userModel.name ?: ""
            bio = userModel.bio ?: ""
            nickname = userModel.nickname ?: ""
            profileImage = userModel.profileImage ?: ""
            val profileImageL: String = userModel.profileImageL ?: ""
            val profileImageS: String = userModel.profileImageS ?: ""
            val profileImageM: String = userModel.profileImageM ?: ""
            isAvatar = userModel.isAvatar ?: false
            try {
                linkedinId = userModel.linkedinId ?: ""
                linkedinUrl = userModel.linkedinUrl ?: ""
                twitterId = userModel.twitterId ?: ""
                twitterUrl = userModel.twitterUrl ?: ""
                instaId = userModel.instaId ?: ""
                instaUrl = userModel.instaUrl ?: ""
                tiktokId = userModel.tiktokId ?: ""
                tiktokUrl = userModel.tiktokUrl ?: ""
                youtubeId = userModel.youtubeId ?: ""
                youtubeUrl = userModel.youtubeUrl ?: ""
            }catch (ex: Exception) {
                Utility.showLogException(ex)
            }

            updateProfileViews()
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // An empty name means no profile has been drawn yet, so loading happens on the first
        // resume and on any resume before a successful response; later resumes keep the shown
        // data.
        if (binding!!.llBrandBasicDetails.tvUserName.text.toString().isEmpty()) {
            loadProfileIfLoggedIn()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    fun updateView() {
        llProfile.visibility = View.VISIBLE
        // Second ownership check, by user id. The stored "genu_user" id is compared with userId
        // ignoring case, so "Abc" matches "abc"; on a match the toolbar is redrawn for the owner.
        if (isMyProfile.not() && !TextUtils.isEmpty(userId)) {
            val genuId = SharedPrefUtils.getStringPreference(context, "genu_user")
            if (genuId.equals(userId, true)) {
                isMyProfile = true
                updateToolbarVisibility()
            }
        }
    }

    /**
     * If nothing is drawn yet, this loads the profile. Otherwise, for the owner inside the base
     * feed activity, it refreshes the notification count and sends a latency log measured from
     * startMillis.
     */
    fun checkForAPIResponse() {
        if (TextUtils.isEmpty(binding!!.llBrandBasicDetails.tvUserName.text)) {
            loadProfileIfLoggedIn()
        } else if (isMyProfile) {
            if (Utility.isBaseFeedActivtyContext(context)) {
                fetchNotificationCount()
                Utility.sendDataDogLatencyLogs(requireContext(), "Profile Screen Loaded", startMillis)
            }
        }
    }

    /**
     * Each call inflates a new sheet view and a new dialog, so the listeners below are bound to
     * that instance only.
     */
    fun openBottomSheetDialog() {
        bottomSheetView = layoutInflater.inflate(R.layout.alert_more_options_user, null)
        val tvReportUser = bottomSheetView.findViewById<TextView>(R.id.tvReportUser)
        val tvShareThisProfile = bottomSheetView.findViewById<TextView>(R.id.tvShareThisProfile)
        val cardCancel = bottomSheetView.findViewById<CardView>(R.id.cardCancel)
        val llBlockUser = bottomSheetView.findViewById<LinearLayout>(R.id.llBlockUser)
        val viewShareProfile = bottomSheetView.findViewById<View>(R.id.viewShareProfile)
        val viewBlockUser = bottomSheetView.findViewById<View>(R.id.viewBlockUser)

        // When canPerformLockedAction returns false, the block and report rows are hidden; share
        // and cancel stay.
        if (SDKSettings.canPerformLockedAction(context).not()) {
            llBlockUser.visibility = View.GONE
            tvReportUser.visibility = View.GONE
        }

        cardCancel.setOnClickListener {
            // Each listener returns early while isMultipleTimeClicked reports true, so a double
            // tap does not run its action twice.
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "profile")
        }

        tvReportUser.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            trackProfileEvent("Report User Clicked", "")
            showReportDialog()
        }

        llBlockUser.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            trackProfileEvent("Block User Clicked", "")
            showBlockUserDialog()
        }

        tvShareThisProfile.setOnClickListener {
            if (Utility.isMultipleTimeClicked()) return@setOnClickListener
            bottomSheetDialog.dismiss()
            // Sharing needs a shareUrl set by a profile response; before that, the tap only closes
            // the sheet.
            if (!TextUtils.isEmpty(shareUrl)) {
                Utility.shareVideoLink(context, shareUrl, userId, "profile", "brand_profile")
                val props = Properties()
                props.put("event_record_screen", if (isMyProfile) "profile" else "other_profile")
                props.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Profile Shared", props)
            }
        }

        bottomSheetDialog = BottomSheetDialog(context, CoreR.style.BottomSheetDialogStyle)
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.setCancelable(true)
        // dismiss does not fire the cancel listener, so the cancel event is sent once, either by
        // the cancel card or by back and outside taps.
        bottomSheetDialog.setOnCancelListener {
            Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "profile")
        }
        bottomSheetDialog.show()
    }

    /**
     * A block started from the profile feed pops the child stack; any other caller leaves the
     * screen through the host.
     */
    fun closeProfileAfterBlock(isFromProfileFeed: Boolean) {
        if (isFromProfileFeed) {
            this.manageBackPress()
        } else {
            handleBack()
        }
    }

    fun registerActivityCallBack() {
        // On a grant, requestContactsPermission runs again, finds the permission granted and opens
        // the invite screen. On a denial where no rationale should be shown, as after a permanent
        // refusal, a dialog is shown instead.
        permissionResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                requestContactsPermission()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_CONTACTS)) {
                UIUtility.contactPermissionDialog(context)
            }
        }
    }

    /**
     * Each call adds one to the count and blinks the badge. Counts of 10 and above show "9+"; for
     * example, going from 9 to 10 changes the text from "9" to "9+".
     */
    fun showNotificationCount() {
        llNotificationCount.visibility = View.VISIBLE
        notificationCount += 1
        if (notificationCount >= 10) {
            tvNotificationCount.text = "9+"
        } else {
            tvNotificationCount.text = notificationCount.toString()
        }
        llNotificationCount.startAnimation(notificationAnimation)
    }

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        val ARG_PARAM1 = "param1"
        val ARG_PARAM2 = "param2"
        val ARG_PARAM3 = "param3"
        val ARG_BRAND = "brand"
        val ARG_DEEP_LINK = "isFromDeepLink"
        val ARG_COMMUNITY_CREATE_PROMPT = "shouldShowCreateCommunityPrompt"

        @JvmOverloads
        fun newInstance(
            myProfile: Boolean,
            userId: String?,
            currentTab: Int,
            brand: BrandModel? = null,
            isFromDeepLink: Boolean = false,
            shouldShowCreateCommunityPrompt: Boolean = false
        ): BrandProfileFragment {
            val fragment = BrandProfileFragment()
            val args = Bundle()
            args.putBoolean(ARG_PARAM1, myProfile)
            args.putString(ARG_PARAM2, userId)
            args.putInt(ARG_PARAM3, currentTab)
            // The brand key is written only for a non-null brand, which is what onCreate's
            // containsKey check expects.
            if (brand != null) {
                args.putSerializable(ARG_BRAND, brand)
            }
            // These Booleans are stored as Serializable; getBoolean in onCreate reads the boxed
            // value back.
            args.putSerializable(ARG_DEEP_LINK, isFromDeepLink)
            args.putSerializable(ARG_COMMUNITY_CREATE_PROMPT, shouldShowCreateCommunityPrompt)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        // A single guard covers every button routed here: a repeat tap that isMultipleTimeClicked
        // flags does nothing.
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        val props: Properties
        when (v.id) {
            R.id.tbSwitchProfile -> {
                // Profile switching works only inside the base feed activity and only with more
                // than one profile. The current tab index is passed along and defaults to 0 when
                // no navigator is registered.
                if (Utility.isBaseFeedActivtyContext(context)) {
                    if (SwitchProfileManager.isMoreThanOneProfile(context)) {
                        val currPosition = NavigatorRegistry.getAppNavigator()?.getCurrentTabIndex(context) ?: 0
                        SwitchProfileManager.openBottomSheetForSwitchProfile(context, currPosition)
                    }
                }
            }

            R.id.tvCommunities -> {
                openCommunities()
            }

            R.id.tvCommunityCountLabel -> {
                openCommunities()
            }

            R.id.ivHamburgerMenu -> showProfileOptionsSheet()
            // The full-size picture opens only when an image is known, with a shared-element
            // transition from rlProfilePicView named "dpView". The click event is logged either
            // way.
            R.id.llDp -> {
                if (!TextUtils.isEmpty(profileImage)) {
                    val intent = Intent(context, DisplayPictureActivity::class.java)
                    intent.putExtra("profile_image", profileImage)
                    intent.putExtra("is_anim", isAvatar)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context, binding!!.llBrandBasicDetails.rlProfilePicView, "dpView"
                    )
                    startActivity(intent, options.toBundle())
                }
                props = Properties()
                props.put("event_record_screen", if (isMyProfile) "profile" else "other_profile")
                props.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Profile Image Clicked", props)
            }

            R.id.llEditProfile -> {
                AppCompatEmbedActivity.startActivity(
                    this,
                    Intent(getActivity(), EditProfileActivity::class.java),
                    true
                )
                // The slide animation replaces the default transition of the activity just
                // started.
                context.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)

                props = Properties()
                props.put("event_record_screen", "profile")
                props.put("event_target_screen", "edit_profile")
                GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Edit Profile Clicked", props)
            }

            R.id.ivMoreOptions -> {
                Utility.sendSegmentMoreOptionClicked(requireContext(),userId, "profile", "other_profile")
                openBottomSheetDialog()
            }

            R.id.llNotifications -> {
                val intent = Intent(getActivity(), NotificationActivity::class.java)
                intent.putExtra("count", notificationCount)
                AppCompatEmbedActivity.startActivity(this, intent, true)
                context.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)

                // The red dot on the feed host is cleared as the notification centre opens.
                if (getActivity() is FeedActivity) {
                    (getActivity() as FeedActivity).hideProfileRedDot()
                }

                props = Properties()
                props.put("event_record_screen", "profile")
                props.put("event_target_screen", "notification")
                GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Notification Centre Clicked", props)
            }

            R.id.ivBack, R.id.ivClose -> handleBack()
            // Retry does something only when the network is back: it hides the offline layout and
            // runs the same path as pull-to-refresh.
            R.id.btntryAgain -> if (Utility.isNetworkAvailable(context)) {
                binding!!.rlNoInternet.visibility = View.GONE
                onRefresh()
            }

            R.id.llShareProfile -> if (!TextUtils.isEmpty(shareUrl)) {
                Utility.shareVideoLink(context, shareUrl, userId, "profile", "brand_profile")
                val props = Properties()
                props.put("event_record_screen", if (isMyProfile) "profile" else "other_profile")
                props.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Profile Shared", props)
            }

            // Opens linkedinUrl followed by linkedinId, the same pattern as the other social
            // cards.
            R.id.cardLinkedIn -> {
                Utility.openExternalLink(requireActivity(), linkedinUrl + linkedinId)
            }

            R.id.cardTwitter -> {
                Utility.openExternalLink(requireActivity(), twitterUrl + twitterId)
            }

            R.id.cardInstagram -> {
                Utility.openExternalLink(requireActivity(), instaUrl + instaId)
            }

            R.id.cardBrandUrl -> {
                // Dereferences profileData, so it needs a profile/info response to have been
                // applied; onSuccess shows this card only for a non-empty brandUrl.
                Utility.openExternalLink(requireActivity(), profileData!!.brand?.brandUrl)
            }

            R.id.cardTiktok -> {
                Utility.openExternalLink(requireActivity(), tiktokUrl + tiktokId)
            }

            R.id.cardYoutube -> {
                Utility.openExternalLink(requireActivity(), youtubeUrl + youtubeId)
            }
        }
    }

    override fun onSuccess(response: String) {
        Utility.printResponseLog(response)
        // The spinner stops for any response, including ones this block ignores.
        swipeRefreshLayout.isRefreshing = false
        // Only the profile/info answer is applied, and only while the view exists; a response
        // after onDestroyView is dropped.
        if (apiUrl == "profile/info" && binding != null) {
            binding!!.llBrandBasicDetails.main.visibility = View.VISIBLE
            binding!!.shimmerProfileDetails.visibility = View.GONE

            // getJSONObject throws when "data" is absent, so a body without it aborts the callback
            // before any field changes.
            val `object` = JSONObject(response)
            val dataObj = `object`.getJSONObject("data")
            val gson = Gson()
            profileData = gson.fromJson(dataObj.toString(), NewProfileModel::class.java)

            val llBrandBasicDetails = binding!!.llBrandBasicDetails

            if (!TextUtils.isEmpty(profileData!!.brand?.brandUrl)) {
                llBrandBasicDetails.cardBrandUrl.visibility = View.VISIBLE
                llBrandBasicDetails.tvBrandUrl.text = profileData!!.brand?.brandUrl
            } else {
                llBrandBasicDetails.cardBrandUrl.visibility = View.GONE
            }

            // views arrives as a string and is parsed with toLong, which throws on non-numeric
            // text. The singular label is chosen only when the formatted text is exactly "1".
            if (!TextUtils.isEmpty(profileData!!.brand?.views)) {
                val views = Utility.formatNumber(profileData!!.brand?.views?.toLong() ?: 0L)
                llBrandBasicDetails.tvViews.text = views
                if (views == "1") {
                    llBrandBasicDetails.tvViewCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_s_v1)
                } else {
                    llBrandBasicDetails.tvViewCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_v)
                }
            } else {
                llBrandBasicDetails.tvViews.text = "0"
            }

            // A count of zero shows "0" with the plural label. A null brand fails the == 0 test
            // and is formatted as 0 in the else branch.
            if (profileData!!.brand?.videos == 0) {
                llBrandBasicDetails.tvVideos.text = "0"
                llBrandBasicDetails.tvVideoCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_psts)
            } else {
                val posts = Utility.formatNumber(profileData!!.brand?.videos ?: 0)
                llBrandBasicDetails.tvVideos.text = posts
                if (posts == "1") {
                    llBrandBasicDetails.tvVideoCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_post)
                } else {
                    llBrandBasicDetails.tvVideoCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_psts)
                }
            }

            // In the zero case, only the number is set and the label keeps its previous text.
            if (profileData!!.brand?.noOfCommunities == 0) {
                llBrandBasicDetails.tvCommunities.text = "0"
            } else {
                val communities = Utility.formatNumber(profileData!!.brand?.noOfCommunities ?: 0)
                llBrandBasicDetails.tvCommunities.text = communities
                if (communities == "1") {
                    llBrandBasicDetails.tvCommunityCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_com)
                } else {
                    llBrandBasicDetails.tvCommunityCountLabel.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_coms)
                }
            }

            // The response's brand replaces the argument brand, so later brand id lookups use the
            // server's copy.
            brand = profileData!!.brand
            displayName = profileData!!.name ?: ""
            bio = profileData!!.bio ?: ""
            nickname = profileData!!.nickname ?: ""
            profileImage = profileData!!.profileImage ?: ""
            isAvatar = profileData!!.isAvatar
            shareUrl = profileData!!.shareUrl ?: ""

            try {
                linkedinId = profileData!!.linkedinId ?: ""
                linkedinUrl = profileData!!.linkedinUrl ?: ""
                twitterId = profileData!!.twitterId ?: ""
                twitterUrl = profileData!!.twitterUrl ?: ""
                instaId = profileData!!.instaId ?: ""
                instaUrl = profileData!!.instaUrl ?: ""
                tiktokId = profileData!!.tiktokId ?: ""
                tiktokUrl = profileData!!.tiktokUrl ?: ""
                youtubeId = profileData!!.youtubeId ?: ""
                youtubeUrl = profileData!!.youtubeUrl ?: ""
            } catch (ex: Exception) {
                Utility.showLogException(ex)
            }

            // Redraws from the fields just assigned, so it must come after them.
            updateProfileViews()

            // For the owner, a fresh UserModel is built from the response and saved as JSON under
            // "user_object", the object that updateUserProfile and showCreateCommunityPrompt read.
            // UserModel fields not set here keep their defaults in the saved copy.
            if (isMyProfile) {
                val gnuid = SharedPrefUtils.getStringPreference(context, "genu_user")
                val userModel = UserModel()
                userModel.name = profileData!!.name
                userModel.nickname = profileData!!.nickname
                userModel.userId = gnuid
                userModel.isAvatar = profileData!!.isAvatar
                userModel.phone = profileData!!.phone
                userModel.profileImage = profileData!!.profileImage
                userModel.profileImageL = profileData!!.profileImageL
                userModel.profileImageM = profileData!!.profileImageM
                userModel.profileImageS = profileData!!.profileImageS
                userModel.shareURL = profileData!!.shareUrl
                userModel.share_qr_code_url = profileData!!.shareQrCodeUrl
                userModel.bio = profileData!!.bio
                userModel.email = profileData!!.email
                userModel.twitterId = profileData!!.twitterId
                userModel.twitterUrl = profileData!!.twitterUrl
                userModel.instaId = profileData!!.instaId
                userModel.instaUrl = profileData!!.instaUrl
                userModel.linkedinId = profileData!!.linkedinId
                userModel.linkedinUrl = profileData!!.linkedinUrl
                userModel.tiktokId = profileData!!.tiktokId
                userModel.tiktokUrl = profileData!!.tiktokUrl
                userModel.youtubeId = profileData!!.youtubeId
                userModel.youtubeUrl = profileData!!.youtubeUrl
                userModel.emailVerified = profileData!!.isEmailVerified
                userModel.marketingSubscription = profileData!!.marketingSubscription
                userModel.isBrandSystemUser = profileData!!.isBrandSystemUser
                userModel.brand = profileData!!.brand
                userModel.birthday = profileData!!.birthday
                // The birthday is stored separately only when non-empty; an empty one leaves the
                // earlier "b_date" in place.
                if (!profileData!!.birthday.isNullOrEmpty()) {
                    SharedPrefUtils.setStringPreference(context, "b_date", profileData!!.birthday)
                }
                val userJson = Gson().toJson(userModel)
                SharedPrefUtils.setStringPreference(context, "user_object", userJson)
                llBrandBasicDetails.flQRCode.visibility = View.GONE

                // The switch arrow shows only when userId is an empty string, not null, and more
                // than one profile exists. For example, userId "" with two profiles shows it;
                // userId null or "x1" hides it.
                if (userId != null && userId!!.isEmpty()) {
                    if (SwitchProfileManager.isMoreThanOneProfile(context)) {
                        binding!!.ivProfileSwitchArrow.visibility = View.VISIBLE
                    } else {
                        binding!!.ivProfileSwitchArrow.visibility = View.GONE
                    }
                } else {
                    binding!!.ivProfileSwitchArrow.visibility = View.GONE
                }
            } else {
                binding!!.ivProfileSwitchArrow.visibility = View.GONE
            }

            // Runs after the fields and the saved user object are current, because the prompt
            // reads brand and "user_object".
            showCreateCommunityPrompt()
        }
    }

    override fun onFailure(error: String?) {
        swipeRefreshLayout.isRefreshing = false
        // Only the exact string "404" shows the toast and leaves the screen; any other error only
        // stops the spinner.
        if (error != null && error.equals("404", false)) {
            val res = context.resources
            Utility.showToast(
                context,
                LanguageManager.getStringFromKeyResourceId(res, CoreR.string.u_n_ava)
            )
            handleBack()
        }
    }

    fun scrollToTop() {
        // Expanding the app bar brings its offset back to 0, which also re-enables pull-to-refresh
        // through the listener set in bindViews.
        appBarLayout.setExpanded(true, true)
        profileContentFragment?.scrollToTop()
    }

    /**
     * Pops one level of the child back stack and restarts video in the fragment that becomes
     * visible. It returns false when the stack is empty, when a FeedProfileFragment was on top, or
     * when a profile fragment or FeedProfileFragment is resumed; it returns true in the remaining
     * FeedLoop case and when the top entry is of any other type without popping. Entries are
     * looked up by back stack name, so they must be added with a name equal to their tag, as
     * visitProfileFeed does with "feed2".
     */
    fun manageBackPress(): Boolean {
        swipeRefreshLayout.isRefreshing = false
        val count = this.childFragmentManager.backStackEntryCount
        if (count - 1 >= 0) {
            val backEntryTag =
                this.childFragmentManager.getBackStackEntryAt(count - 1).name
            val brandProfileFragment = this.childFragmentManager.findFragmentByTag(backEntryTag)
            // A nested profile fragment handles its own child stack first. When that stack holds
            // two or more entries, the one under the top is found before the pop and resumed
            // afterwards; nested profile fragments are left as they are.
            if (brandProfileFragment is NewProfileFragment || brandProfileFragment is BrandProfileFragment) {
                val childFragmentManager = brandProfileFragment.childFragmentManager
                val count2 = childFragmentManager.backStackEntryCount
                if (count2 > 0) {
                    if (count2 > 1) {
                        val backEntryTag2 = childFragmentManager.getBackStackEntryAt(count2 - 2).name
                        val fragmentToResume = childFragmentManager.findFragmentByTag(backEntryTag2)
                        childFragmentManager.popBackStackImmediate()
                        if (fragmentToResume is FeedProfileFragment) {
                            fragmentToResume.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                        } else if (fragmentToResume is NewProfileFragment || fragmentToResume is BrandProfileFragment) {
                        } else if (fragmentToResume is FeedLoopFragment) {
                            fragmentToResume.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                        }
                    } else {
                        childFragmentManager.popBackStackImmediate()
                    }
                } else if (count - 1 > 0) {
                    val backEntryTag2 =
                        this.childFragmentManager.getBackStackEntryAt(count - 2).name
                    val fragmentToResume =
                        this.childFragmentManager.findFragmentByTag(backEntryTag2)
                    this.childFragmentManager.popBackStackImmediate()
                    if (fragmentToResume is FeedProfileFragment) {
                        fragmentToResume.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                    } else if (fragmentToResume is NewProfileFragment || fragmentToResume is BrandProfileFragment) {
                    } else if (fragmentToResume is FeedLoopFragment) {
                        fragmentToResume.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                    }
                } else {
                    this.childFragmentManager.popBackStackImmediate()
                }
            } else if (brandProfileFragment is FeedProfileFragment) {
                // pop after a short delay when the state is already saved
                if (!this.childFragmentManager.isStateSaved) {
                    this.childFragmentManager.popBackStackImmediate()
                } else {
                    // popBackStackImmediate throws once state is saved, so the pop is posted to
                    // the main looper 200 ms later; the method returns false before that pop runs.
                    Handler(Looper.getMainLooper()).postDelayed({
                        this.childFragmentManager.popBackStackImmediate()
                    }, 200)
                }
                return false
            } else if (brandProfileFragment is FeedLoopFragment && count - 1 > 0) {
                val backEntryTag2 = this.childFragmentManager.getBackStackEntryAt(count - 2).name
                val fragmentToResume = this.childFragmentManager.findFragmentByTag(backEntryTag2)
                this.childFragmentManager.popBackStackImmediate()
                if (fragmentToResume is FeedProfileFragment) {
                    fragmentToResume.playCurrentVideo(PlayBackSource.FOREGROUND, true)
                    return false
                } else if (fragmentToResume is NewProfileFragment || fragmentToResume is BrandProfileFragment) {
                    return false
                }
                return true
            } else {
                return true
            }
        } else {
            return false
        }
        return false
    }

    /**
     * Reloads the header data and the embedded list together.
     */
    override fun onRefresh() {
        this.fetchProfileInfo()
        this.profileContentFragment?.refresh()
    }

    fun visitProfileFeed(messageId: String?, isCommentOpen: Boolean = false) {
        // A null or empty message id opens nothing.
        if (TextUtils.isEmpty(messageId)) {
            return
        }
        // Inside ViewProfileActivity the tab index is fixed at 2; otherwise it comes from the
        // navigator, or 0 when none is registered.
        val currTabIndex = if (context is ViewProfileActivity) 2 else
            NavigatorRegistry.getAppNavigator()?.getCurrentTabIndex(context) ?: 0
        val transaction = this.childFragmentManager.beginTransaction()
        val exitAnim = CoreR.anim.slide_out_left
        val enterAnim = CoreR.anim.slide_in_right
        val popExit = CoreR.anim.slide_out_right
        val popEnter = CoreR.anim.slide_in_left
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnter, popExit)
        // Owner id for the feed: userId when non-empty, else the stored "genu_user" for the owner,
        // else "". Only a null stored id leaves username null, and then no fragment is added.
        val username = if (!TextUtils.isEmpty(userId)) {
            userId
        } else {
            if (isMyProfile) SharedPrefUtils.getStringPreference(
                context,
                "genu_user"
            ) else ""
        }
        // Another viewer's profile uses the argument or response brand; the owner uses the
        // logged-in brand id. A null result becomes 0.
        val brandId = if (!isMyProfile) brand?.brandId else Utility.getLoggedInBrandId(context)
        val feedProfileFragment = if (username != null) {
            FeedProfileFragment.newInstance(
                messageId!!,
                nickname,
                username,
                isCommentOpen,
                currTabIndex,
                true,
                brandId ?: 0
            )
        } else {
            null
        }
        if (feedProfileFragment != null) {
            // The feed is added over the profile, not replaced, with tag and back stack name both
            // "feed2", which manageBackPress relies on to find it.
            transaction.add(R.id.child_fragment_container, feedProfileFragment, "feed2")
            transaction.addToBackStack("feed2")
            transaction.commit()
        }
    }

    fun bindViews(view: View) {
        llProfile = view.findViewById(R.id.llProfile)
        val llNoVideoPublished = view.findViewById<ConstraintLayout>(R.id.llNoVideoPublished)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        tvNotificationCount = view.findViewById(R.id.tvNotificationCount)
        llNotificationCount = view.findViewById(R.id.llNotificationCount)
        try {
            // This local userId shadows the field. The owner's list is keyed by the stored
            // "genu_user" id; other profiles use the field via this.userId.
            val userId = SharedPrefUtils.getStringPreference(context, "genu_user")
            val fragmentTransaction = childFragmentManager.beginTransaction()
            profileContentFragment = if (isMyProfile) {
                ProfileContentFragment.newInstance(userId, true, brand?.brandId ?: 0)
            } else {
                ProfileContentFragment.newInstance(this.userId, true, brand?.brandId ?: 0)
            }
            // Any exception while adding the child list is printed and swallowed, leaving
            // profileContentFragment possibly unset; the later ?. calls then do nothing.
            fragmentTransaction.add(binding!!.flContainer.id, profileContentFragment!!)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // the last three are android.R.color resource ids
        swipeRefreshLayout.setColorSchemeResources(
            CoreR.color.primaryMain,
            17170453,
            17170457,
            17170451
        )
        // Pull-to-refresh is enabled only when the app bar is fully expanded. Any collapse gives a
        // negative offset, for example -120, which disables it so the gesture does not compete
        // with scrolling.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            swipeRefreshLayout.isEnabled = verticalOffset >= 0
        })
    }

    fun updateProfileViews() {
        val llBrandBasicDetails = binding!!.llBrandBasicDetails
        // The profile counts as incomplete when the name is empty, the bio is empty, or all five
        // social ids are empty. For example, name "A" and bio "" select the complete-profile text.
        val emptyProfile =
            displayName.isEmpty() || bio.isEmpty() || (linkedinId.isEmpty() && twitterId.isEmpty() && instaId.isEmpty() && tiktokId.isEmpty() && youtubeId.isEmpty())
        if (emptyProfile) {
            llBrandBasicDetails.btnEditProfile.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_comp_pr)
        } else {
            llBrandBasicDetails.btnEditProfile.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_pf)
        }
        if (!TextUtils.isEmpty(bio)) {
            llBrandBasicDetails.tvBio.visibility = View.VISIBLE
            llBrandBasicDetails.tvBio.text = bio
        } else {
            llBrandBasicDetails.tvBio.visibility = View.GONE
        }
        // The header always shows "@" plus the nickname, so an empty nickname shows a bare "@".
        binding!!.tvFullName.text = String.format("@%s", nickname)
        binding!!.llProfileBadge.visibility = View.VISIBLE
        binding!!.llProfileBadge.setBrandBadge(brand)
        // The name line falls back to the same "@nickname" text when no display name is set.
        if (displayName.isEmpty()) {
            llBrandBasicDetails.tvUserName.text = String.format("@%s", nickname)
        } else {
            llBrandBasicDetails.tvUserName.text = displayName
        }

        // The social row is hidden when all five ids are empty; otherwise each card shows only for
        // a non-empty id, and its url field is not checked.
        if (linkedinId.isEmpty() && twitterId.isEmpty() && instaId.isEmpty() && tiktokId.isEmpty() && youtubeId.isEmpty()) {
            llBrandBasicDetails.llSocialProfiles.visibility = View.GONE
        } else {
            llBrandBasicDetails.llSocialProfiles.visibility = View.VISIBLE
            llBrandBasicDetails.cardLinkedIn.visibility = if (linkedinId.isEmpty()) View.GONE else View.VISIBLE
            llBrandBasicDetails.cardTwitter.visibility = if (twitterId.isEmpty()) View.GONE else View.VISIBLE
            llBrandBasicDetails.cardInstagram.visibility = if (instaId.isEmpty()) View.GONE else View.VISIBLE
            llBrandBasicDetails.cardTiktok.visibility = if (tiktokId.isEmpty()) View.GONE else View.VISIBLE
            llBrandBasicDetails.cardYoutube.visibility = if (youtubeId.isEmpty()) View.GONE else View.VISIBLE
        }

        try {
            // Exceptions from drawing the picture are logged so that the rest of the redraw still
            // stands.
            llBrandBasicDetails.llDp.setDpWithImage(context, isAvatar, profileImage, "", false)
        } catch (ex: Exception) {
            Utility.showLogException(ex)
        }
    }

    fun loadProfileIfLoggedIn() {
        // A logged-out viewer triggers no request. updateView still runs and may switch
        // isMyProfile after fetchProfileInfo has already built its request body.
        if (Utility.isLoggedIn(context)) {
            fetchProfileInfo()
            if (isMyProfile && Utility.isBaseFeedActivtyContext(context)) {
                fetchNotificationCount()
            }
            profileContentFragment?.refresh()
        }
        updateView()
    }

    fun updateToolbarVisibility() {
        // For the owner, the hamburger menu and notifications replace the back icon only inside
        // the base feed activity with a navigator registered; in every other host the owner sees
        // only back. Edit profile is hidden and share is shown in both branches.
        if (isMyProfile) {
            if (NavigatorRegistry.getAppNavigator() != null) {
                if (Utility.isBaseFeedActivtyContext(requireActivity())) {
                    binding!!.ivBack.visibility = View.GONE
                    binding!!.ivHamburgerMenu.visibility = View.VISIBLE
                    binding!!.llNotifications.visibility = View.VISIBLE
                } else {
                    binding!!.ivBack.visibility = View.VISIBLE
                    binding!!.ivHamburgerMenu.visibility = View.GONE
                    binding!!.llNotifications.visibility = View.GONE
                }
            } else {
                binding!!.ivBack.visibility = View.VISIBLE
                binding!!.ivHamburgerMenu.visibility = View.GONE
                binding!!.llNotifications.visibility = View.GONE
            }
            binding!!.llBrandBasicDetails.llEditProfile.visibility = View.GONE
            binding!!.llBrandBasicDetails.llShareProfile.visibility = View.VISIBLE
            binding!!.ivMoreOptions.visibility = View.GONE
        } else {
            binding!!.llNotifications.visibility = View.GONE
            binding!!.ivHamburgerMenu.visibility = View.GONE
            binding!!.llBrandBasicDetails.llEditProfile.visibility = View.GONE
            binding!!.llBrandBasicDetails.llShareProfile.visibility = View.VISIBLE

            // A deep-linked profile shows close instead of back; both call handleBack in onClick.
            // ivMoreOptions is not changed in this branch, so it keeps whatever visibility the
            // layout gives it.
            if (isFromDeepLink) {
                binding!!.ivBack.visibility = View.GONE
                binding!!.ivClose.visibility = View.VISIBLE
            } else {
                binding!!.ivBack.visibility = View.VISIBLE
                binding!!.ivClose.visibility = View.GONE
            }
        }
    }

    fun showBlockUserDialog() {
        // A new Dialog is built on each call and assigned to the lateinit field, so the dismiss
        // calls in its listeners reach the instance currently shown.
        dialogBlockUser = Dialog(context)
        dialogBlockUser.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBlockUser.setContentView(CoreR.layout.common_simple_dialog_new)
        dialogBlockUser.window?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        dialogBlockUser.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogBlockUser.show()
        val textTitle = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_title)
        val textMsg = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_message)
        val textBtnDiscardNo = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val textBtnDiscardYes = dialogBlockUser.findViewById<TextView>(CoreR.id.dialog_btn_yes)
        val memberModel = MembersModel()
        // The title is formatted with the nickname through a MembersModel, falling back to "user"
        // when the nickname is empty.
        memberModel.setNickname(nickname.ifEmpty { "user" })
        textTitle.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.bl_us_q, memberModel)
        textMsg.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.bl_u_pp_t1)
        textBtnDiscardYes.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_bl)
        textBtnDiscardNo.setOnClickListener { dialogBlockUser.dismiss() }
        textBtnDiscardYes.setOnClickListener {
            dialogBlockUser.dismiss()
            // The block event is logged before the network check, so it is sent even when the
            // request is not made offline.
            trackProfileEvent("User Blocked", "")
            if (Utility.isNetworkAvailable(context)) {
                callBlockUserApi()
            } else {
                Utility.showToast(context, "Uh-oh. We can't connect to your internet. Please check your internet and try again.")
            }
        }
    }

    fun showBlockAfterReportDialog() {
        dialogBlockUserAfterReport = Dialog(context)
        dialogBlockUserAfterReport.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBlockUserAfterReport.setContentView(CoreR.layout.common_simple_dialog_new)
        dialogBlockUserAfterReport.window?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        dialogBlockUserAfterReport.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogBlockUserAfterReport.show()
        val textTitle = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_title)
        val textMsg = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_message)
        val textBtnDiscardNo = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val textBtnDiscardYes = dialogBlockUserAfterReport.findViewById<TextView>(CoreR.id.dialog_btn_yes)
        textTitle.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.u_repd)
        val memberModel = MembersModel()
        // This dialog takes the name from the visible user name text rather than from nickname,
        // with "User" as the fallback.
        var username = binding!!.llBrandBasicDetails.tvUserName.text.toString()
        if (username.isEmpty()) username = "User"
        memberModel.setNickname(username)
        textMsg.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.repd_suc, memberModel)
        textBtnDiscardYes.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_bl)
        textBtnDiscardNo.setOnClickListener { dialogBlockUserAfterReport.dismiss() }
        textBtnDiscardYes.setOnClickListener {
            dialogBlockUserAfterReport.dismiss()
            trackProfileEvent("User Blocked", "")
            if (Utility.isNetworkAvailable(context)) {
                callBlockUserApi()
            } else {
                Utility.showToast(context, "Uh-oh. We can't connect to your internet. Please check your internet and try again.")
            }
        }
    }

    fun callBlockUserApi() {
        // apiUrl is overwritten here, so a profile/info answer still pending afterwards is ignored
        // by onSuccess. The result arrives in the listener below, not in the fragment's own
        // onSuccess.
        apiUrl = "users/flag/" + userId
        val obj = JSONObject()
        BaseAPIService(context, apiUrl, Utility.getRequestBody(obj.toString()), true, object :
            ResponseListener {
            override fun onSuccess(response: String) {
                // After a successful block the screen is left through the host's back handling; a
                // failure leaves everything as it was.
                closeProfileAfterBlock(false)
            }

            override fun onFailure(error: String?) {}
        }, "POST", true)
    }

    /**
     * Back goes through the host's own handler when it is a FeedActivity or a ViewProfileActivity;
     * any other host gets a plain onBackPressed.
     */
    fun handleBack() {
        if (context is FeedActivity) {
            (context as FeedActivity).onBackPressed()
        } else if (context is ViewProfileActivity) {
            (context as ViewProfileActivity).backManage()
        } else {
            context.onBackPressed()
        }
    }

    /**
     * Shared by the report and block events. The record screen is always "other_profile", and
     * reason is added only when non-empty.
     */
    fun trackProfileEvent(eventName: String, reason: String?) {
        val props = Properties()
        props.put("content_id", userId)
        props.put("content_category", "profile")
        props.put("event_record_screen", "other_profile")
        props.put("event_target_screen", "none")
        if (!TextUtils.isEmpty(reason)) {
            props.put("reason", reason)
        }
        GenuInApplication.getInstance()?.sendEventLogs(requireContext(),eventName, props)
    }

    fun showReportDialog() {
        bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_report_profile, null)
        val radioGroup = bottomSheetView.findViewById<RadioGroup>(R.id.radioGroup)
        val btnContinue = bottomSheetView.findViewById<Button>(R.id.btnContinue)

        // On Continue, the label of the checked radio button is sent as the report reason, and
        // then the block offer follows.
        btnContinue.setOnClickListener {
            bottomSheetDialogReport.dismiss()
            val selectedId = radioGroup.checkedRadioButtonId
            val radioButton = bottomSheetView.findViewById<RadioButton>(selectedId)
            trackProfileEvent("User Reported", radioButton.text.toString())
            showBlockAfterReportDialog()
        }
        bottomSheetDialogReport = BottomSheetDialog(context, CoreR.style.AppBottomSheetDialogTheme)
        bottomSheetDialogReport.setContentView(bottomSheetView)
        bottomSheetDialogReport.setCancelable(true)
        // Back or outside taps log a closed event; dismiss from Continue does not fire it.
        bottomSheetDialogReport.setOnCancelListener {
            trackProfileEvent("Report User Closed", "")
        }
        bottomSheetDialogReport.show()
    }

    fun requestContactsPermission() {
        // Two-step flow: without READ_CONTACTS the launcher asks for it, and its callback calls
        // this method again, which then reaches the else branch.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionResultLauncher!!.launch(Manifest.permission.READ_CONTACTS)
        } else {
            // The invite screen is resolved by name; when no class is found, nothing opens.
            val className = GenuinClassResolver.getGenuinActivityClass("InviteContactsActivity")
            if (className != null) {
                val intent = Intent(context, className)
                AppCompatEmbedActivity.startActivity(context, intent, true)
                context.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
            }
        }
    }

    fun fetchProfileInfo() {
        // Set brand id for API call
        val brandId = Utility.getLoggedInBrandId(context)
        apiUrl = "profile/info"
        try {
            if (Utility.isNetworkAvailable(context)) {
                val obj = JSONObject()
                // The owner uses the logged-in brand id unless it is 0; everyone else uses the
                // passed brand's id. For example, owner with logged-in id 0 falls back to
                // brand?.brandId; a null value passed to JSONObject.put removes the key.
                obj.put("brand_id", if (isMyProfile && brandId != 0) brandId else brand?.brandId)
                // The answer comes back to this fragment's onSuccess and onFailure. While offline
                // no request is made.
                BaseAPIService(context, apiUrl, Utility.getRequestBody(obj.toString()), true, this,
                    "GO_POST", false)
            }
        } catch (e: Exception) {
            // An exception while starting the request stops the spinner and is logged.
            swipeRefreshLayout.isRefreshing = false
            Utility.showLogException(e)
        }
    }

    fun fetchNotificationCount() {
        try {
            // GET to notification_count without a body; a failure to start the request is printed.
            BaseAPIService(context, "notification_count", null, true,
                object : ResponseListener {
                    override fun onSuccess(response: String) {}

                    override fun onFailure(error: String?) {}
                }, "GET", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showProfileOptionsSheet() {
        val bottomSheetMenuDrawer = BottomSheetDialog(context, CoreR.style.AppBottomSheetDialogTheme)
        val bottomSheetView: View = layoutInflater.inflate(R.layout.bottom_sheet_profile_options, null)

        val llSettings = bottomSheetView.findViewById<CustomLinearLayout>(R.id.llSettings)
        val llInviteFriend = bottomSheetView.findViewById<CustomLinearLayout>(R.id.llInviteFriend)
        // Settings opens with isBrand set to true and slides up. The event is sent once with
        // Properties and once with the plain map.
        llSettings.setOnClickListener {
            bottomSheetMenuDrawer.dismiss()
            val intent = Intent(getActivity(), SettingsNewActivity::class.java)
            intent.putExtra("isBrand", true)
            AppCompatEmbedActivity.startActivity(this, intent, true)
            context.overridePendingTransition(CoreR.anim.slide_in_up, CoreR.anim.slide_out_up)

            val properties = HashMap<String, Any>()
            properties["event_record_screen"] = "profile"
            properties["event_target_screen"] = "settings"

            val props = Properties()
            props.putAll(properties)
            GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Settings Clicked", props)

            GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Settings Clicked", properties)
        }

        llInviteFriend.setOnClickListener {
            // When READ_CONTACTS is not declared by the app, a coming-soon toast is shown and the
            // sheet stays open.
            if (!Utility.checkPermissionDeclared(context, Manifest.permission.READ_CONTACTS)) {
                Utility.showFeatureComingSoonToast(context)
                return@setOnClickListener
            }
            bottomSheetMenuDrawer.dismiss()
            requestContactsPermission()
            val props = Properties()
            props.put("event_record_screen", if (isMyProfile) "profile" else "other_profile")
            props.put("event_target_screen", "contact")
            GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"Invite Contacts Clicked", props)
        }

        bottomSheetMenuDrawer.setContentView(bottomSheetView)
        bottomSheetMenuDrawer.setCancelable(true)
        bottomSheetMenuDrawer.show()
    }

    fun openCommunities() {
        // Requires a nickname, which is set only once profile data has been applied.
        if (TextUtils.isEmpty(nickname)) {
            return
        }
        val intent = Intent(context, ProfileCommunitiesActivity::class.java)
        intent.putExtra("isMyProfile", isMyProfile)
        // An empty userId falls back to the id in the response, which needs profileData to be
        // non-null at this point.
        val infoId = if (TextUtils.isEmpty(userId)) profileData!!.userId else userId
        intent.putExtra("user_id", infoId)
        intent.putExtra("username", nickname)
        // The owner's list is keyed by the logged-in brand id, another viewer's by the profile's
        // brand.
        val brandId = if (isMyProfile) Utility.getLoggedInBrandId(context) else brand?.brandId
        intent.putExtra("brand_id", brandId)
        AppCompatEmbedActivity.startActivity(context, intent, true)
        context.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
    }

    fun showCreateCommunityPrompt() {

        // An error code left on ViewProfileActivity takes priority: the error dialog is shown and
        // this call returns without touching the prompt flag, so a later call can still show the
        // prompt.
        if (context is ViewProfileActivity) {
            if (!TextUtils.isEmpty((context as ViewProfileActivity).errorDialogCode)) {
                // Error code's error dialog
                showErrorDialog((context as ViewProfileActivity).errorDialogCode)
                return
            }
        }

        if (shouldShowCreateCommunityPrompt.not()) return
        // Cleared before building the sheet, so repeat responses or refreshes do not show it
        // again.
        shouldShowCreateCommunityPrompt = false

        // Create Community Prompt
        val bottomSheetCB = BottomSheetDialog(context, CoreR.style.AppBottomSheetDialogTheme)
        val viewBottomSheetCommunityBasic =
            layoutInflater.inflate(R.layout.layout_invite_community_dialog, null)

        val tvInviteText: CustomTextView = viewBottomSheetCommunityBasic.findViewById(R.id.tvInviteText)
        tvInviteText.setFont(BEFontType.DEMI_BOLD)

        val userImage: DisplayPictureView = viewBottomSheetCommunityBasic.findViewById(R.id.llUserDp)
        val chatBotImage: DisplayPictureView = viewBottomSheetCommunityBasic.findViewById(R.id.llCommunityDp)
        val btnJoin: CustomMaterialButton = viewBottomSheetCommunityBasic.findViewById(R.id.btnJoin)
        val tvNotNow: TextView = viewBottomSheetCommunityBasic.findViewById(R.id.tvNotNow)

        // The brand logo sits in one picture slot and the user's own picture, read from the saved
        // "user_object", sits in the other.
        Utility.displayBrandImage(context, brand?.logo, chatBotImage.ivProfile)

        val gson = Gson()
        val userData = SharedPrefUtils.getStringPreference(context, "user_object")
        val userModel = gson.fromJson(userData, UserModel::class.java)
        userImage.setDpWithImage(context, userModel.isAvatar == true, userModel.profileImage, userModel.profileImage,false)

        BEFontType.fetchTypeface(context, BEFontType.DEMI_BOLD.value)

        val res = resources
        val firstText = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.nw_cr_br)
        tvInviteText.text = GenuinString.formatSpannableBuilder(context, firstText, BEFontType.BOLD, null, false)

        // Button text
        val btnText = LanguageManager.getStringFromKeyResourceId(res, CoreR.string.cr_n_com)
        btnJoin.text = btnText

        // Join sends an analytics event, closes the sheet, and starts community creation through
        // ViewProfileActivity when that is the host, or by opening CreateCommunityActivity
        // otherwise.
        btnJoin.setOnClickListener {
            // Create community basic flow
            val props = HashMap<String, Any>()
            props["event_record_screen"] = "profile"
            props["event_target_screen"] = "community_create_basic"
            GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"CB Create Community Clicked", props)
            bottomSheetCB.dismiss()
            if (context is ViewProfileActivity) {
                (context as ViewProfileActivity).goToCommunityCreate()
            } else {
                val intent = Intent(context, CreateCommunityActivity::class.java)
                AppCompatEmbedActivity.startActivity(this, intent, true)
                context.overridePendingTransition(CoreR.anim.slide_in_up, CoreR.anim.slide_out_up)
            }
        }

        tvNotNow.setOnClickListener {
            // Not now
            val props = HashMap<String, Any>()
            props["event_record_screen"] = "profile"
            props["event_target_screen"] = "none"
            GenuInApplication.getInstance()?.sendEventLogs(requireContext(),"CB Not Now Clicked", props)
            bottomSheetCB.dismiss()
            onBackStackCallback()
        }

        // Runs on every dismissal, including after Join and Not now. Since the sheet cannot be
        // cancelled, only those two buttons close it.
        bottomSheetCB.setOnDismissListener { onBackStackCallback() }
        bottomSheetCB.setCancelable(false)
        bottomSheetCB.setContentView(viewBottomSheetCommunityBasic)
        bottomSheetCB.show()
    }

    /**
     * Acts only when ViewProfileActivity reports a signup flow. It PATCHes
     * users/update_user_profile with {"user":{"community_walkthrough":true}}; both outcomes are
     * ignored, and exceptions are logged.
     */
    fun onBackStackCallback() {
        if (context is ViewProfileActivity) {
            if ((context as ViewProfileActivity).isFromSignup) {
                try {
                    val obj = JSONObject()
                    obj.put("community_walkthrough", true)
                    val wrapper = JSONObject()
                    wrapper.put("user", obj)
                    BaseAPIService(context, "users/update_user_profile", Utility.getRequestBody(wrapper.toString()), true, object :
                        ResponseListener {
                        override fun onSuccess(response: String) {}
                        override fun onFailure(error: String?) {}
                    }, "PATCH", false)
                } catch (ex: Exception) {
                    Utility.showLogException(ex)
                }
            }
        }
    }

    fun showErrorDialog(code: String?) {
        val errorDialog = Dialog(context)
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorDialog.setContentView(R.layout.dialog_common_new)
        errorDialog.window?.let {window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        errorDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        errorDialog.show()

        val tvDialogTitle: TextView = errorDialog.findViewById(R.id.dialog_title)
        val tvDialogMessage: TextView = errorDialog.findViewById(R.id.dialog_message)
        val btnOkay: CustomMaterialButton = errorDialog.findViewById(R.id.btnOkay)

        var dialogTitle = ""
        var dialogMessage = ""
        // Only "5245" and "5246" select a title and a message formatted with the brand name; any
        // other code shows the dialog with empty texts and only the OK button.
        when(code) {
            "5245" -> {
                dialogTitle = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.lnk_ex_pp_t1)
                val string = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.lnk_ex_pp_st)
                dialogMessage = String.format(string, brand?.name)
            }
            "5246" -> {
                dialogTitle = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.in_acpd)
                val string = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.acpt_in_cr)
                dialogMessage = String.format(string, brand?.name)
            }
        }

        // Set title and message
        tvDialogTitle.text = dialogTitle
        tvDialogMessage.text = dialogMessage

        btnOkay.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_ok)
        btnOkay.setOnClickListener { errorDialog.dismiss() }
    }
}
