/*
 * Hosts a CommunityDetailsFragment for one community and routes the back button according to how
 * the screen was opened. onCreate copies the launch extras into public fields, reuses a fragment
 * the fragment manager restored or adds a new one, and registers backManage as the back handler.
 * onNewIntent either refreshes the current fragment when the incoming community id matches or
 * starts another CommunityDetailsActivity with the new extras. backManage reads the flags saved in
 * onCreate, and both it and openBottomSheetDialogForProfile expect communityDetailsFragment to be
 * set, which onCreate always does.
 */
package com.lanmedor.ui.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.core.enums.NotificationType
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.ui.fragment.CommunityDetailsFragment

class CommunityDetailsActivity : AppCompatEmbedActivity() {

    /**
     * Set in onCreate, either to the restored fragment or to a new one. getLoadedCommunity and
     * onNewIntent check isInitialized first, but openBottomSheetDialogForProfile and backManage
     * read it directly.
     */
    lateinit var communityDetailsFragment: CommunityDetailsFragment
    /**
     * Passed as-is to the mod-action bottom sheet; nothing in this class fills it.
     */
    var contactListHashMap: java.util.HashMap<String, ContactsModel> = java.util.HashMap()

    var communityId = ""
    var userId = ""
    /**
     * Launch role, defaulting to 0, used only to build a new fragment; the bottom sheet takes the
     * fragment's own role instead.
     */
    var role = 0
    var isFromCreate = false
    var isFromSignUp = false
    var isFromDeepLink = false
    var deepLinkType = ""
    var inviteFromUsername =
        ""     // username of the person who has initiated the invite to join a community

    /**
     * Read only by the COMMUNITY_JOIN sign-up branch of backManage; this class never assigns it,
     * so it stays false unless other code sets it.
     */
    var shouldSuggestInvitedCommunity =
        false        // whether to suggest the invited community on the category selection screen
    /**
     * Forwarded with shouldSuggestInvitedCommunity in the COMMUNITY_JOIN branch; it is an empty
     * model unless set from outside this class.
     */
    var invitedCommunity = CommunityModel()
    var isFromWalkthrough =
        false         // to know if user has opened community loop using walkthrough flow

    // whether the welcome loop should be opened
    var shouldOpenWelcomeLoop = false
    var shouldPromptExploreModTools = false
    var inviteLinkExpired = false

