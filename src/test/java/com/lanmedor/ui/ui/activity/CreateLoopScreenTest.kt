/*
 * Robolectric tests for creating a loop in a community and then renaming it. createLoop opens
 * CreateGroupActivity with the extras a loop caller passes, fills name and description, and taps
 * Create. Each test then checks the last loop in the backend's seed, a toast, or the success page.
 * Membership is arranged beforehand by writing u1 into a community's members in the seed. The
 * final test feeds the created loop into the details and edit screens and passes the edit result
 * back by hand.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lanmedor.ScreenTest
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.ui.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Create a loop without a first video; its owner edits it in the same run. */
class CreateLoopScreenTest : ScreenTest() {

    /**
     * Returns the live seed entry for a community, so a test can add u1 to its members before
     * creating a loop.
     */
    private fun community(id: String): JSONObject = backend.seed.getJSONArray("communities").let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("community_id") == id }
    }

    /**
     * The loops array is read from the seed each time, so a loop created by the screen appears at
     * the end of it.
     */
    private fun loops() = backend.seed.getJSONArray("loops")

    /** Opens the form the way UiActivityNavigator.openCreateGroupActivity does, fills it and taps Create. */
    private fun createLoop(communityId: String, type: Int): CreateGroupActivity {
        // The community's type goes into the CommunityModel extra, and that type picks the access
        // rules sent with the loop.
        val activity = launch(CreateGroupActivity::class.java) {
            putExtra("from", "loop")
            putExtra("community_id", communityId)
            putExtra("community_model", CommunityModel().apply { this.communityId = communityId; this.type = type })
            putExtra("isFromSignUp", false)
            putExtra("isFromPersonalization", false)
        }.get()
        awaitNetwork()
        // The name is padded with spaces, and the stored name "Steam trains" shows it is trimmed
        // before sending.
        activity.view<CustomEditTextWithError>(R.id.c_etRTName).setText("  Steam trains ")
        activity.view<CustomEditTextWithError>(R.id.c_etRTDesc).setText("Engines on rails #steam")
        pause()
        activity.view<View>(R.id.btnCreate).performClick()
        awaitNetwork()
        return activity
    }

    @Test
    fun aMemberCreatesALoopWithoutVideoAndSeesTheSuccessPage() {
        community("c1").getJSONArray("members").put("u1")
        val activity = createLoop("c1", 1)

        // The new loop is assumed to be appended, so it is the last entry in the array.
        val loop = loops().getJSONObject(loops().length() - 1)
        assertEquals("u1", loop.getString("owner_id"))
        assertEquals("c1", loop.getString("community_id"))
        assertEquals("Steam trains", loop.getJSONObject("group").getString("name"))
        assertEquals("Engines on rails #steam", loop.getJSONObject("group").getString("description"))
        // A public community's loop: everyone sees it (3 -> 5), all members post (5 -> 9).
        assertEquals("""[{"action_id":3,"access_type_id":5},{"action_id":5,"access_type_id":9}]""", loop.getJSONArray("loop_actions").toString())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.llSuccessPage).visibility)
    }

    @Test
    fun aLoopInAPrivateCommunityTakesThePrivateActions() {
        community("c2").getJSONArray("members").put("u1")
        createLoop("c2", 2)

        val loop = loops().getJSONObject(loops().length() - 1)
        // Type 2 leads to different pairs than type 1: action 4 with access 7 and action 6 with
        // access 11.
        assertEquals("""[{"action_id":4,"access_type_id":7},{"action_id":6,"access_type_id":11}]""", loop.getJSONArray("loop_actions").toString())
    }

    @Test
    fun aNonMemberIsRefusedAndNothingIsStored() {
        val before = loops().length()
        // u1 is not added to c1's members here, so the backend refuses the request.
        val activity = createLoop("c1", 1)

        assertEquals("Only members can create loops here", ShadowToast.getTextOfLatestToast())
        // The loop count is unchanged, so a refused request stores nothing.
        assertEquals(before, loops().length())
        assertEquals(View.GONE, activity.view<View>(R.id.llSuccessPage).visibility)
    }

    @Test
    fun theOwnerRenamesALoopCreatedInThisRun() {
        community("c1").getJSONArray("members").put("u1")
        createLoop("c1", 1)
        val loop = loops().getJSONObject(loops().length() - 1)
        // The details screen is opened by the new loop's chat_id, which ties it to the loop just
        // created.
        val screen = launch(LoopDetailsActivity::class.java) { putExtra("chat_id", loop.getString("chat_id")) }.get()
        awaitNetwork()
        screen.view<View>(R.id.llEditLoop).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        // The edit screen is built from the exact intent the details screen started, so it
        // receives the same extras.
        val edit = Robolectric.buildActivity(EditRoundTableActivity::class.java, started.intent).setup().get()
        edit.findViewById<CustomEditTextWithError>(R.id.c_etRTName).setText("Steam turbines")
        pause()
        edit.findViewById<View>(R.id.llSaveRT).performClick()

        // The edit result is handed back to the details screen by hand. The details screen then
        // sends the rename, which is why awaitNetwork comes after it.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        awaitNetwork()

        // The seed object captured before the rename is checked again, so the update changed that
        // same loop entry.
        assertEquals("Steam turbines", loop.getJSONObject("group").getString("name"))
        assertEquals("Steam turbines", screen.view<TextView>(R.id.tvLoopName).text.toString())
    }
}
