/*
 * Drives the notification screen against the seeded backend. Each test launches the activity with
 * a count extra and waits for the network, then reads the header text and the list rows. After
 * taps and a back press it checks the seed's notifications array, which the screen's requests
 * change. isRead looks a notification up in the seed by id, and row forces the RecyclerView
 * through measure and layout so a view holder exists for a position. The second test appends to
 * the seed before launching, because the screen reads the list only when it starts.
 */
package com.lanmedor.ui.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The notification center lists the user's notifications; opening one reads it, leaving reads all. */
class NotificationScreenTest : ScreenTest() {

    /**
     * Scans the seed's notifications array in order and returns the first match. first() throws
     * NoSuchElementException when no entry has the id, so a wrong id fails the test instead of
     * reading as false.
     */
    private fun isRead(id: String) = backend.seed.getJSONArray("notifications").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("notification_id") == id }.getBoolean("is_read")
    }

    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        // In a unit test the list has no children until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null and the !! would fail. measure(0, 0)
        // passes UNSPECIFIED specs, and the 1080 by 4000 layout leaves room for the first rows to
        // attach.
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun notificationCenterListsNotificationsAndMarksThemRead() {
        val screen = launch(NotificationActivity::class.java) { putExtra("count", 1L) }.get()
        awaitNetwork()
        // The header carries the count from the launch extra (1), while the list below holds two
        // rows.
        assertEquals("Notifications (1)", screen.view<TextView>(R.id.tvNotificationHeader).text.toString())
        val list = screen.view<RecyclerView>(R.id.rvNotifications)
        assertEquals(2, list.adapter!!.itemCount)
        val newest = list.row(0).itemView.findViewById<TextView>(R.id.tvNotificationText)
        // Row 0 is the newest. startsWith allows more text after the message in the same view.
        assertTrue(newest.text.toString().startsWith("@charles joined Loop Lab as a member."))

        // Opening the unread one reads it and opens its community
        pause()
        newest.performClick()
        awaitNetwork()
        assertTrue(isRead("n1"))
        // Once the unread notification is read, the header loses its count.
        assertEquals("Notifications", screen.view<TextView>(R.id.tvNotificationHeader).text.toString())
        // Reading nextStartedActivity removes that intent from the shadow's queue, so a later
        // check would see the next start.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CommunityDetailsActivity::class.java.name, opened.component?.className)
        assertEquals("c3", opened.getStringExtra("community_id"))

        // Leaving the screen reads them all
        backend.seed.getJSONArray("notifications").getJSONObject(1).put("is_read", false)
        assertFalse(isRead("n2"))
        screen.onBackPressedDispatcher.onBackPressed()
        awaitNetwork()
        assertTrue(isRead("n2"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDeletedCommunityIsNamedWithoutItsCommunity() {
        // It is appended after the seeded entries and points at community_id "gone". It must be in
        // place before launch, because the list is fetched when the screen starts.
        backend.seed.getJSONArray("notifications").put(JSONObject().put("notification_id", "n3").put("user_id", "u1")
            .put("is_read", true).put("type", "community_deleted").put("created_at", 1700000300000).put("community_id", "gone"))
        val screen = launch(NotificationActivity::class.java) { putExtra("count", 1L) }.get()
        awaitNetwork()
        val list = screen.view<RecyclerView>(R.id.rvNotifications)
        // The list now holds three rows: the two seeded notifications plus n3, and n3 is expected
        // at row 0.
        assertEquals(3, list.adapter!!.itemCount)
        val text = list.row(0).itemView.findViewById<TextView>(R.id.tvNotificationText).text.toString()
        // The two spaces are deliberate: the expected text has nothing where the community's name
        // would go.
        assertTrue(text.startsWith("Community  was deleted."))
    }
}