    /**
     * Elapsed-realtime milliseconds of the last accepted profile tap; 0 lets the first tap
     * through.
     */
    var mLastClickTime: Long = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_community_details)

        // Without extras every field keeps its default, so the fragment is created with
        // communityId "" and role 0.
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            communityId = bundle!!.getString("community_id", "")
            role = bundle.getInt("role", 0)
            isFromCreate = bundle.getBoolean("isFromCreate", false)
            isFromDeepLink = bundle.getBoolean("isFromDeepLink", false)
            deepLinkType = bundle.getString("deepLinkType", "")
            inviteFromUsername = bundle.getString("fromUsername", "")

            isFromWalkthrough =
                bundle.getBoolean("isFromWalkthrough", false)
            isFromSignUp =
                bundle.getBoolean("isFromSignUp", false)
            shouldOpenWelcomeLoop =
                bundle.getBoolean("shouldOpenWelcomeLoop", false)
            shouldPromptExploreModTools =
                bundle.getBoolean("shouldPromptExploreModTools", false)
            inviteLinkExpired =
                bundle.getBoolean("inviteLinkExpired", false)

        }
        // Falls back to "" when the preference is null; this class stores it but does not read it.
        userId = SharedPrefUtils.getStringPreference(this, "genu_user") ?: ""
        // After recreation the fragment manager restores the fragment into the container, so
        // reusing it avoids stacking a second copy on top.
        val restoredDetails = supportFragmentManager.findFragmentById(R.id.communityDetails)
        if (restoredDetails is CommunityDetailsFragment) {
            communityDetailsFragment = restoredDetails
        } else {
            communityDetailsFragment = CommunityDetailsFragment.newInstance(communityId, role)
            supportFragmentManager.beginTransaction().add(
                R.id.communityDetails,
                communityDetailsFragment
            ).addToBackStack("CommunityDetails").commit()
        }

        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    /**
     * Returns null when called before onCreate has assigned the fragment.
     */
    fun getLoadedCommunity(): CommunityModel? {
        return if (::communityDetailsFragment.isInitialized) {
            communityDetailsFragment.communityModel
        } else {
            null
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras != null) {
            val bundle = intent.extras
            // The id comparison ignores case. For the same community, the notification is marked
            // read only when a non-empty notificationId was sent, and shouldOpenWelcomeLoop is
            // updated only in this case.
            if (bundle!!.getString("community_id", "").equals(communityId, true)) {
                val notificationId = bundle.getString("notificationId", "")
                shouldOpenWelcomeLoop =
                    bundle.getBoolean("shouldOpenWelcomeLoop", false)

                if (!TextUtils.isEmpty(
                        notificationId
                    )
                ) {
                    Utility.readNotification(this, notificationId)
                }

                // Refreshes the existing fragment in place instead of recreating the screen.
                if (::communityDetailsFragment.isInitialized) {
                    communityDetailsFragment.refreshDataFromNewIntent()
                }
                return
            }

            // A different community gets its own CommunityDetailsActivity started with a copy of
            // the incoming extras, while this one keeps running.
            val newIntent = Intent(this, CommunityDetailsActivity::class.java)
            newIntent.putExtras(bundle)
            startActivity(newIntent)
        }
    }

    /**
     * Method to open bottom sheet based on role and privacy of community
     *
     * @param member used to get user details before opening bottom sheet
     */
    fun openBottomSheetDialogForProfile(member: MembersModel) {
        // Drops taps less than 500 ms apart: with the last tap at 10000, a tap at 10300 (gap 300)
        // is ignored, and one at 10600 is accepted and becomes the new mark.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()

        // Uses the fragment's current role and community model rather than the launch values held
        // in this activity.
        ModToolsPrivacyManager.openBottomSheetDialogForModAction(
            this,
            member,
            communityDetailsFragment.role,
            communityDetailsFragment.communityModel,
            contactListHashMap
        )
    }

    fun changeStatusBarColorBlack() {
        Utility.changeWindowStatusBarColor(this, color.secondaryMain)
    }

    fun changeStatusBarColorWhite() {
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
    }

    /**
     * This method is used to handle back button flow manually
     */
    fun backManage() {
        // Branches are tried in order and the first match wins, so nested screens inside the
        // fragment always close before any navigation. Example: a COMMUNITY_JOIN deep link with
        // isFromSignUp false and isFromWalkthrough false fails the next five tests and ends in the
        // last branch, which only finishes.
        if (communityDetailsFragment.childFragmentManager.backStackEntryCount > 0) {
            communityDetailsFragment.manageBackPress()
        } else if (isFromDeepLink && deepLinkType == NotificationType.COMMUNITY_DL_MOD_INVITE.value && isFromSignUp) {
            val intent = Intent(this, CategorySelectionActivity::class.java)
            intent.putExtra("isFromDeepLink", isFromDeepLink)
            intent.putExtra("deepLinkType", deepLinkType)
            // isFromSignUp is true in this branch, so isFromFeed is always false here.
            intent.putExtra("isFromFeed", !isFromSignUp)
            startActivity(intent)
            finish()
            overridePendingTransition(
                0,
                anim.slide_out_down
            )
        } else if (isFromDeepLink && deepLinkType == NotificationType.COMMUNITY_JOIN.value && isFromSignUp) {
            val intent = Intent(this, CategorySelectionActivity::class.java)
            intent.putExtra("isFromDeepLink", isFromDeepLink)
            intent.putExtra("deepLinkType", deepLinkType)
            intent.putExtra(
                "shouldSuggestInvitedCommunity",
                shouldSuggestInvitedCommunity
            )
            // Carries the invite context to category selection so the invited community can be
            // suggested there.
            intent.putExtra("invitedCommunity", invitedCommunity)
            intent.putExtra("fromUsername", inviteFromUsername)
            intent.putExtra("isFromFeed", !isFromSignUp)
            startActivity(intent)
            finish()
            overridePendingTransition(
                0,
                anim.slide_out_down
            )
        } else if (isFromDeepLink && deepLinkType == NotificationType.COMMUNITY_CREATE.value && isFromWalkthrough) {
            val intent = Intent(this, CategorySelectionActivity::class.java)
            intent.putExtra("isFromDeepLink", isFromDeepLink)
            intent.putExtra("deepLinkType", deepLinkType)
            intent.putExtra("isFromWalkthrough", isFromWalkthrough)
            intent.putExtra("isFromFeed", !isFromSignUp)
            startActivity(intent)
            finish()
            overridePendingTransition(
                0,
                anim.slide_out_down
            )
        } else if (!isFromCreate && !isFromDeepLink) {
            finish()
            overridePendingTransition(
                anim.slide_in_left,
                anim.slide_out_right
            )
        } else if (isFromWalkthrough) {
            val intent = Intent(this, CategorySelectionActivity::class.java)
            intent.putExtra("isFromDeepLink", isFromDeepLink)
            intent.putExtra("deepLinkType", deepLinkType)
            intent.putExtra("isFromWalkthrough", isFromWalkthrough)
            intent.putExtra("isFromFeed", !isFromSignUp)
            startActivity(intent)
            finish()
            overridePendingTransition(
                0,
                anim.slide_out_down
            )
        } else if (isFromSignUp) {
            finish()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val isNotiPerAsked = SharedPrefUtils.getBoolPreference(
                    this,
                    "is_noti_per_asked"
                )
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED || isNotiPerAsked
                ) {
                    finish()
                    Utility.goToFeedActivity(this)
                } else {
                    NavigatorRegistry.appNavigator?.openNotificationOnBoardingActivity(this, false, true)
                }
            } else {
                finish()
                Utility.goToFeedActivity(this)
            }
        } else {
            finish()
            overridePendingTransition(
                anim.slide_in_down,
                anim.slide_out_down
            )
        }
    }

}
