/*
 * Checks where links, pushes, the creator request and the notification bell lead, through the
 * navigator registered in NavigatorRegistry. A test hands the navigator a link or a push.
 * started() then builds the activity the navigator launched, as the system would, and opened()
 * drains every intent launched since, so assertions look at the screens the handler chose. Every
 * activity built here is kept in screens and destroyed after the test. The backend's seed shows
 * what the server recorded, such as invite status or utm dumps.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.ui.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Links, pushes, the creator request, the bell and an unknown kind. */
class LinkAndPushScreensTest : ScreenTest() {

    /**
     * Throws if no UI navigator is registered.
     */
    private val nav get() = NavigatorRegistry.uiNavigator!!

    /**
     * Controllers of every activity built here, destroyed by closeScreens.
     */
    private val screens = ArrayList<ActivityController<*>>()

    // A finished screen stays registered for link events until it is destroyed
    @After
    fun closeScreens() = screens.forEach { it.destroy() }

    /** The screen that the navigator started, created as the system would. */
    private fun started(intent: Intent = shadowOf(app).nextStartedActivity): Activity {
        // The cast is unchecked, but the class comes from the intent's component, which the
        // navigator set to an activity. A component-less intent throws at the !!.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs the activity through create, start and resume. The two waits let a request
        // started on resume, and one it triggers in turn, both finish.
        return Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get().also { awaitNetwork(); awaitNetwork() }
    }

