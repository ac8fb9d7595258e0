/*
 * Checks the launcher's profile, other users' profiles, blocking, switching between stored
 * profiles, the full-screen picture, a user's communities, and joining or leaving a community, all
 * against the shared backend. Screens are launched and awaited, then read through texts(), through
 * view lookups, or through clicks on dialogs found with ShadowDialog. Assertions read the screen
 * and also the backend's state: the seed's community members, its blocked sets and the stored
 * preferences. So each test's clicks and waits follow the order of the requests the screen sends.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.stubs.backend.blocked
import com.lanmedor.ui.R
import com.lanmedor.ui.data.viewmodel.SwitchProfileManager
import com.lanmedor.ui.ui.activity.DisplayPictureActivity
import com.lanmedor.ui.ui.activity.EditProfileActivity
import com.lanmedor.ui.ui.activity.ProfileCommunitiesActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Launcher and viewed profile, block, switch, picture, communities by role and join/leave, the
 * launcher after an edit (the editing hub and picture are in EditProfileScreensTest).
 */
class ProfileScreensTest : ScreenTest() {

    /**
     * Depth-first walk from the window's decor view that collects the text of every TextView;
     * isShown drops views that are hidden themselves or sit under a hidden ancestor.
     */
    private fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(view: android.view.View) {
            if (view is TextView && view.isShown) out.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    @Test
    fun launcherShowsTheSignedInUsersNameAndCounts() {
        val activity = launch(FeedActivity::class.java).get()
        awaitNetwork()
        val shown = texts(activity)
        // The whole list is the assertion message, so a failure prints everything that was shown.
        assertTrue(shown.toString(), "Ada Lovelace" in shown)
        // u1: leader of c3 and moderator of c4; three videos (m1, m2, m41) with 120 views in all.
        assertEquals("2", activity.view<TextView>(R.id.tvCommunities).text.toString())
        assertEquals("3", activity.view<TextView>(R.id.tvVideos).text.toString())
        assertEquals("120", activity.view<TextView>(R.id.tvViews).text.toString())
    }

    @Test
    fun viewedProfileShowsTheSeededMember() {
        val activity = launch(ViewProfileActivity::class.java) { putExtra("userId", "u2") }.get()
        awaitNetwork()
        assertTrue("Charles Babbage" in texts(activity))
        // u2 leads c1, c2 and c4 and is a member of c3.
        assertEquals("4", activity.view<TextView>(R.id.tvCommunities).text.toString())
    }

    @Test
    fun brandSystemUserProfileSwitchesToTheBrandProfile() {
        val activity = launch(ViewProfileActivity::class.java) { putExtra("userId", "u3") }.get()
        awaitNetwork()
        awaitNetwork()
        // Two awaits, then the top fragment in R.id.content must be a BrandProfileFragment for u3.
        val top = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(top is BrandProfileFragment)
    }

    @Test
    fun aProfileThatDoesNotExistSaysSoAndGoesBack() {
        // u404 is in no seed, so the profile cannot load; the screen must show this toast and
        // finish.
        val activity = launch(ViewProfileActivity::class.java) { putExtra("userId", "u404") }.get()
        awaitNetwork()
        assertEquals("This user is not available.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blockingAUserReachesTheStandIn() {
        val activity = launch(ViewProfileActivity::class.java) { putExtra("userId", "u2") }.get()
        awaitNetwork()
        pause()
        // More options opens a sheet; its block row opens a confirmation, and only that dialog's
        // yes button sends the block.
        activity.view<android.view.View>(R.id.ivMoreOptions).performClick()
        pause()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.llBlockUser).performClick()
        pause()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.lanmedor.core.R.id.dialog_btn_yes).performClick()
        awaitNetwork()
        // The backend must record that u1 blocked u2, and the profile screen must finish.
        assertEquals(setOf("u2"), backend.blocked["u1"])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun switchedProfileBecomesTheStoredSession() {
        // Two stored profiles, u1 then u3, round-tripped through UserModel before they are stored.
        SharedPrefUtils.setStringPreference(app, "user_profiles",
            Gson().toJson(listOf(backend.user("u1"), backend.user("u3")).map { Gson().fromJson(it.toString(), UserModel::class.java) }))
        val feed = launch(FeedActivity::class.java).get()
        awaitNetwork()
        SwitchProfileManager.openBottomSheetForSwitchProfile(feed, 3)
        pause()
        val rows = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvProfileOptions)
        // A RecyclerView in a dialog has no view holders until it is measured and laid out;
        // without this, findViewHolderForAdapterPosition returns null and !! throws. Position 1 is
        // the second stored profile, u3.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitNetwork()
        // Switching rewrites the stored session: genu_user becomes u3 and nick_name becomes u3's
        // nickname, and a new activity is started.
        assertEquals("u3", SharedPrefUtils.getStringPreference(app, "genu_user"))
        assertEquals("engineworks", SharedPrefUtils.getStringPreference(app, "nick_name"))
        assertNotNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pictureOpensFullScreen() {
        // Set before launching, so the launcher loads a user who has a picture; a click on llDp
        // must then start DisplayPictureActivity.
        backend.user().put("profile_image", "https://images.example.com/ada.png")
        val activity = launch(FeedActivity::class.java).get()
        awaitNetwork()
        pause()
        activity.view<android.view.View>(R.id.llDp).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DisplayPictureActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun communitiesAreListedByRole() {
        val activity = launch(ProfileCommunitiesActivity::class.java) {
            putExtra("isMyProfile", true); putExtra("user_id", "u1"); putExtra("username", "ada")
        }.get()
        awaitNetwork()
        val shown = texts(activity)
        // Both community names must appear among the shown texts; the list is the failure message.
        assertTrue(shown.toString(), "Loop Lab" in shown && "Poetical Science" in shown)
    }

    @Test
    fun communityIsJoinedAndLeftFromAnotherUsersList() {
        val activity = launch(ProfileCommunitiesActivity::class.java) {
            putExtra("isMyProfile", false); putExtra("user_id", "u2"); putExtra("username", "charles")
        }.get()
        awaitNetwork()
        pause()
        // The row is looked up again on each call instead of being kept, so the second click
        // reaches whichever child shows Engines after the first change.
        fun engines(): android.view.View {
            val list = activity.view<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommunities)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvCommunityHandle)?.text?.toString() == "Engines" }
        }
        // c1's members as JSON text, read from the backend's seed; the text also serves as the
        // assertion message.
        fun members() = backend.seed.getJSONArray("communities").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("community_id") == "c1" }
                .getJSONArray("members").toString()
        }
        // The first click on the role button must add u1 to c1's members and the second must
        // remove it; the test takes the Engines row to be c1.
        engines().findViewById<android.view.View>(R.id.llRole).performClick()
        awaitNetwork()
        assertTrue(members(), "u1" in members())
        pause()
        engines().findViewById<android.view.View>(R.id.llRole).performClick()
        awaitNetwork()
        assertFalse(members(), "u1" in members())
    }

    @Test
    fun editHubShowsTheSavedName() {
        val hub = launch(EditProfileActivity::class.java).get()
        awaitNetwork()
        assertTrue("Ada Lovelace" in texts(hub))
        // Changed only on the backend, after the hub has shown the old name; the launcher started
        // afterwards must show the new name and no longer the old one.
        backend.user().put("name", "Ada King")
        val feed = launch(FeedActivity::class.java).get()
        awaitNetwork()
        assertTrue("Ada King" in texts(feed))
        assertFalse("Ada Lovelace" in texts(feed))
    }
}
