/*
 * Covers four loop tools: mailing a loop's embed code, a tutorial tour, choosing transcript lines
 * to share and asking a loop a question. Each test launches its activity with the extras that
 * screen reads and waits for its requests. It then reads the view state and the backend's seed
 * arrays, such as embeds and questions, to see what reached the server.
 */
package com.lanmedor.ui.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Ask a loop a question, embed code by email, tutorial tour, transcript quote. */
class LoopToolsScreensTest : ScreenTest() {

    /**
     * Live seed array, empty until an embed is sent.
     */
    private fun embeds() = backend.seed.getJSONArray("embeds")

    /**
     * Types the address and sends it in one step, returning the screen for checks.
     */
    private fun sendEmbed(chatId: String, email: String): EmbedActivity {
        val embed = launch(EmbedActivity::class.java) { putExtra("chatId", chatId) }.get()
        embed.view<EditText>(R.id.etEmbedEmail).setText(email)
        embed.view<View>(R.id.btnSendEmail).performClick()
        awaitNetwork()
        return embed
    }

    @Test
    fun embedCodeIsMailedForTheLoop() {
        val embed = sendEmbed("l1", "grace@example.com")

        assertEquals(View.VISIBLE, embed.view<View>(R.id.rlSuccessPage).visibility)
        assertEquals(1, embeds().length())
        assertEquals("l1", embeds().getJSONObject(0).getString("id"))
        assertEquals("grace@example.com", embeds().getJSONObject(0).getJSONArray("emails").getString(0))
        // The screen closes itself three seconds after the success.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // Idling for four seconds covers the three-second delay before the screen finishes.
        assertTrue(embed.isFinishing)
    }

    @Test
    fun embedRefusesAMalformedEmailWithoutCallingTheServer() {
        // There is no dot after the domain part, so the address fails the screen's check.
        val embed = sendEmbed("l1", "grace@example")

        assertEquals(View.VISIBLE, embed.view<View>(R.id.tvInvalidEmail).visibility)
        assertEquals("Enter a valid email address.", embed.view<TextView>(R.id.tvInvalidEmail).text.toString())
        // The send button is disabled and no embed is recorded, so no request was made.
        assertFalse(embed.view<View>(R.id.btnSendEmail).isEnabled)
        assertEquals(0, embeds().length())
    }

    @Test
    fun embedForALoopThatIsGoneClosesWithANotice() {
        // "gone" names no loop, so no embed is stored and the screen closes.
        val embed = sendEmbed("gone", "grace@example.com")

        assertEquals("This loop is no longer available.", ShadowToast.getTextOfLatestToast())
        assertTrue(embed.isFinishing)
        assertEquals(0, embeds().length())
    }

    @Test
    fun tutorialTourShowsItsAuthorAndDescription() {
        // The tutorial id is passed as an int extra.
        val tour = launch(VideoTourActivity::class.java) { putExtra("tutorial_id", 5) }.get()
        awaitNetwork()

        assertEquals("@charles", tour.view<TextView>(R.id.tvRTUserName).text.toString())
        assertEquals("How to start a loop and invite people", tour.view<TextView>(R.id.tvRTDesc).text.toString())
        // Only a template tour offers to create a loop.
        assertEquals(View.GONE, tour.view<View>(R.id.btnCreateLoop).visibility)
    }

    private fun openTranscript(): TranscriptionShareActivity {
        // Only messageId is set; the screen loads m1's transcript itself.
        val message = MessageModel().apply { messageId = "m1" }
        val screen = launch(TranscriptionShareActivity::class.java) {
            // Entry time in milliseconds; 7000 is the 7 s point that the test below relies on.
            putExtra("entryTime", 7000)
            putExtra("fromRecordScreen", "feed")
            putExtra("messageModel", message)
        }.get()
        awaitNetwork()
        return screen
    }

    private fun TranscriptionShareActivity.tapLine(position: Int) {
        val list = view<RecyclerView>(R.id.rvTranscriptions)
        // Scrolling and then idling binds the row. Without this, the holder may be null and the !!
        // fails.
        list.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cvMain).performClick()
    }

    @Test
    fun transcriptLinesAreChosenAsOneBlockToShare() {
        val screen = openTranscript()
        val list = screen.view<RecyclerView>(R.id.rvTranscriptions)
        // m1's transcript has four lines, and sharing starts disabled.
        assertEquals(4, list.adapter!!.itemCount)
        assertFalse(screen.view<View>(R.id.cvShare).isEnabled)

        // The line playing at 7 s, then the one before it.
        screen.tapLine(2)
        assertEquals("1 line selected", screen.view<TextView>(R.id.tvLinesCount).text.toString())
        screen.tapLine(1)
        // An adjacent line joins the block and enables sharing.
        assertEquals("2 lines selected", screen.view<TextView>(R.id.tvLinesCount).text.toString())
        assertTrue(screen.view<View>(R.id.cvShare).isEnabled)

        // A line two away from the block starts a new one.
        screen.tapLine(1)
        screen.tapLine(0)
        assertEquals("1 line selected", screen.view<TextView>(R.id.tvLinesCount).text.toString())
        // Growing the block until nothing more fits under the limit.
        screen.tapLine(1)
        screen.tapLine(2)
        screen.tapLine(3)
        assertEquals("Maximum number of lines selected", screen.view<TextView>(R.id.tvLinesCount).text.toString())
    }

    @Test
    fun transcriptOfAVideoWithoutOneClosesTheScreen() {
        val message = MessageModel().apply { messageId = "m2" }
        // m2 has no transcript, so loading fails and the screen finishes.
        val screen = launch(TranscriptionShareActivity::class.java) { putExtra("messageModel", message) }.get()
        awaitNetwork()

        assertTrue(screen.isFinishing)
    }

    @Test
    fun questionIsAskedToTheLoop() {
        val ask = launch(LoopQuestionAnswerActivity::class.java) { putExtra("chatId", "l1") }.get()
        // Done stays disabled while the question is empty.
        assertFalse(ask.view<View>(R.id.tvDone).isEnabled)

        ask.view<EditText>(R.id.edtAddQuestion).setText("  How hot does the boiler get?  ")
        assertTrue(ask.view<View>(R.id.tvDone).isEnabled)
        ask.view<View>(R.id.tvDone).performClick()
        awaitNetwork()

        val loops = backend.seed.getJSONArray("loops")
        val loop = (0 until loops.length()).map { loops.getJSONObject(it) }.first { it.getString("chat_id") == "l1" }
        // The question is trimmed of surrounding spaces before it is sent to loop l1.
        assertEquals("How hot does the boiler get?", loop.getJSONArray("questions").getJSONObject(0).getString("question"))
        // The recording screen is the camera module's, absent here: the asked question closes the screen.
        assertEquals(null, shadowOf(ask).nextStartedActivity)
        assertTrue(ask.isFinishing)
    }
}
