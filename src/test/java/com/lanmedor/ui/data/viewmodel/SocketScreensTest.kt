/*
 * Tests that changes made from another session reach open screens and the local database over the
 * real-time socket. startSocket turns the socket on in the seeded brand configuration, fetches
 * that configuration, stores the token and then calls initSocket, and each test waits for the
 * connection before acting. until pumps the main looper so socket events become visible, and
 * asCharles sends REST calls as u2 with its own token to cause those events. joinedGears combines
 * these steps to open community c1 and have u2 approve u1's join request to loop l5. The @After
 * method disconnects the socket so a live connection from one test never delivers events into the
 * next.
 */
package com.lanmedor.ui.data.viewmodel

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.BrandAssetsManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.lanmedor.URLConstants
import com.lanmedor.stubs.backend.push
import com.lanmedor.stubs.backend.sockets
import com.lanmedor.ui.R
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The real-time socket, against the stand-in's socket server. */
class SocketScreensTest : ScreenTest() {
    /**
     * Read from NavigatorRegistry on every access, and the !! makes the test fail at once if no UI
     * navigator is registered.
     */
    private val navigator get() = NavigatorRegistry.uiNavigator!!

    /** The host loads the brand's configuration, which turns the socket on, and starts it with [token]. */
    private fun startSocket(token: String = backend.sessionToken) {
        (backend.seed.optJSONObject("brand_config") ?: JSONObject().also { backend.seed.put("brand_config", it) }).put("socket_enabled", true)
        // The fetch runs after socket_enabled is set in the seed, so the app reads the flag. The
        // callback is empty, so awaitNetwork is what waits for the fetch to finish.
        BrandAssetsManager.getInstance().fetchBrandConfiguration(app) {}
        awaitNetwork()
        // The socket signs in with this preference, and the refused-token test passes "expired"
        // here. It must therefore be written before initSocket.
        SharedPrefUtils.setStringPreference(app, "gn-access-token", token)
        navigator.initSocket(app)
    }

