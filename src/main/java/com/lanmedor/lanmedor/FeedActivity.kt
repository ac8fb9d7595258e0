/*
 * Shows one profile fragment in flFeedContainer. onCreate reads the stored user JSON, picks the
 * brand or member profile, and adds it under the tag "profile" unless the fragment manager
 * restored one. Back presses go to that fragment's child screens before the activity closes. From
 * onCreate to onDestroy the activity listens on EventBus, so profile changes refresh the member
 * profile.
 */
package com.lanmedor.lanmedor

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.eventbus.ProfileUpdateEvent
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.fragment.BrandProfileFragment
import com.lanmedor.ui.ui.fragment.NewProfileFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The launcher: the host's home screen, showing the signed-in user's profile as the host's
 * profile tab (index 3) does: NewProfileFragment, or BrandProfileFragment when the signed-in
 * account is a brand.
 */
class FeedActivity : AppCompatEmbedActivity() {

    /**
     * The fragment that was showing before the current one (profile fragments close to it after a
     * block). The launcher shows only the profile, so there is none.
     */
    var mPreviousFragment: Fragment? = null
    /**
     * Set in onCreate before the EventBus registration; the back handler and onProfileUpdate both
     * read it.
     */
    private var profileFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed)
        // Gson gives null when no user JSON is stored, so user may be null, and then the member
        // profile is built.
        val user = Gson().fromJson(SharedPrefUtils.getStringPreference(this, "user_object"), UserModel::class.java)
        // Signed out, the profile has no id to show; the fragments take "" as "the stored user"
        // (NewProfileFragment always: its "" is one's own profile, with the switch-profile arrow).
        val userId = SharedPrefUtils.getStringPreference(this, "genu_user") ?: ""
        // After a configuration change the fragment manager already holds the profile; reusing it
        // avoids stacking a second copy.
        val restoredProfile = supportFragmentManager.findFragmentByTag("profile")
        profileFragment = restoredProfile ?: if (user?.isBrandSystemUser() == true) {
            BrandProfileFragment.newInstance(true, userId, PROFILE_TAB, user.brand)
        } else {
            NewProfileFragment.newInstance(true, "", PROFILE_TAB)
        }
        // Added only when nothing was restored. profileFragment is non-null here because of the
        // assignment above.
        if (restoredProfile == null) supportFragmentManager.beginTransaction().add(R.id.flFeedContainer, profileFragment!!, "profile").commit()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The profile pops its own pushed screens first; with none left the app closes.
                val profile = profileFragment
                // The press counts as handled only when the child back stack has entries and
                // manageBackPress returns false. Otherwise, and for any other fragment type, the
                // activity finishes.
                val handled = when (profile) {
                    is NewProfileFragment -> profile.childFragmentManager.backStackEntryCount > 0 && !profile.manageBackPress()
                    is BrandProfileFragment -> profile.childFragmentManager.backStackEntryCount > 0 && !profile.manageBackPress()
                    else -> false
                }
                if (!handled) finish()
            }
        })
        // Unregistered in onDestroy before super, so no event reaches a destroyed activity.
        EventBus.getDefault().register(this)
    }

    /** The signed-in user's profile changed (name, username, bio, picture): the profile shows it, as ViewProfileActivity's does. */
    @Subscribe
    fun onProfileUpdate(event: ProfileUpdateEvent?) {
        // Only the member profile is refreshed; brand mode ignores the event.
        (profileFragment as? NewProfileFragment)?.updateUserProfile()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Called when the notifications are opened from the profile; the launcher has no tab bar, so no dot shows. */
    fun hideProfileRedDot() {
    }

    /** Called after a user is blocked; the launcher holds no feed that would need reloading. */
    fun appSettingFetchComplete() {
    }

    /**
     * Passed to both profile fragments as the tab they belong to.
     */
    companion object {
        /** The host's profile tab. */
        const val PROFILE_TAB = 3
    }
}
