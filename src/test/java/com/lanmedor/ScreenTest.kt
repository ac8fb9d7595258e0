/*
 * Gives each screen test a fresh Backend built from the seed data and a signed-in app, and stops
 * it after the test. launch builds and resumes an activity. awaitNetwork runs the main looper
 * until the HTTP client has no calls left, and pause advances the main looper's clock.
 */
package com.lanmedor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.stubs.backend.Backend
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Base of the screen tests: the backend stand-in with the seed data, and a signed-in session. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    lateinit var backend: Backend
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = Backend.fromSeed().start()
        backend.signIn(app)
        // Taps are dropped within 500 ms of the last one; its time stays from an earlier test,
        // whose clock ran alike.
        Utility::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * setup() takes the activity through create, start and resume; extras fill the launch intent.
     */
    fun <A : Activity> launch(type: Class<A>, extras: Intent.() -> Unit = {}): ActivityController<A> =
        Robolectric.buildActivity(type, Intent(app, type).apply(extras)).setup()

    /** Waits until every call to the stand-in has answered and its answer has reached the screen. */
    fun awaitNetwork() {
        // Runs the main looper and stops once OkHttp's dispatcher has no running or queued calls,
        // polling every 10 ms for at most 10 s. One more idle after the loop delivers callbacks
        // posted as the last call ended; past the deadline the method simply returns.
        val deadline = System.currentTimeMillis() + 10_000
        val dispatcher = BaseAPIService.client.dispatcher
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) break
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws if no view with that id exists.
     */
    fun <V : android.view.View> Activity.view(id: Int): V = findViewById<V>(id)!!

    /** Lets time pass, as a person does between taps (the screens drop taps that come too fast). */
    fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