    /** Lets the socket's events reach the screen until [done]. */
    private fun until(done: () -> Boolean) {
        // Polls for at most 10 seconds. Each round runs the queued main-looper work and then
        // sleeps 10 ms so socket threads can deliver. Running out of time does not fail anything,
        // so callers assert after the wait.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A last idle runs work posted just before done() turned true or the deadline passed.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A call to the stand-in as Charles (u2), from his own session. */
    private fun asCharles(method: String, path: String, body: JSONObject? = null) {
        // Maps token-u2 to u2 in backend.tokens so the bearer header below is accepted.
        backend.tokens["token-u2"] = "u2"
        val request = Request.Builder().url(URLConstants.BASE_URL + path).header("Authorization", "bearer token-u2")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())).build()
        // Uses a new OkHttpClient rather than the app's, so the change comes from outside the
        // app's session. Any status other than 200 fails the test, and use closes the response.
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }
    }

    /**
     * Collects the text of every TextView under view, depth-first in child order. Views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures at exactly 1080 px wide and at most 100000 px tall so the list binds its rows
     * before their texts are read, and returns the same list for chaining.
     */
    private fun RecyclerView.laidOut() = apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100_000, MeasureSpec.AT_MOST)) }

    /** Ada's screen (u1, on the loops of Engines, c1) once Charles has approved her request to join Gears. */
    private fun joinedGears(): CommunityDetailsActivity {
        // Waits for the connection before opening the screen so the approval below arrives as a
        // live event.
        startSocket()
        until { navigator.isSocketConnected() }
        // The navigator starts the activity. The recorded intent's extras are then replayed into
        // launch, so the screen gets the extras the app would pass.
        navigator.openCommunityDetailsActivity(app, "c1", null)
        val screen = launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        // Awaited twice so requests started from the first round of responses also finish.
        awaitNetwork()
        awaitNetwork()
        // Seeds a pending join request from u1 on l5 so the approval has a request to act on.
        backend.seed.getJSONArray("loops").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .first { it.getString("chat_id") == "l5" }.put("join_requests", JSONArray().put("u1"))
        // u2 approves the request from its own session, and the socket then carries the change to
        // u1's open screen.
        asCharles("PATCH", "conversation/participation_request", JSONObject().put("chat_id", "l5").put("user_id", "u1").put("is_approved", true))
        return screen
    }

    /**
     * Runs after every test so a connected socket never outlives its test.
     */
    @After
    fun stopSocket() = navigator.disconnectSocket()

    @Test
    fun `changes that the loop's owner makes elsewhere reach the open loop`() {
        startSocket()
        until { navigator.isSocketConnected() }
        assertTrue(navigator.isSocketConnected())
        val screen = launch(LoopDetailsActivity::class.java) { putExtra("chat_id", "l5") }.get()
        awaitNetwork()
        // Starts at "1". Deleting m51 below must bring it to "0" through a socket event, without a
        // reload.
        val posts = screen.view<TextView>(R.id.tvNoOfPosts)
        assertEquals("1", posts.text.toString())

        asCharles("DELETE", "conversation/video?chat_id=l5&conversation_id=m51")
        until { posts.text.toString() == "0" }
        assertEquals("0", posts.text.toString())

        // Deleting the whole loop must finish the open screen, and the seed check confirms the
        // backend removed l5.
        asCharles("DELETE", "conversation?chat_id=l5")
        until { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertFalse(backend.seed.getJSONArray("loops").toString().contains("\"l5\""))
    }

    @Test
    fun `a socket with a wrong token is refused`() {
        // "expired" has no entry in backend.tokens, so the connection is refused. refused counts
        // refusals and signedIn stays empty.
        startSocket("expired")
        until { backend.sockets.refused.get() == 1 }
        assertEquals(1, backend.sockets.refused.get())
        assertFalse(navigator.isSocketConnected())
        assertTrue(backend.sockets.signedIn.isEmpty())
    }

    @Test
    fun `a loop renamed in another session is renamed on the open community`() {
        val loops = joinedGears().view<RecyclerView>(R.id.rvCommunityLoops)
        assertTrue(texts(loops.laidOut()).contains("Gears"))

        // Renames l5 to Cogs as u2. The list is laid out again on each poll so rebound rows are
        // read.
        asCharles("PATCH", "update_conversation/l5", JSONObject().put("name", "Cogs"))
        until { texts(loops.laidOut()).contains("Cogs") }
        assertTrue(texts(loops).contains("Cogs"))
    }

    @Test
    fun `a member added in another session shows when peeking at the loop`() {
        val screen = joinedGears()
        // Adding u3 must raise l5's stored member count to "3". The wait reads the database, and
        // the idle then lets the screen catch up.
        asCharles("PATCH", "update_conversation/l5", JSONObject().put("members_added", JSONArray().put(JSONObject().put("user_id", "u3"))))
        until { (Utility.getDBHelper() as QueryDataHelper).getCommunityLoops("c1").firstOrNull()?.group?.noOfMembers == "3" }
        shadowOf(Looper.getMainLooper()).idle()

        val loops = screen.view<RecyclerView>(R.id.rvCommunityLoops).laidOut()
        (0 until loops.childCount).map { loops.getChildAt(it) }.first { "Gears" in texts(it) }.findViewById<View>(R.id.cardMain).performLongClick()
        pause()
        // With three members the panel shows the owner plus " + 2 others". The failure message
        // lists all of the panel's texts.
        assertTrue(texts(screen.view<View>(R.id.llLoop)).toString(), texts(screen.view<View>(R.id.llLoop)).contains(" + 2 others"))
        val owner = screen.view<View>(R.id.llLoop).findViewById<TextView>(R.id.tvOwner)
        assertTrue(owner.text.toString(), owner.isShown && owner.text.toString() == "@charles")
    }

    @Test
    fun `a join request approved in another session reaches a co-host as Member Added`() {
        joinedGears()
        // A second request, from u3, which u2 approves. u1 did not approve it, yet its stored
        // count must reach "3".
        backend.seed.getJSONArray("loops").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .first { it.getString("chat_id") == "l5" }.put("join_requests", JSONArray().put("u3"))
        asCharles("PATCH", "conversation/participation_request", JSONObject().put("chat_id", "l5").put("user_id", "u3").put("is_approved", true))
        until { (Utility.getDBHelper() as QueryDataHelper).getCommunityLoops("c1").firstOrNull()?.group?.noOfMembers == "3" }
        assertEquals("3", (Utility.getDBHelper() as QueryDataHelper).getCommunityLoops("c1").first().group?.noOfMembers)
    }

    @Test
    fun `Member Added counts the people of a loop stored from the community's loops`() {
        startSocket()
        until { navigator.isSocketConnected() }
        navigator.openCommunityDetailsActivity(app, "c3", null)
        launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        awaitNetwork()
        awaitNetwork()
        // Steam engines (l1): Ada owns it, Charles co-hosts it and adds u3.
        asCharles("PATCH", "update_conversation/l1", JSONObject().put("members_added", JSONArray().put(JSONObject().put("user_id", "u3"))))
        val stored = { (Utility.getDBHelper() as QueryDataHelper).getCommunityLoops("c3").first { it.chatId == "l1" }.group?.noOfMembers }
        // Waits for any change from "2" and then asserts exactly "3", so a wrong count fails
        // instead of timing out.
        until { stored() != "2" }
        assertEquals("3", stored())
    }

    @Test
    fun `a loop created elsewhere whose first message is text is stored`() {
        startSocket()
        until { navigator.isSocketConnected() }
        // Pushes a "Conversation Created" event to u1's socket with no REST call behind it. Its
        // latest message m91 carries no media fields.
        backend.push("Conversation Created", JSONObject().put("chat_id", "l9").put("community", JSONObject().put("community_id", "c1"))
            .put("latest_messages", JSONArray().put(JSONObject().put("chat_id", "l9").put("message_id", "m91"))), "u1")
        // Looked up by chat id and message id. communityId must come from the event's nested
        // community object.
        val stored = { (Utility.getDBHelper() as QueryDataHelper).getLoopByChatIdAndMessageId("l9", "m91") }
        until { stored() != null }
        assertEquals("c1", stored()?.communityId)
    }
}
