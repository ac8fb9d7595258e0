/*
 * Opens CommentsNewActivity with the extras the feed passes for seeded video m1 in loop l1. It
 * then reads the rows, posts a comment, and deletes and reports through each row's menu. The seed
 * gives m1 three comments: two text rows and an audio row. Row helpers scroll before looking up a
 * holder, because RecyclerView binds holders only for rows it has laid out. Each action is checked
 * both on the backend's data and on the adapter's item count.
 */
package com.lanmedor.ui.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.stubs.backend.comments
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.adapter.CommentsAdapter
import com.lanmedor.ui.ui.fragment.CommentsFragment
import com.lanmedor.ui.ui.customview.CustomMentionsEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Read a video's comments, post a text comment, delete and report a comment.
 */
class CommentsScreensTest : ScreenTest() {

    /** Opens the comments of seeded video m1 the way the feed does. */
    private fun openComments(): CommentsNewActivity {
        // The screen receives both the ids and the loop and message models; only the ids and the
        // media URL are set on the models.
        val loop = LoopsModel().apply { chatId = "l1" }
        val video = MessageModel().apply { messageId = "m1"; chatId = "l1"; mediaUrl = "https://media.example/m1.mp4" }
        val activity = launch(CommentsNewActivity::class.java) {
            putExtra("loop_model", loop)
            putExtra("chat_id", "l1")
            putExtra("video_id", "m1")
            putExtra("message_model", video)
            putExtra("loop_name", "Engines")
        }.get()
        awaitNetwork()
        return activity
    }

    private fun CommentsNewActivity.list() = view<RecyclerView>(R.id.rvComments)

    /** The row at [position], scrolled into view. */
    private fun CommentsNewActivity.row(position: Int): RecyclerView.ViewHolder {
        // Scrolls and pauses so the list lays the row out. findViewHolderForAdapterPosition
        // returns null for an unbound row, and the !! turns that into a failure.
        list().scrollToPosition(position)
        pause()
        return list().findViewHolderForAdapterPosition(position)!!
    }

    private fun CommentsNewActivity.textOfRow(position: Int): String {
        // The cast fails when the row is not a text comment, such as the audio row at position 2.
        val holder = row(position) as CommentsAdapter.TextViewHolder
        // When tvTextComment is null, the safe call yields null and toString gives the text
        // "null".
        return holder.tvTextComment?.text.toString()
    }

    /** Opens the more-options menu of a row and picks [itemId] (1 copy, 2 report, 3 delete). */
    private fun CommentsNewActivity.pickOption(position: Int, itemId: Int) {
        row(position).itemView.findViewById<View>(R.id.llMoreOptions).performClick()
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's click listener directly with the chosen item, without showing the
        // popup.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
    }

    private fun confirmDialog() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitNetwork()
    }

    @Test
    fun commentsOfTheVideoShow() {
        val activity = openComments()
        // Three comments: text rows 0 and 1, and an audio row at 2. With comments present, the
        // empty-state panel is hidden.
        assertEquals(3, activity.list().adapter!!.itemCount)
        assertEquals("What a fine engine.", activity.textOfRow(0))
        assertEquals("Thanks @charles", activity.textOfRow(1))
        assertTrue(activity.row(2) is CommentsAdapter.AudiosViewHolder)
        assertEquals(View.GONE, activity.view<View>(R.id.llNoComments).visibility)
    }

    @Test
    fun theSelectedVideoOpensInThePlayer() {
        val activity = openComments()
        // The first CommentsFragment's selectedPosition marks the current video; the carousel is
        // scrolled there so its holder exists.
        val selected = activity.supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().first().selectedPosition
        val carousel = activity.view<RecyclerView>(R.id.rvVideoList)
        carousel.scrollToPosition(selected)
        pause()
        carousel.findViewHolderForAdapterPosition(selected)!!.itemView.findViewById<View>(R.id.ivThumbnail).performClick()
        pause()
        // Tapping the thumbnail adds the player fragment under the tag feedLoop. It must be
        // resumed and show a caption ending in "'s post".
        val player = activity.supportFragmentManager.findFragmentByTag("feedLoop")!!
        assertTrue(player.isResumed)
        assertTrue(player.requireView().findViewById<TextView>(R.id.tvUsersPost).text.endsWith("'s post"))
    }

    @Test
    fun postedTextCommentReachesTheServerAndShows() {
        val activity = openComments()
        // Tapping the add-comment card shows the text composer.
        activity.view<View>(R.id.cvAddTextComment).performClick()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.llTextBottom).visibility)
        activity.view<CustomMentionsEditText>(R.id.etTextComment).setText("Lovely gears")
        pause()
        activity.view<View>(R.id.tvPostTextComment).performClick()
        awaitNetwork()

        // The backend's newest comment on m1 carries the text and owner u1. The list grows from 3
        // to 4, with the new row at position 3.
        val stored = backend.comments("m1").last()
        assertEquals("Lovely gears", stored.getString("comment_text"))
        assertEquals("u1", stored.getString("owner"))
        assertEquals(4, activity.list().adapter!!.itemCount)
        assertEquals("Lovely gears", activity.textOfRow(3))
    }

    @Test
    fun signedOutUserIsNotGivenTheComposer() {
        // An empty token and empty user make the session signed out, so the same tap leaves the
        // composer hidden.
        SharedPrefUtils.setStringPreference(app, "gn-access-token", "")
        SharedPrefUtils.setStringPreference(app, "genu_user", "")
        val activity = openComments()
        activity.view<View>(R.id.cvAddTextComment).performClick()
        assertEquals(View.GONE, activity.view<View>(R.id.llTextBottom).visibility)
    }

    @Test
    fun ownCommentIsDeleted() {
        val activity = openComments()
        // Row 1 is the signed-in user's comment cm2, and item 3 deletes it. After confirming it is
        // gone from the server and the list drops to 2.
        activity.pickOption(1, 3)
        confirmDialog()

        assertFalse(backend.comments("m1").any { it.getString("comment_id") == "cm2" })
        assertEquals(2, activity.list().adapter!!.itemCount)
    }

    @Test
    fun othersCommentIsReported() {
        val activity = openComments()
        // Row 0 is cm1, written by someone else, and item 2 reports it. The server records a
        // report of type 3, and a dialog is still showing afterwards.
        activity.pickOption(0, 2)
        confirmDialog()

        val report = backend.seed.getJSONArray("reports").getJSONObject(0)
        assertEquals("cm1", report.getString("content_id"))
        assertEquals(3, report.getInt("type"))
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing)
    }
}
