/*
 * Drives the profile feed page and the loop player under Robolectric, then checks both the intents
 * the screens start and the backend's seed afterwards. openProfileFeedPage goes from the launcher
 * to video m2's feed page. openLoop starts the player directly at a given loop and video. tap
 * clicks a view and then runs pause and awaitNetwork, so every lookup after it sees the click's
 * result.
 */
package com.lanmedor.ui.ui.fragment

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.lanmedor.ScreenTest
import com.lanmedor.core.R
import com.lanmedor.core.ui.fragment.FeedAbstractFragment
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.RepostNewActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile feed's spark, comment and repost, a description's mention, deleting a loop's only video. */
class FeedPageControlsScreensTest : ScreenTest() {

    /**
     * Starts FeedLoopActivity at one loop and video and returns its player fragment, found under
     * the tag "feedloop"; the cast throws if that tag holds nothing.
     */
    private fun openLoop(chatId: String, messageId: String): FeedLoopFragment {
        val activity = launch(FeedLoopActivity::class.java) {
            putExtra("chatId", chatId)
            putExtra("messageId", messageId)
            putExtra("isFromOtherThanInbox", true)
        }.get()
        awaitNetwork()
        return activity.supportFragmentManager.findFragmentByTag("feedloop") as FeedLoopFragment
    }

    private fun tap(view: View) {
        view.performClick()
        pause()
        awaitNetwork()
    }

    /** The launcher's profile, its loop row's video m2 tapped: the profile feed's page on screen. */
    private fun openProfileFeedPage(activity: FeedActivity): View {
        // Two rounds of network and pause before the lookup by tag, so that m2's row is in the
        // view tree; findViewWithTag would otherwise give null, and tap would throw on it.
        repeat(2) { awaitNetwork(); pause() }
        tap(activity.window.decorView.findViewWithTag("m2"))
        pause()
        awaitNetwork()
        // The profile fragment hosts the feed as a child fragment tagged "feed2"; both lookups
        // throw if the tap did not open them.
        val profile = activity.supportFragmentManager.findFragmentByTag("profile")!!
        val feed = profile.childFragmentManager.findFragmentByTag("feed2") as FeedAbstractFragment
        // The pager child under point (1, 1), its top-left corner, is the page now on screen: the
        // page for m2.
        return feed.feedViewPager!!.findChildViewUnder(1f, 1f)!!
    }

    @Test
    fun `the profile feed's page sparks its video and opens its comments`() {
        val activity = launch(FeedActivity::class.java).get()
        val page = openProfileFeedPage(activity)
        tap(page.findViewById(R.id.llSparkOption))
        // Read back from the backend's seed: the first loop's second video, which the asserts
        // treat as m2.
        val m2 = backend.seed.getJSONArray("loops").getJSONObject(0).getJSONArray("videos").getJSONObject(1)
        assertEquals("u1", m2.getJSONArray("sparked_by").getString(0))
        tap(page.findViewById(R.id.llCommentOption))
        // nextStartedActivity takes the oldest started intent not yet read, so this is the intent
        // the comment tap started.
        val comments = shadowOf(activity).nextStartedActivity
        assertEquals(CommentsNewActivity::class.java.name, comments.component?.className)
        assertEquals("m2", comments.getStringExtra("video_id"))
    }

    @Test
    fun `the profile feed's repost opens the repost screen for the tapped video`() {
        val activity = launch(FeedActivity::class.java).get()
        tap(openProfileFeedPage(activity).findViewById(R.id.llRepostOption))
        val repost = shadowOf(activity).nextStartedActivity
        assertEquals(RepostNewActivity::class.java.name, repost.component?.className)
        assertEquals("m2", repost.getStringExtra("sourceVideoId"))
    }

    @Test
    fun `a mention in a video's description opens that profile`() {
        val fragment = openLoop("l1", "m3")
        val description = fragment.getDescSingleView()!!
        (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java).single().onClick(description)
        val profile = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ViewProfileActivity::class.java.name, profile.component?.className)
        assertEquals("u1", profile.getStringExtra("userId"))
    }

    @Test
    fun `deleting a loop's only video deletes the loop`() {
        // l4 holds only m41, so deleting that video leaves the loop empty.
        val fragment = openLoop("l4", "m41")
        tap(fragment.getRtOptionsLayout()!!.findViewById(R.id.tvMoreOptions))
        // getLatestDialog gives the most recently shown dialog: first the options sheet, then the
        // confirmation that its Delete row opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_yes))
        val loops = backend.seed.getJSONArray("loops")
        assertTrue((0 until loops.length()).none { loops.getJSONObject(it).getString("chat_id") == "l4" })
        // With its loop gone, the player activity has to finish.
        assertTrue(fragment.requireActivity().isFinishing)
    }
}
