/*
 * Robolectric test that creates a community through CreateCommunityActivity and looks for it in
 * the fake backend's seed. The name, handle and purpose are filled in turn, with awaitNetwork
 * after fields that trigger requests. A publish tap must then store the community and show the
 * success layout.
 */
package com.lanmedor.ui.ui.activity

import android.view.View
import android.widget.EditText
import com.lanmedor.ScreenTest
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A community is created from its name, handle and purpose. */
class CreateCommunityScreenTest : ScreenTest() {

    @Test
    fun `a new community is created with the handle typed`() {
        val activity = launch(CreateCommunityActivity::class.java).get()
        awaitNetwork()
        // The name is set through the custom field's inner EditText, and awaitNetwork follows
        // because typing it starts a request.
        activity.view<CustomEditTextWithError>(R.id.etCommunityName).editText.setText("Clockmakers")
        awaitNetwork()
        pause()
        // Typed a letter at a time: the handle field undoes a pasted change.
        val handle = activity.view<EditText>(R.id.etCommunityHandle)
        "clockmakers".forEach { handle.append(it.toString()) }
        activity.view<CustomEditTextWithError>(R.id.etPurpose).editText.setText("Gears and escapements")
        awaitNetwork()
        pause()
        // Publishing only works once name, handle and purpose are all filled and their requests
        // have settled, which the awaitNetwork and pause calls above allow for.
        activity.view<View>(R.id.btnPublish).performClick()
        awaitNetwork()
        val all = backend.seed.getJSONArray("communities")
        // The new community is found by its handle. optString keeps seed entries that have no
        // handle from throwing during the search.
        val created = (0 until all.length()).map { all.getJSONObject(it) }.first { it.optString("handle") == "clockmakers" }
        assertEquals("Clockmakers", created.getString("name"))
        // llCommunitySuccess becoming visible is the screen's confirmation that publishing
        // succeeded.
        assertTrue(activity.view<View>(R.id.llCommunitySuccess).visibility == View.VISIBLE)
    }
}
