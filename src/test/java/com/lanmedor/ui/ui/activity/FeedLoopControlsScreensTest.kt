/*
 * Drives the loop player's on-page controls through the real activity. It checks their effect both
 * on the fragment's message list and on the JSON seed that the backend serves. openLoop launches
 * FeedLoopActivity on a chosen loop and video and returns its fragment. tap and sheetTap click a
 * control on the page or on the latest dialog, then wait for the resulting request, so each test
 * reads state only after the round trip. loop() and video() read live seed objects, so a test can
 * change the server's data before or during a flow, as the refused-delete and link-out tests do.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmedor.ScreenTest
import com.lanmedor.core.R
import com.lanmedor.ui.ui.fragment.FeedLoopFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The loop player's page controls and their sheets (and a spark taken back), on the stand-in's loop l1; a loop that is gone. */
class FeedLoopControlsScreensTest : ScreenTest() {

    /**
     * Set by openLoop. started() reads the intents this activity launched, so it must not be
     * called before openLoop.
     */
    private lateinit var activity: FeedLoopActivity

    /**
     * Defaults open video m1 of loop l1, and isFromOtherThanInbox is always sent as true. The
     * fragment is looked up by the tag "feedloop" after the first network wait, and the cast
     * throws if no such fragment was added.
     */
    private fun openLoop(messageId: String = "m1", chatId: String = "l1"): FeedLoopFragment {
        activity = launch(FeedLoopActivity::class.java) {
            putExtra("chatId", chatId)
            putExtra("messageId", messageId)
            putExtra("isFromOtherThanInbox", true)
        }.get()
        awaitNetwork()
        return activity.supportFragmentManager.findFragmentByTag("feedloop") as FeedLoopFragment
    }

    /**
     * The first loop of the seed, which these tests treat as l1. Reads are live, so a put here
     * changes what the backend returns next.
     */
    private fun loop() = backend.seed.getJSONArray("loops").getJSONObject(0)
    /**
     * The index follows the order of the seed's videos array, not the page on screen; index 0 is
     * m1 in these tests.
     */
    private fun video(index: Int): JSONObject = loop().getJSONArray("videos").getJSONObject(index)

    /** Taps a control of the page on screen, found inside the page's views that the player looks up. */
    private fun FeedLoopFragment.tap(id: Int) {
        // Looks in the options layout first. If that layout is null or lacks the id, the bottom
        // layout is searched instead, and a null bottom layout throws.
        val view = getRtOptionsLayout()?.findViewById(id) ?: getRtBottomLayout()!!.findViewById<View>(id)
        view.performClick()
        // The pause and the network wait let the click's follow-up work and its request finish
        // before the caller asserts.
        pause()
        awaitNetwork()
    }

    /**
     * Clicks a view in the most recently shown dialog, so the sheet or confirmation must already
     * be showing. A missing id throws on performClick.
     */
    private fun sheetTap(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        pause()
        awaitNetwork()
    }

