/*
 * Drives loop details as a member, co-host or owner: joining, approving and removing members,
 * leaving, pinning the loop and peeking at posts. open launches LoopDetailsActivity and lets
 * loading run twice over, and tab switches the pager. row, menu, confirm and peek find and click
 * views in lists and dialogs. find, loop and ids read the backend's live seed JSON, which a test
 * may edit mid-flow to make the server refuse an action.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanmedor.ScreenTest
import com.lanmedor.ui.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Loop details as a member, co-host or owner, and peek-and-pop (an owner's edit is in CreateLoopScreenTest). */
class LoopMembersScreensTest : ScreenTest() {

    /**
     * Returns the first entry of the seed array key whose field id equals value, and throws if
     * there is none.
     */
    private fun find(key: String, id: String, value: String): JSONObject {
        val all = backend.seed.getJSONArray(key)
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString(id) == value }
    }

    private fun loop(chatId: String) = find("loops", "chat_id", chatId)

    /**
     * A missing or null array reads as an empty list, so a cleared key compares equal to
     * emptyList.
     */
    private fun ids(json: JSONObject, key: String) = json.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()

    private fun text(id: Int) = app.getString(id)

    /**
     * The second pause and wait let requests started after the first load, such as the tabs'
     * lists, finish.
     */
    private fun open(chatId: String): LoopDetailsActivity {
        val screen = launch(LoopDetailsActivity::class.java) {
            putExtra("chat_id", chatId)
            putExtra("is_welcome_loop", false)
        }.get()
        awaitNetwork()
        pause()
        awaitNetwork()
        return screen
    }

    private fun tab(screen: Activity, index: Int) {
        // In these tests, indexes 0, 1 and 2 are the Posts, collaborators and requests tabs.
        screen.view<ViewPager>(R.id.loopTabPager).currentItem = index
        awaitNetwork()
        pause()
    }

    /**
     * Gathers text depth first from every TextView under the view, in child order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The row of [list] that shows [text]. */
    private fun Activity.row(list: Int, text: String): View {
        // Searches only the attached child views, not the adapter, so the row must be laid out.
        // first throws when no row shows the text.
        val rows = view<RecyclerView>(list)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in it.texts() }
    }

    private fun menu(screen: Activity): Dialog {
        screen.view<View>(R.id.ivBurgerOptions).performClick()
        // Idling the main looper lets the menu sheet appear before it is read as the latest
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun confirm() {
        // Clicks yes on the latest dialog, which must be the confirmation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_yes).performClick()
        awaitNetwork()
    }

    /** Long-presses the post at [position] (newest first) and taps the peek's [option]. */
    private fun peek(screen: Activity, position: Int, option: String) {
        // The position counts adapter items, newest first. The long press opens the peek list that
        // row() then searches.
        screen.view<RecyclerView>(R.id.rvPosts).findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        pause()
        screen.row(R.id.peek_recycler_view, option).performClick()
        awaitNetwork()
    }

    @Test
    fun askingToJoinSomeoneElsesLoop() {
        val screen = open("l5")
        val join = screen.view<TextView>(R.id.tvJoinAsCollaborator)
        assertEquals(text(R.string.gp_jn_mem), join.text.toString())

        // The join row sends a request rather than joining outright: u1 lands in join_requests,
        // and the label turns to the requested text.
        screen.view<View>(R.id.llJoinAsCollaborator).performClick()
        awaitNetwork()

        assertEquals(listOf("u1"), ids(loop("l5"), "join_requests"))
        assertEquals(text(R.string.reqd_cta), join.text.toString())
    }

    @Test
    fun theOwnerApprovesARequestToJoin() {
        val screen = open("l4")
        // On l4, the owner's requests tab lists u2's request.
        tab(screen, 2)

        screen.row(R.id.rvRequests, "@charles").findViewById<View>(R.id.ivApprove).performClick()
        awaitNetwork()
        pause()

        // Approval moves u2 from join_requests to members. The emptied requests list shows the
        // empty screen, and the collaborators tab now lists u2.
        assertEquals(listOf("u2"), ids(loop("l4"), "members"))
        assertEquals(emptyList<String>(), ids(loop("l4"), "join_requests"))
        assertEquals(View.VISIBLE, screen.view<View>(R.id.llEmptyScreen).visibility)
        tab(screen, 1)
        assertTrue("@charles" in screen.view<View>(R.id.rvCollaborators).texts())
    }

    @Test
    fun approvingAWithdrawnRequestIsRefused() {
        val screen = open("l4")
        tab(screen, 2)
        // Cleared after the list was shown, so the row still offers approve while the server has
        // no request.
        loop("l4").put("join_requests", JSONArray())

        screen.row(R.id.rvRequests, "@charles").findViewById<View>(R.id.ivApprove).performClick()
        awaitNetwork()

        // The server's message is shown and the row stays; nobody is added.
        assertEquals("No such request", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), ids(loop("l4"), "members"))
        assertTrue("@charles" in screen.view<View>(R.id.rvRequests).texts())
    }

    @Test
    fun theOwnerRemovesAMemberWhoStaysASubscriber() {
        val screen = open("l1")
        tab(screen, 1)

        // Tapping a collaborator opens a sheet whose red label removes them.
        screen.row(R.id.rvCollaborators, "@charles").performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val remove = sheet.findViewById<TextView>(R.id.tvRedLabel)
        assertEquals(text(R.string.rmv_as_mem), remove.text.toString())
        remove.performClick()
        confirm()
        pause()

        // Removal empties members but keeps u2 in subscribers.
        assertEquals(emptyList<String>(), ids(loop("l1"), "members"))
        assertEquals(listOf("u2"), ids(loop("l1"), "subscribers"))
        assertFalse("@charles" in screen.view<View>(R.id.rvCollaborators).texts())
    }

    @Test
    fun aCoHostLeavesTheLoopFromTheMenu() {
        // Makes u1 a member of l5 before opening, so the menu shown is a co-host's.
        loop("l5").put("members", JSONArray().put("u1"))
        val screen = open("l5")

        val sheet = menu(screen)
        // A co-host who is not the community's leader or a moderator may leave, not delete.
        assertEquals(text(R.string.lv_gp_t1), sheet.findViewById<TextView>(R.id.tvNegativeAction1).text.toString())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.llNegativeAction2).visibility)
        sheet.findViewById<View>(R.id.tvNegativeAction1).performClick()
        confirm()

        // Leaving drops u1 from members, and the join label returns.
        assertEquals(emptyList<String>(), ids(loop("l5"), "members"))
        assertEquals(text(R.string.gp_jn_mem), screen.view<TextView>(R.id.tvJoinAsCollaborator).text.toString())
    }

    @Test
    fun theCommunityLeaderPinsTheLoop() {
        // l1 belongs to c3, and u1 opens it here as c3's leader.
        val screen = open("l1")

        val sheet = menu(screen)
        assertEquals(text(R.string.pin_gp), sheet.findViewById<TextView>(R.id.tvPinUnpin).text.toString())
        sheet.findViewById<View>(R.id.llPinUnpin).performClick()
        awaitNetwork()

        // Pinning writes l1 into c3's pinned_loops, and a reopened menu offers unpin.
        assertEquals(listOf("l1"), ids(find("communities", "community_id", "c3"), "pinned_loops"))
        pause()
        assertEquals(text(R.string.unpin_gp), menu(screen).findViewById<TextView>(R.id.tvPinUnpin).text.toString())
    }

    @Test
    fun pinningAtTheLimitAsksFirst() {
        // Three loops already pinned puts c3 at the limit the dialog names.
        find("communities", "community_id", "c3").put("pinned_loops", JSONArray(listOf("l7", "l8", "l9")))
        val screen = open("l1")

        menu(screen).findViewById<View>(R.id.llPinUnpin).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(text(R.string.p_lim_rea), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_title).text.toString())
        confirm()

        // After confirming, l1 is first in pinned_loops.
        assertEquals("l1", ids(find("communities", "community_id", "c3"), "pinned_loops")[0])
    }

    @Test
    fun peekingAtPostsToPinOneAndEditAnother() {
        val screen = open("l1")

        // Flywheel (m3, Charles's) is the newest post; the owner pins it, and may then unpin it.
        peek(screen, 0, text(R.string.pin_pst))
        // Seed index 2 is m3, the newest post, shown at adapter position 0.
        assertTrue(loop("l1").getJSONArray("videos").getJSONObject(2).optBoolean("is_pinned"))
        // The same peek now offers unpin, and choosing it clears the flag.
        peek(screen, 0, text(R.string.unpin_pst))
        assertFalse(loop("l1").getJSONArray("videos").getJSONObject(2).optBoolean("is_pinned"))

        // Boiler pressure (m1) is the owner's own: they edit it.
        peek(screen, 2, text(R.string.edt_pst))
        // Editing starts EditLoopPostActivity for a result; adapter position 2 is m1.
        assertEquals(EditLoopPostActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
    }
}