    /** The screens opened since the last look. */
    private fun opened(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** The host's home, which hands a tapped push to the navigator. */
    private val host by lazy { Robolectric.buildActivity(FeedActivity::class.java).also { screens.add(it) }.setup().get().also { awaitNetwork() } }

    /**
     * first throws when no intent names that class, which fails the test.
     */
    private fun List<Intent>.of(type: Class<*>) = first { it.component?.className == type.name }

    private fun openLink(link: String): Activity {
        // A VIEW intent with the parsed link and no extra bundle, as a tapped link would arrive.
        nav.handleDeepLink(app, Intent(Intent.ACTION_VIEW, Uri.parse(link)), null)
        return started()
    }

    /**
     * Returns the first invite whose invitation_id matches, and throws if there is none.
     */
    private fun invite(id: String) = backend.seed.getJSONArray("cb_invites").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("invitation_id") == id }
    }

    @Test
    fun aCreatorInviteLinkIsAcceptedAndOpensTheBrand() {
        // An invite for u1, the signed-in user, that carries a utm_source.
        val screen = openLink("https://loops.example/invite?content_type=cb_invite&source_id=inv1&invited_user_id=u1&utm_source=mail")

        assertEquals("accepted", invite("inv1").getString("status"))
        assertEquals("mail", backend.seed.getJSONArray("utm_dumps").getJSONObject(0).getString("utm_source"))
        // Accepting opens the brand u3's profile with the prompt to create a community. The link
        // screen then finishes.
        assertTrue(opened().any { it.getStringExtra("userId") == "u3" && it.getBooleanExtra("shouldShowCreateCommunityPrompt", false) })
        assertTrue(screen.isFinishing)

        // The same link again: the invite is used, so the brand opens with why
        openLink("https://loops.example/invite?content_type=cb_invite&source_id=inv1&invited_user_id=u1")
        // Because the invite is already used, the second open passes the profile the error code
        // asserted here as a string extra.
        assertEquals("5246", opened().of(ViewProfileActivity::class.java).getStringExtra("errorDialogCode"))
    }

    @Test
    fun anInviteForAnotherAccountSignsOut() {
        // inv2 was issued to u2 while u1 is signed in.
        val screen = openLink("https://loops.example/invite?content_type=cb_invite&source_id=inv2&invited_user_id=u2")

        assertEquals("pending", invite("inv2").getString("status"))
        // Signing out clears the stored user, and the backend drops the session token. No screen
        // opens, and the invite stays pending.
        assertNull(SharedPrefUtils.getStringPreference(app, "genu_user"))
        assertFalse(backend.tokens.containsKey(backend.sessionToken))
        assertEquals(emptyList<Intent>(), opened())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aShortLinkOpensItsLoop() {
        openLink("https://loops.example/l1")

        // A bare path segment is read as a loop id and opens that loop's details with the id in
        // chat_id.
        assertEquals("l1", opened().of(LoopDetailsActivity::class.java).getStringExtra("chat_id"))
    }

    @Test
    fun anUnknownLinkOrPushKindOpensNothing() {
        // A path that names nothing known opens no screen, and the link activity finishes.
        val link = openLink("https://loops.example/nothing")
        assertEquals(emptyList<Intent>(), opened())
        assertTrue(link.isFinishing)

        // The push goes through the host home. started() builds what the host launched, which then
        // opens nothing and finishes.
        nav.handleBackgroundNotifications(host, Intent().putExtra("type", "a_new_kind").putExtra("sourceId", "c3"))
        val push = started()
        assertEquals(emptyList<Intent>(), opened())
        assertTrue(push.isFinishing)
    }

    @Test
    fun commentAndBrandPushesLookUpWhatTheyName() {
        // A comment push names a message. The comments screen gets that message's loop, l1, as
        // chat_id, so the id was looked up.
        nav.handleBackgroundNotifications(host, Intent().putExtra("type", "rt_comment").putExtra("sourceId", "m1"))
        started()
        assertEquals("l1", opened().of(CommentsNewActivity::class.java).getStringExtra("chat_id"))

        // A brand push opens the profile flagged as a brand.
        nav.handleBackgroundNotifications(host, Intent().putExtra("type", "brand_detail").putExtra("sourceId", "u3"))
        started()
        assertTrue(opened().of(ViewProfileActivity::class.java).getBooleanExtra("isBrand", false))
    }

    @Test
    fun eachForegroundPushOpensItsOwnScreen() {
        // Two foreground pushes of different kinds, each posted as a notification with its own
        // title text.
        nav.handleForegroundNotifications(app, mapOf("type" to "profile_redirect", "sourceId" to "u2"), "Charles", null, R.drawable.cb_onboard1)
        nav.handleForegroundNotifications(app, mapOf("type" to "community_member_joined", "sourceId" to "c3"), "Loop Lab", null, R.drawable.cb_onboard1)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Both notifications stay shown, so the second did not replace the first.
        assertEquals(2, shown.size)

        // Tapping the first one opens the first push's screen, not the later one's
        val tapped = shadowOf(shown.first { it.extras.getCharSequence("android.text")?.toString() == "Charles" }.contentIntent).savedIntent
        // savedIntent is the intent inside the tapped notification's PendingIntent. Building it
        // shows which screen that notification leads to.
        started(tapped)
        assertEquals("u2", opened().of(ViewProfileActivity::class.java).getStringExtra("userId"))
    }

    @Test
    fun theCreatorRequestIsSentOnceAndShown() {
        // Status 0 makes the walkthrough offer the request.
        SDKSettings.cbRequestStatus = 0
        nav.openCBWalkthroughActivity(app, null)
        val screen = started()
        val button = screen.view<TextView>(R.id.btnRequest)
        assertEquals("Become a creator", button.text.toString())

        button.performClick()
        awaitNetwork()
        // One tap sets the user's status to 1 on the server. The button then reads Requested and
        // is disabled, so the request cannot be sent again.
        assertEquals(1, backend.user().getInt("ks_cb_request_status"))
        assertEquals("Requested", button.text.toString())
        assertFalse(button.isEnabled)
    }

    @Test
    fun theBellShowsTheServersCountAndOpensTheCenter() {
        // Marks notification index 1 as unread in the seed before the feed loads.
        backend.seed.getJSONArray("notifications").getJSONObject(1).put("is_read", false)
        val feed = launch(FeedActivity::class.java).get()
        awaitNetwork()
        assertEquals(View.VISIBLE, feed.view<View>(R.id.llNotificationCount).visibility)
        // The badge shows the count the server returned after that change.
        assertEquals("2", feed.view<TextView>(R.id.tvNotificationCount).text.toString())

        // Lets the feed's posted work run so that the bell is clickable.
        pause()
        feed.view<View>(R.id.llNotifications).performClick()
        // The count is handed on to the notification center as a long extra.
        assertEquals(2L, opened().of(NotificationActivity::class.java).getLongExtra("count", 0))
    }

    @Test
    fun aNotificationOfAnUnknownKindOpensTheStorePage() {
        // A kind the app does not know, for user u1.
        backend.seed.getJSONArray("notifications").put(JSONObject().put("notification_id", "n9").put("user_id", "u1")
            .put("type", "a_new_kind").put("created_at", 1700000300000L))
        // count is passed the same way the bell passes it.
        val screen = launch(NotificationActivity::class.java) { putExtra("count", 2L) }.get()
        awaitNetwork()
        val list = screen.view<RecyclerView>(R.id.rvNotifications)
        list.measure(0, 0)
        // Laid out tall so that the first rows exist as view holders. The test relies on the new
        // notification being at position 0.
        list.layout(0, 0, 1080, 4000)
        pause()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvNotificationText).performClick()
        awaitNetwork()
        // An unknown kind falls back to an ACTION_VIEW intent.
        assertTrue(opened().any { it.action == Intent.ACTION_VIEW })
    }
}
