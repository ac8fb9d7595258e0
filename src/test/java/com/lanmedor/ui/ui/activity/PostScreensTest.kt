/*
 * Robolectric screen tests for posts: editing a posted video's description, closing the cover
 * screen early, checking link-outs, reposting a video into another loop and retrying a stored
 * upload. loop and video pull fixtures out of backend.seed in two ways. They are parsed into the
 * app's models to build the extras a screen is launched with, and they are read again after the
 * screen's requests to see what the backend stored. Each test launches one activity, drives its
 * views and awaits the network, then compares the screen's result or the seed. Taps that must
 * register go through waitBeforeTap.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.ui.R
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.ui.customview.CustomMentionsEditText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Edit a posted video, retry a post, link-outs on a post, repost a video into one of my loops. */
class PostScreensTest : ScreenTest() {

    /**
     * A person's pause before the next tap. Its length differs from ScreenTest.pause() so that the
     * last tap of one test never falls on the first tap of the next (the screens drop a tap that
     * comes within half a second of the previous one, and every test's clock starts at the same time).
     */
    private fun waitBeforeTap() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2750))

    /**
     * Returns the seeded object of the loop with chatId, and first throws if there is none.
     * Callers read it again after requests to see the backend's changes.
     */
    private fun loop(chatId: String): JSONObject {
        val loops = backend.seed.getJSONArray("loops")
        return (0 until loops.length()).map { loops.getJSONObject(it) }.first { it.getString("chat_id") == chatId }
    }

    /**
     * Finds a video of that loop by message_id, with the same search and the same failure when it
     * is absent.
     */
    private fun video(chatId: String, messageId: String): JSONObject {
        val videos = loop(chatId).getJSONArray("videos")
        return (0 until videos.length()).map { videos.getJSONObject(it) }.first { it.getString("message_id") == messageId }
    }

    @Test
    fun ownerEditsThePostsDescription() {
        // As the loop player opens it: the loop and the shown video, as the app parsed them.
        val loopModel = Gson().fromJson(loop("l1").toString(), LoopsModel::class.java)
        val message = Gson().fromJson(video("l1", "m1").toString(), MessageModel::class.java)
        val controller = launch(EditLoopPostActivity::class.java) {
            putExtra("loop", loopModel)
            putExtra("community_model", loopModel.community)
            putExtra("message", message)
            putExtra("record_screen", "feed_loop")
        }
        val edit = controller.get()
        awaitNetwork()
        assertEquals("looplab", edit.view<TextView>(R.id.tvCommunityHandle).text.toString())
        // Save stays disabled while the description is unchanged.
        assertFalse(edit.view<View>(R.id.tvSave).isEnabled)

        // Typed a key at a time, as the mentions field follows the cursor.
        val description = edit.view<CustomMentionsEditText>(R.id.etVideoDescription)
        assertEquals("Boiler pressure", description.text.toString())
        description.requestFocus()
        description.setSelection(description.length())
        " and the safety valve".forEach { description.text!!.insert(description.selectionStart, it.toString()) }
        assertTrue(edit.view<View>(R.id.tvSave).isEnabled)
        // Without this wait, the Save tap could fall within half a second of an earlier tap and be
        // dropped.
        waitBeforeTap()
        edit.view<View>(R.id.tvSave).performClick()
        awaitNetwork()

        // The backend now holds the joined text. RESULT_OK and isFinishing show the screen
        // returned to its caller.
        assertEquals("Boiler pressure and the safety valve", video("l1", "m1").getString("description_text"))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(edit.isFinishing)
    }

    @Test
    fun coverScreenClosedBeforeItsVideoLoadsStartsNoPlayer() {
        // Back is pressed before the video at mediaPath can load, and the PlayerView must have no
        // player attached.
        val cover = launch(ChangeCoverImageActivity::class.java) { putExtra("mediaPath", "https://media.example/m1.mp4") }.get()
        cover.onBackPressedDispatcher.onBackPressed()
        pause()
        assertTrue(cover.isFinishing)
        assertNull(cover.view<PlayerView>(R.id.videoView).player)
    }

    /**
     * Returns the URL field of the first link row. The !! fails the test if row 0 is not bound
     * yet.
     */
    private fun urlField(screen: MultipleLinkOutsActivity): CustomEditTextWithError {
        val row = screen.view<RecyclerView>(R.id.rvCreateLinks).findViewHolderForAdapterPosition(0)!!.itemView
        return row.findViewById(R.id.etUrl)!!
    }

    @Test
    fun linkOutIsCheckedAndHandedBackToThePost() {
        val screen = launch(MultipleLinkOutsActivity::class.java) { putExtra("brand_id", 0) }.get()
        assertFalse(screen.view<View>(R.id.tvDone).isEnabled)

        // Setting the text starts the link check, and awaitNetwork lets it finish before Done is
        // read.
        urlField(screen).setText("https://engines.example/boilers")
        awaitNetwork()
        assertTrue(screen.view<View>(R.id.tvDone).isEnabled)
        waitBeforeTap()
        screen.view<View>(R.id.tvDone).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent carries the LinkOutModel as a Serializable under "link", and its first
        // entry holds the typed URL.
        val link = shadowOf(screen).resultIntent.getSerializableExtra("link") as LinkOutModel
        assertEquals("https://engines.example/boilers", link.links!![0].link)
    }

    @Test
    fun linkOutOnABlockedDomainCannotBeSaved() {
        val screen = launch(MultipleLinkOutsActivity::class.java) { putExtra("brand_id", 0) }.get()

        // The check marks this domain as blocked, so Done stays off and the row's isLinkValid is
        // false.
        urlField(screen).setText("https://www.blocked.example/page")
        awaitNetwork()

        assertFalse(screen.view<View>(R.id.tvDone).isEnabled)
        assertEquals(false, screen.linkOutModel.links!![0].isLinkValid)
    }

    /** The repost row of the loop named [name], once the destinations have loaded. */
    private fun RepostNewActivity.rowOf(name: String): View {
        // Lays the list out at 1080 x 4000 so rows are bound. Only rows whose llContainer is
        // visible can match, so a hidden row with the same name is skipped.
        val list = view<RecyclerView>(R.id.rvCommunities)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.tvLoopName)?.text?.toString()) == name && it.findViewById<View>(R.id.llContainer).visibility == View.VISIBLE }
    }

    @Test
    fun videoIsRepostedIntoOneOfMyLoops() {
        val repost = launch(RepostNewActivity::class.java) {
            putExtra("sourceVideoId", "m3")
            putExtra("sourceParentId", "l1")
            putExtra("sourceThumbnail", "https://media.example/m3.jpg")
            putExtra("sourceContentType", 2)
        }.get()
        awaitNetwork()
        // l4's video count before the repost. The repost must append exactly one video at this
        // index.
        val before = loop("l4").getJSONArray("videos").length()

        // "Bernoulli numbers" is the seeded name of l4, the target loop.
        repost.rowOf("Bernoulli numbers").findViewById<View>(R.id.cardRepost).performClick()
        awaitNetwork()

        val videos = loop("l4").getJSONArray("videos")
        assertEquals(before + 1, videos.length())
        // The appended video records m3 as repost_of and u1 as its owner.
        assertEquals("m3", videos.getJSONObject(before).getString("repost_of"))
        assertEquals("u1", videos.getJSONObject(before).getString("owner_id"))
    }

    @Test
    fun retryOnAStoredUploadPostsIt() {
        // Left by the camera module: media stored (video and image status 2), the post failed.
        (Utility.getDBHelper() as QueryDataHelper).insertLoopVideo(MessageModel().apply {
            chatId = "l1"; localVideoPath = "/videos/regulator.mp4"; owner = MembersModel().apply { userId = "u1" }
            mediaUrl = "https://media.example/regulator.mp4"; thumbnailUrl = "https://media.example/regulator.jpg"
            descriptionText = "Regulator"; videoUploadStatus = 2; imageUploadStatus = 2; retry = true
            messageAt = System.currentTimeMillis().toString()
        })
        // l1's video count before the retry, so the new post is checked at index before.
        val before = loop("l1").getJSONArray("videos").length()
        NavigatorRegistry.uiNavigator!!.openCommunityDetailsActivity(app, "c3", null)
        val screen = launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        awaitNetwork()
        awaitNetwork()

        // The Loops tab's row for l1 lists the upload with its Retry, drawn with a size.
        val loops = screen.view<RecyclerView>(R.id.rvCommunityLoops)
        // Measured and then laid out at its measured size so rows get real bounds, which the Retry
        // icon's width and height check needs.
        loops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST))
        loops.layout(0, 0, loops.measuredWidth, loops.measuredHeight)
        val row = (0 until loops.childCount).map { loops.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvLoopName)?.text?.toString() == "Steam engines" }
        val uploads = row.findViewById<RecyclerView>(R.id.rvUploadList)!!
        // The inserted upload is expected as the first child of the row's upload list.
        val retry = uploads.getChildAt(0).findViewById<View>(R.id.ivRetryUpload)
        assertTrue(retry.isShown && retry.width > 0 && retry.height > 0)
        retry.performClick()
        awaitNetwork()

        val videos = loop("l1").getJSONArray("videos")
        assertEquals(before + 1, videos.length())
        assertEquals("https://media.example/regulator.mp4", videos.getJSONObject(before).getString("media_url"))
        // The description is stored as a JSON array of strings, so "Regulator" becomes
        // ["Regulator"].
        assertEquals("[\"Regulator\"]", videos.getJSONObject(before).getString("description_data"))
    }
}
