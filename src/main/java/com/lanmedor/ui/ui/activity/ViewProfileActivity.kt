package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.addCallback
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.eventbus.ProfileUpdateEvent
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.fragment.BrandProfileFragment
import com.lanmedor.ui.ui.fragment.NewProfileFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Displays either the member or brand profile experience based on launch extras.
 */
class ViewProfileActivity : AppCompatEmbedActivity() {
    @JvmField
    var profileFragment: NewProfileFragment? = null
    @JvmField
    var brandFragment: BrandProfileFragment? = null
    var userId: String? = null
    var isBrand: Boolean = false
    /**
     * Starts as an empty BrandModel, but a "brand" extra replaces it and may set it to null.
     */
    var brandModel: BrandModel? = BrandModel()
    var isFromDeepLink: Boolean = false
    var isFromSignup: Boolean = false
    var shouldShowCreateCommunityPrompt: Boolean = false
    var errorDialogCode: String = ""

    /**
     * Reads navigation extras to select between member profile and brand profile fragments.
     *
     * Also registers the back-press callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_view_profile)
        EventBus.getDefault().register(this)
        if (intent.extras != null) {
            // With extras present but no "userId" key, userId becomes "" rather than null.
            userId = intent.extras?.getString("userId", "")
            isBrand = intent.extras?.getBoolean("isBrand", false) ?: false
            isFromDeepLink = intent.extras?.getBoolean("isFromDeepLink", false) ?: false
            shouldShowCreateCommunityPrompt =
                intent.extras?.getBoolean("shouldShowCreateCommunityPrompt", false) ?: false
            isFromSignup = intent.extras?.getBoolean("isFromSignUp", false) ?: false
            errorDialogCode = intent.extras?.getString("errorDialogCode", "") ?: ""

            if (intent.extras?.containsKey("brand") == true) {
                // API 33 added the typed getSerializable overload; older releases need the untyped
                // call and a cast.
                brandModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable("brand", BrandModel::class.java)
                } else {
                    intent.extras?.getSerializable("brand") as BrandModel?
                }
            }
        }
        if (!isBrand) {
            profileFragment =
                supportFragmentManager.findFragmentById(R.id.content) as? NewProfileFragment
            if (profileFragment == null) {
                profileFragment =
                    NewProfileFragment.newInstance(false, userId, 2)
                supportFragmentManager.beginTransaction().add(
                    R.id.content, profileFragment!!
                ).addToBackStack("profile").commit()
            }
        } else {
            brandFragment =
                supportFragmentManager.findFragmentById(R.id.content) as? BrandProfileFragment
            if (brandFragment == null) {
                brandFragment =
                    BrandProfileFragment.newInstance(
                        false,
                        userId,
                        2,
                        brandModel,
                        isFromDeepLink,
                        shouldShowCreateCommunityPrompt
                    )
                supportFragmentManager.beginTransaction().add(
                    R.id.content, brandFragment!!
                ).addToBackStack("profile").commit()
            }
        }

        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = ViewProfileBackCallback(this)
        )
    }

    /**
     * Switches the host activity from personal profile mode to brand profile mode.
     *
     * Replaces the existing fragment in the same container.
     *
     * @param brand brand metadata used to seed the replacement fragment
     */
    fun switchProfileWithBrand(brand: BrandModel?) {
        // Setting isBrand makes shouldVideoPlay and backManage consult brandFragment from here on,
        // and profileFragment is no longer refreshed by back handling.
        isBrand = true
        brandModel = brand
        brandFragment =
            BrandProfileFragment.newInstance(false, userId, 2, brand)
        // Replace, rather than add, removes the member fragment from the container; the
        // transaction is still pushed under "profile".
        supportFragmentManager.beginTransaction().replace(
            R.id.content, brandFragment!!
        ).addToBackStack("profile").commit()
    }


