/*
 * Opens the long-press peek on a loop's post and on a loop card, then checks the report and the
 * pin each one leads to. row lays a list out at a fixed size before searching, so rows exist
 * without a real window. The outcome is read from the reports and communities arrays in the
 * backend's seed.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The peek's options on a loop's post (loop details, Posts tab) and on a loop card (community
 * details, Loops tab). Seed: loop l1 of u1's community c3, whose newest post m3 is u2's.
 */
class LoopPeekScreensTest : ScreenTest() {

    /**
     * Collects the text of every TextView under view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the list [id] that shows [text], laid out to be tapped. */
    private fun Activity.row(id: Int, text: String): View {
        val rows = view<RecyclerView>(id)
        // A width of exactly 1080 and a height of at most 100 000 let every row of a short list be
        // laid out. A row beyond that height would not be found.
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100_000, MeasureSpec.AT_MOST))
        rows.layout(0, 0, rows.measuredWidth, rows.measuredHeight)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun `the post peek reports someone else's post`() {
        val screen = launch(LoopDetailsActivity::class.java) { putExtra("chat_id", "l1"); putExtra("is_welcome_loop", false) }.get()
        awaitNetwork()
        // Two rounds of waiting let the details load first and then the Posts list.
        pause()
        awaitNetwork()

        // Adapter position 0 is m3, the newest post, which is u2's.
        screen.view<RecyclerView>(R.id.rvPosts).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        pause()
        // The report option opens the report sheet as the latest dialog.
        screen.row(R.id.peek_recycler_view, app.getString(R.string.en_rep)).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.rbSpam).performClick()
        sheet.findViewById<View>(R.id.btnContinue).performClick()
        awaitNetwork()

        val report = backend.seed.getJSONArray("reports").getJSONObject(0)
        assertEquals("m3", report.getString("content_id"))
        // A post report reaches the server as type 2, with feedback type 1 for spam and a
        // content_id naming the post.
        assertEquals(2, report.getInt("type"))
        assertEquals(1, report.getJSONObject("feedback").getInt("type"))
    }

    @Test
    fun `the leader's loop peek pins the loop`() {
        // The navigator only starts an intent; its extras are copied into the launch below.
        NavigatorRegistry.uiNavigator!!.openCommunityDetailsActivity(app, "c3", null)
        val screen = launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        awaitNetwork()
        awaitNetwork()

        // Long-pressing the loop card opens the loop peek, which offers pin to the leader.
        screen.row(R.id.rvCommunityLoops, "Steam engines").performLongClick()
        pause()
        screen.row(R.id.peek_recycler_view, app.getString(R.string.pin_gp)).performClick()
        awaitNetwork()

        val c3 = backend.seed.getJSONArray("communities").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .first { it.getString("community_id") == "c3" }
        // The pin lands first in c3's pinned_loops.
        assertEquals("l1", c3.getJSONArray("pinned_loops").getString(0))
    }
}
