/*
 * Opens LoopDetailsActivity on seeded loops and checks what an owner, a non-member and a missing
 * loop each see. open launches the screen with chat_id and is_welcome_loop set to false, then
 * waits for the loading requests. loop reads the live seed object, so a test sees the server's
 * state after a tap.
 */
package com.lanmedor.ui.ui.activity

import android.view.View
import android.widget.TextView
import com.lanmedor.ScreenTest
import com.lanmedor.ui.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** View a loop's details (or leave an unknown one), subscribe to a loop. */
class LoopDetailsScreensTest : ScreenTest() {

    /**
     * first throws if the seed has no loop with that chat_id.
     */
    private fun loop(chatId: String): JSONObject {
        val loops = backend.seed.getJSONArray("loops")
        return (0 until loops.length()).map { loops.getJSONObject(it) }.first { it.getString("chat_id") == chatId }
    }

    private fun open(chatId: String): LoopDetailsActivity {
        val screen = launch(LoopDetailsActivity::class.java) {
            putExtra("chat_id", chatId)
            putExtra("is_welcome_loop", false)
        }.get()
        awaitNetwork()
        return screen
    }

    @Test
    fun loopDetailsShowTheLoopToItsOwner() {
        val screen = open("l1")

        assertEquals("Steam engines", screen.view<TextView>(R.id.tvLoopName).text.toString())
        // The post count shows as text: 3 for l1's three videos.
        assertEquals("3", screen.view<TextView>(R.id.tvNoOfPosts).text.toString())
        // The owner edits the loop; nobody asks to join their own loop.
        assertEquals(View.VISIBLE, screen.view<View>(R.id.llEditLoop).visibility)
        // The join row is hidden for the owner while the edit row shows.
        assertEquals(View.GONE, screen.view<View>(R.id.llJoinAsCollaborator).visibility)
        // Its posts are open to them: the tabs show rather than the lock.
        assertEquals(View.VISIBLE, screen.view<View>(R.id.tabLayout).visibility)
    }

    @Test
    fun subscribingToSomeoneElsesLoop() {
        // l5 belongs to another user, so the subscribe row and the plain bell show.
        val screen = open("l5")
        assertEquals(View.VISIBLE, screen.view<View>(R.id.llSubscribeUnsubscribe).visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.ivBell).visibility)

        // One tap subscribes: u1 is added to the loop's subscribers, and the animated bell
        // replaces the plain one.
        screen.view<View>(R.id.llSubscribeUnsubscribe).performClick()
        awaitNetwork()

        assertEquals("u1", loop("l5").getJSONArray("subscribers").getString(0))
        assertEquals(View.VISIBLE, screen.view<View>(R.id.lottieBell).visibility)
        assertEquals(View.GONE, screen.view<View>(R.id.ivBell).visibility)
    }

    @Test
    fun anUnknownLoopsDetailsLeaveWithTheMessage() {
        // No loop l404 exists in the seed.
        val screen = open("l404")

        // The stand-in answers the bare "404"; the screen says so and closes.
        assertEquals("404", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