    /**
     * Indicates whether profile media playback should continue in the active fragment.
     *
     * Returns false when the currently visible fragment is paused or unavailable.
     */
    fun shouldVideoPlay(): Boolean {
        // Returns false whenever the fragment for the current mode is absent or paused; only then
        // is true returned.
        if (!isBrand) {
            if (profileFragment == null) {
                return false
            }
            if (profileFragment!!.isPaused) {
                return false
            }
        } else {
            if (brandFragment == null) {
                return false
            }
            if (brandFragment!!.isPaused) {
                return false
            }
        }
        return true
    }

    /**
     * Checks the locally cached authentication flag.
     */
    fun isLoggedIn(): Boolean {
        return SharedPrefUtils.getBoolPreference(this, "login")
    }

    /**
     * Routes from the brand context to community creation or onboarding.
     *
     * Opens community creation directly when not coming from sign-up and the walkthrough flag is set;
     * otherwise closes this screen and opens community onboarding.
     */
    fun goToCommunityCreate() {
        // Both the sign-up origin and the walkthrough flag decide the route; from sign-up this
        // always goes to onboarding.
        if (!isFromSignup && SharedPrefUtils.getBoolPreference(this, "community_walkthrough")) {
            val createBrandCommunityIntent = Intent(this, CreateCommunityActivity::class.java)
            createBrandCommunityIntent.putExtra("brand", brandModel)
            startActivity(createBrandCommunityIntent)
            overridePendingTransition(anim.slide_in_up, anim.slide_out_up)
        } else {
            // Finishes before starting onboarding, so this screen is not left underneath it.
            this.finish()
            val appNavigator = NavigatorRegistry.appNavigator
            appNavigator?.openCommunityOnBoardingActivity(
                this,
                brandModel,
                isFromSignup,
                isBrand
            )
        }
    }

    /**
     * Handles back navigation: pops nested fragment back stacks first, then closes the screen
     * with the matching transition.
     */
    fun backManage() {
        // Nested child back stacks are drained one entry at a time before the activity itself is
        // finished.
        if (!isBrand && profileFragment != null && profileFragment!!.childFragmentManager.backStackEntryCount > 0) {
            profileFragment!!.manageBackPress()
        } else if (brandFragment != null && brandFragment!!.childFragmentManager.backStackEntryCount > 0) {
            brandFragment!!.manageBackPress()
        } else if (isBrand) {
            // After sign-up, back continues to category selection instead of returning to the
            // previous screen.
            if (isFromSignup) {
                this.finish()
                val i = Intent(this, CategorySelectionActivity::class.java)
                i.putExtra("isFromDeepLink", true)
                i.putExtra("isFromFeed", false)
                startActivity(i)
                overridePendingTransition(0, anim.slide_out_down)
            } else if (isFromDeepLink) {
                this.finish()
                overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
            } else {
                this.finish()
                overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
            }
        } else {
            this.finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        }
    }

    /**
     * Listens for profile update events on the EventBus and refreshes the member profile.
     *
     * This keeps the current member profile fragment synchronized with user edits.
     */
    @Subscribe
    fun onProfileUpdate(event: ProfileUpdateEvent?) {
        // Only the member profile is refreshed; brand mode ignores the event.
        profileFragment?.updateUserProfile()
    }

    /**
     * Unregisters the event bus listener.
     */
    override fun onDestroy() {
        // Unregistering here matches the register call in onCreate; without it the bus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Handles a new external intent that may request another profile or a notification read action.
     *
     * If the target user differs from the current one, a new activity instance is started.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras != null) {
            val userIdFromIntent = intent.extras!!.getString("userId", "")
            // The comparison ignores case; when extras carry no "userId" it yields "", which
            // differs from a non-empty current id and opens a fresh screen.
            if (!userIdFromIntent.equals(userId, ignoreCase = true)) {
                val viewProfileIntent =
                    Intent(applicationContext, ViewProfileActivity::class.java)
                viewProfileIntent.putExtra("userId", userIdFromIntent)
                startActivity(viewProfileIntent)
            } else {
                // For the same user, the intent is read only to mark a notification read; an empty
                // id is skipped.
                val nId = intent.extras!!.getString("notificationId", "")
                if (!TextUtils.isEmpty(nId)) {
                    Utility.readNotification(this, nId)
                }
            }
        }
    }
}
