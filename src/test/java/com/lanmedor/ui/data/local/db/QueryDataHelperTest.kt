/*
 * Exercises two local database rules directly on the app's QueryDataHelper. The first is which
 * loops and reply videos count as pending uploads, and how a loop created locally is swapped for
 * the server's copy once it exists. The second is how the stored deep-link source is merged into
 * request parameters until the server acknowledges it. The helpers build minimal models, all owned
 * by user u1 and, for loops, in community c1.
 */
package com.lanmedor.ui.data.local.db

import com.lanmedor.ScreenTest
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.common.DumpFirebaseEventListener
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.model.UTMSourceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The local database rules that uploads and deep-link attribution rest on. */
class QueryDataHelperTest : ScreenTest() {
    /**
     * A getter, so every use fetches whatever helper the current test's app holds.
     */
    private val db get() = Utility.getDBHelper() as QueryDataHelper

    /**
     * uploaded picks upload status 3, otherwise 1. The tests pass a null id for videos the server
     * has not accepted.
     */
    private fun message(id: String?, chatId: String, path: String, uploaded: Boolean, retry: Boolean) = MessageModel().apply {
        messageId = id
        this.chatId = chatId
        localVideoPath = path
        owner = MembersModel().apply { userId = "u1" }
        videoUploadStatus = if (uploaded) 3 else 1
        this.retry = retry
        messageAt = "1700000000000"
    }

    private fun loop(chatId: String, path: String, vararg messages: MessageModel) = LoopsModel().apply {
        this.chatId = chatId
        communityId = "c1"
        localVideoPath = path
        owner = MembersModel().apply { userId = "u1" }
        latestMessages = arrayListOf(*messages)
    }

    @Test
    fun aFailedNewLoopIsPendingUntilTheServerCreatesIt() {
        // Seeds three rows: local-1, a new loop whose only video failed; chat-2, a server loop
        // with an uploaded video; and a failed reply video added to chat-2.
        db.insertORUpdateLoop(loop("local-1", "/v/a.mp4", message(null, "local-1", "/v/a.mp4", uploaded = false, retry = true)))
        db.insertORUpdateLoop(loop("chat-2", "", message("m0", "chat-2", "", uploaded = true, retry = false)))
        db.insertLoopVideo(message(null, "chat-2", "/v/b.mp4", uploaded = false, retry = true))

        // Only the failed new loop is pending for u1. chat-2 is not pending even though it holds a
        // failed reply, and that reply is the only video pending notification.
        assertEquals(listOf("local-1"), db.getPendingLoops("u1").map { it.chatId })
        assertEquals("a failed reply is listed once, the failed loop is not",
            listOf("/v/b.mp4"), db.pendingMessagesForNotifications.map { it.localVideoPath })

        // What the "Conversation Created" socket event does once the server has the loop.
        val created = loop("chat-1", "", message("m1", "chat-1", "", uploaded = true, retry = false))
        // The local path /v/a.mp4 ties the server's loop to the local-1 row, which is rewritten to
        // chat-1 before the loop itself is stored.
        db.updateLoopRelatedIdsByLocalPath(created, "/v/a.mp4", "/cache/a.mp4")
        db.insertORUpdateLoop(created)

        assertTrue(db.getPendingLoops("u1").isEmpty())
        val loops = db.getCommunityLoops("c1").associateBy { it.chatId }
        assertEquals(setOf("chat-1", "chat-2"), loops.keys)
        // The merged chat-1 keeps only the server's message m1, not the local failed video.
        assertEquals(listOf("m1"), loops.getValue("chat-1").latestMessages!!.map { it.messageId })
    }

    @Test
    fun requestsCarryTheDeepLinkSourceUntilTheServerHasRecordedIt() {
        val source = UTMSourceModel().apply { utmSource = "newsletter"; utmCampaign = "spring" }
        db.insertUTMSource(source)
        // Before the server answers, utm_source and utm_campaign are added next to the existing
        // page_no.
        assertEquals(mapOf("page_no" to 1, "utm_source" to "newsletter", "utm_campaign" to "spring"),
            UIUtility.getUTMSourceMap(mapOf("page_no" to 1), db.latestUTMSource))

        // A successful reply carrying a utm_uuid is stored by the listener. Afterwards requests
        // carry only that uuid in place of the source fields.
        DumpFirebaseEventListener(source).onSuccess("""{"code":"200","data":{"utm_uuid":"utm-9"}}""")

        assertEquals(mapOf("page_no" to 1, "utm_uuid" to "utm-9"),
            UIUtility.getUTMSourceMap(mapOf("page_no" to 1), db.latestUTMSource))
    }
}