    /**
     * Each call takes the next queued launch, so two calls in one test see two different intents,
     * in launch order.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun `share hands the video's link to the share sheet`() {
        // Set before opening so that the page reads the link from the loaded video.
        video(0).put("share_url", "https://loops.example/l1/m1")
        openLoop().tap(R.id.tvShare)
        val chooser = started()
        // The share action starts a chooser whose EXTRA_INTENT holds the actual send intent that
        // carries the text.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://loops.example/l1/m1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `download from more options fetches the video`() {
        // A separate server holds the file, so the download's request can be seen apart from the
        // API traffic. One queued response serves one fetch.
        val media = MockWebServer().apply { enqueue(MockResponse().setBody("video bytes")) }
        video(0).put("media_url", media.url("/m1.mp4").toString())
        val fragment = openLoop()
        fragment.tap(R.id.tvMoreOptions)
        sheetTap(R.id.tvDownloadVideo)
        // takeRequest waits up to five seconds and returns null on timeout, which the !! turns
        // into a failure.
        assertEquals("/m1.mp4", media.takeRequest(5, TimeUnit.SECONDS)!!.path)
        media.shutdown()
    }

    @Test
    fun `the owner deletes a video from more options`() {
        val fragment = openLoop()
        fragment.tap(R.id.tvMoreOptions)
        // Delete asks for confirmation, so the yes button belongs to a second dialog.
        sheetTap(R.id.txtDelete)
        sheetTap(R.id.dialog_btn_yes)
        // The seed loses m1 and keeps the other videos in order, and the fragment's list drops m1
        // too.
        assertEquals(listOf("m2", "m3"), (0 until loop().getJSONArray("videos").length()).map { video(it).getString("message_id") })
        assertFalse(fragment.messages.any { it.messageId == "m1" })
    }

    @Test
    fun `a delete the server refuses keeps the video`() {
        val fragment = openLoop()
        fragment.tap(R.id.tvMoreOptions)
        // Ownership moves to u2 after the sheet was opened as the owner. The app still offers
        // delete, but the server refuses it.
        loop().put("owner_id", "u2")
        sheetTap(R.id.txtDelete)
        sheetTap(R.id.dialog_btn_yes)
        // All three videos remain in the seed, and m1 is still first in the fragment's list.
        assertEquals(3, loop().getJSONArray("videos").length())
        assertEquals("m1", fragment.messages[0].messageId)
    }

    @Test
    fun `the owner makes an unlisted loop visible to everyone`() {
        val fragment = openLoop()
        // The who-can-see row is shown for this loop while it is not discoverable.
        val whoCanSee = fragment.getWhoCanSeeLayout()!!
        assertEquals(View.VISIBLE, whoCanSee.visibility)
        fragment.tap(R.id.llWhoCanSee)
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog)
        sheetTap(R.id.rlEveryOne)
        assertTrue(loop().getJSONObject("settings").getBoolean("discoverable"))
        // The same view object is checked again: once the loop becomes discoverable, the row
        // hides.
        assertEquals(View.GONE, whoCanSee.visibility)
    }

    @Test
    fun `a tapped link-out and call to action open their links`() {
        // One link-out entry with a call to action and a single link card. It is put before
        // opening so that the page binds it.
        video(0).put("linkouts", org.json.JSONArray().put(JSONObject("""{"cta_text": "Buy the kit", "cta_link": "https://shop.example/kit",
            "links": [{"link_id": 1, "link": "https://engines.example/boiler", "title": "Boilers"}]}""")))
        val fragment = openLoop()
        assertEquals(View.VISIBLE, fragment.getLinkOutLayout()!!.visibility)
        val cards = fragment.getLinkOutPreviewRecycler()!!
        // The recycler needs a measure and layout pass before it has view holders. Without it,
        // findViewHolderForAdapterPosition returns null.
        cards.measure(0, 0)
        cards.layout(0, 0, 1000, 300)
        (cards.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView.performClick()
        // A link card starts a screen with the link in its "url" extra. The call to action below
        // starts one with the link as its data instead.
        assertEquals("https://engines.example/boiler", started().getStringExtra("url"))
        assertEquals("Buy the kit", fragment.getCtaTextView()!!.text.toString())
        fragment.getCtaCard()!!.performClick()
        assertEquals("https://shop.example/kit", started().dataString)
    }

    @Test
    fun `a spark is taken back through the page's spark view`() {
        val fragment = openLoop()
        // The first tap adds the current user u1 to sparked_by, and the second tap on the same
        // view removes it.
        fragment.tap(R.id.llSparkOption)
        assertEquals("u1", video(0).getJSONArray("sparked_by").getString(0))
        fragment.tap(R.id.llSparkOption)
        assertEquals(0, video(0).getJSONArray("sparked_by").length())
        // The fragment's own copy of m1 follows the server and is no longer marked sparked.
        assertFalse(fragment.messages[0].isSparked)
    }

    @Test
    fun `deleting from the middle of the loop keeps the loop and its first video`() {
        // Opens on m2, the middle video.
        val fragment = openLoop("m2")
        // Each pass deletes the video shown at that moment. The final seed keeps only m1, so the
        // second pass removed m3, the page shown after m2 went.
        repeat(2) {
            fragment.tap(R.id.tvMoreOptions)
            sheetTap(R.id.txtDelete)
            sheetTap(R.id.dialog_btn_yes)
        }
        assertEquals(listOf("m1"), (0 until loop().getJSONArray("videos").length()).map { video(it).getString("message_id") })
        // Deleting videos leaves the loop itself in the seed under the same chat_id.
        assertEquals("l1", loop().getString("chat_id"))
    }

    @Test
    fun `a loop that no longer exists is named unavailable and the player leaves`() {
        // "gone" matches no loop in the seed.
        openLoop(chatId = "gone")
        assertEquals(app.getString(R.string.grp_una), ShadowToast.getTextOfLatestToast())
        // The player shows the unavailable string as a toast and finishes its activity.
        assertTrue(activity.isFinishing)
    }
}
