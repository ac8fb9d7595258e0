/*
 * Starts two ChangeDpManager uploads that run in a WorkManager worker and checks the EventBus
 * events the worker posts, along with the paths the backend records. Before each test a fresh
 * WorkManager bound to this test's application is installed and an anonymous subscriber is
 * registered on the default bus. awaitEvent then idles the main looper until an event of the
 * wanted type arrives.
 */
package com.lanmedor.ui.data.viewmodel

import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.core.enums.LinkOutImageUploadEvent
import com.lanmedor.core.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.stubs.backend.uploads
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A link-out image and a community picture: ChangeDpManager's background upload (UploadWorker). */
class ImageUploadTest : ScreenTest() {
    /**
     * Holds events of both types in arrival order. JUnit creates a new test instance per method,
     * so it starts empty each time.
     */
    private val events = ArrayList<Any>()
    private val subscriber = object {
        @Subscribe
        fun onLinkOut(event: LinkOutImageUploadEvent) {
            events.add(event)
        }

        @Subscribe
        fun onCommunityDp(event: CommunityDpUploadEvent) {
            events.add(event)
        }
    }

    @Before
    fun register() {
        // WorkManager is a process-wide singleton: replace the one an earlier test's app started
        // with one for this test's app.
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(subscriber)

    /**
     * Writes 2048 bytes whose values wrap every 256; only a non-empty file is needed.
     */
    private fun image(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    /** Waits for the worker's event, which it posts on the main thread. */
    private inline fun <reified E> awaitEvent(): E {
        // Gives up after 20 seconds. single() then throws when no event or more than one event of
        // the type arrived, so duplicates fail as well.
        val deadline = System.currentTimeMillis() + 20_000
        while (events.none { it is E } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return events.filterIsInstance<E>().single()
    }

    @Test
    fun linkOutImageIsUploadedAndItsServerNameReported() {
        val file = image("link_1.png")
        ChangeDpManager.instance.updateLinkOutImage(app, file.path)

        val event = awaitEvent<LinkOutImageUploadEvent>()
        assertTrue(event.isSuccess)
        assertEquals(file.path, event.previewFile)
        // The server keeps the original file name under uploads/link_out/ and reports the same
        // name back in uploadedFileName.
        assertEquals("link_1.png", event.uploadedFileName)
        assertEquals(setOf("uploads/link_out/link_1.png"), backend.uploads)
    }

    @Test
    fun bannerUploadFailsWhenTheServerRefusesAnUploadUrl() {
        // With an expired token the server refuses an upload URL. The worker posts a failure event
        // whose isBanner echoes the true passed in, with no file name, and nothing is uploaded.
        SharedPrefUtils.setStringPreference(app, "gn-access-token", "expired")
        ChangeDpManager.instance.uploadCommunityDp(app, image("banner.jpg").path, true)

        val event = awaitEvent<CommunityDpUploadEvent>()
        assertFalse(event.isUploadSuccess)
        assertTrue(event.isBanner)
        assertNull(event.dpFileName)
        assertTrue(backend.uploads.isEmpty())
    }
}
