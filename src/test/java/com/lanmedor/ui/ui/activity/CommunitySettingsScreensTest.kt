/*
 * Robolectric tests for a community's settings screens: social links, guidelines, display name and
 * moderators. Each test launches a screen with the extras its caller would pass, drives it by view
 * id and waits with awaitNetwork. It then checks what the fake backend stored in backend.seed and
 * what result the activity handed back. The guideline test chains two screens by hand, passing the
 * started intent and the child's result back through the shadow.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.Data
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Name, social links, guidelines, moderators of a community (c3 led by the signed-in user u1, c4 moderated by u1). */
class CommunitySettingsScreensTest : ScreenTest() {

    /**
     * Returns the live seed object for a community, so changes made by the screen under test, or
     * by a test writing to it directly, show up here.
     */
    private fun community(id: String): JSONObject {
        val all = backend.seed.getJSONArray("communities")
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("community_id") == id }
    }

    @Test
    fun socialLinksAreSavedAndHandedBack() {
        val activity = launch(EditCommunityLinksActivity::class.java) {
            putExtra("community_id", "c3")
            putExtra("twitter_username", "looplab")
        }.get()
        val save = activity.view<View>(R.id.tvSave)
        // With only the Twitter extra given, the form starts equal to its initial state, so Save
        // stays disabled until a field changes.
        assertFalse("unchanged links keep Save disabled", save.isEnabled)

        // A full profile URL is typed on purpose. The saved insta_id, "loop.lab", shows the screen
        // reduces it to the bare username.
        activity.view<EditText>(R.id.etInstagramUsername).setText("https://www.instagram.com/loop.lab")
        activity.view<EditText>(R.id.etCustom).setText("looplab.example.com")
        assertTrue(save.isEnabled)
        save.performClick()
        awaitNetwork()

        val links = community("c3").getJSONObject("social_links")
        assertEquals("loop.lab", links.getString("insta_id"))
        // twitter_id comes from the launch extra, not from typing, so unchanged fields are still
        // sent with the save.
        assertEquals("looplab", links.getString("twitter_id"))
        assertEquals("looplab.example.com", links.getString("social_web_url"))
        // A link never filled in is stored as JSON null rather than left out or sent as an empty
        // value.
        assertTrue(links.isNull("reddit_id"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("loop.lab", shadowOf(activity).resultIntent.getStringExtra("instagram_username"))
    }

    @Test
    fun invalidTwitterNameShowsAnErrorAndSavesNothing() {
        val activity = launch(EditCommunityLinksActivity::class.java) { putExtra("community_id", "c3") }.get()
        // The space in the name is what makes it invalid. Save then shows tvTwitterError and sends
        // no request.
        activity.view<EditText>(R.id.etTwitterUsername).setText("no spaces allowed")
        activity.view<View>(R.id.tvSave).performClick()
        awaitNetwork()

        assertEquals(View.VISIBLE, activity.view<View>(R.id.tvTwitterError).visibility)
        // social_links is absent from the seed, so nothing at all was written for c3.
        assertFalse(community("c3").has("social_links"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pickedSuggestionBecomesACommunityGuideline() {
        val guidelines = launch(GuidelinesActivity::class.java) {
            putExtra("communityId", "c3")
            putExtra("communityName", "Loop Lab")
            putExtra("communityHandle", "looplab")
        }.get()
        guidelines.view<View>(R.id.btn_create_guideline).performClick()
        val opened = shadowOf(guidelines).nextStartedActivityForResult
        // The create button opens AddGuidLinesActivity for a result. The returned intent is reused
        // below to launch that screen and to deliver its result.
        assertEquals(AddGuidLinesActivity::class.java.name, opened.intent.component?.className)

        // The suggestions screen, as the guidelines screen opened it.
        val add = launch(AddGuidLinesActivity::class.java) { putExtras(opened.intent) }.get()
        // The suggestions are fetched from the backend when the screen starts, so the list is only
        // filled after awaitNetwork.
        awaitNetwork()
        val suggestions = add.view<RecyclerView>(R.id.rvAddedSuggestion)
        assertEquals(3, suggestions.adapter!!.itemCount)
        // Position 1 is the second suggestion. The assertions below expect its title "Stay on
        // topic" and guideline_id 2.
        suggestions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        add.view<View>(R.id.doneGuidLines).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // Robolectric does not route results between activities by itself, so the child's result
        // intent is delivered to the parent by hand.
        shadowOf(guidelines).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertEquals(View.VISIBLE, guidelines.view<View>(R.id.communityGuidLines).visibility)
        guidelines.view<View>(R.id.btnDone).performClick()
        awaitNetwork()

        val saved = community("c3").getJSONArray("guidelines")
        assertEquals(1, saved.length())
        assertEquals("Stay on topic", saved.getJSONObject(0).getString("title"))
        // guideline_id keeps the id of the suggestion it came from. The separate id field is the
        // one the backend assigns to the saved guideline.
        assertEquals(2, saved.getJSONObject(0).getInt("guideline_id"))
        val result = shadowOf(guidelines).resultIntent.getSerializableExtra("suggestionListKey") as Data
        // The Data returned under suggestionListKey carries the backend-assigned id, so the caller
        // can edit or delete that guideline later.
        assertEquals(saved.getJSONObject(0).getInt("id"), result.guidelines!![0].id)
        assertTrue(guidelines.isFinishing)
    }

    @Test
    fun removingEveryGuidelineDeletesThemOnTheServer() {
        // Seeds c3 with one guideline whose id 7 matches the Data passed to the screen, so the
        // delete targets an entry that exists.
        community("c3").put("guidelines", JSONArray().put(JSONObject().put("id", 7).put("title", "Be kind").put("position", 1)))
        val data = Data(mutableListOf(com.lanmedor.core.data.model.GuideLineModel(7, "Be kind", "Respect", 1, 1)))
        val edit = launch(EditGuidelinesActivity::class.java) {
            putExtra("communityId", "c3")
            putExtra("suggestionListKey", data)
        }.get()
        edit.view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete).performClick()
        edit.view<View>(R.id.doneTV).performClick()
        // Done with an empty list asks for confirmation. Only the yes button of the latest dialog
        // sends the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_yes).performClick()
        awaitNetwork()

        // Removing every guideline leaves an empty array on the server rather than deleting the
        // key.
        assertEquals(0, community("c3").getJSONArray("guidelines").length())
        assertTrue(edit.isFinishing)
    }

    @Test
    fun guidelinesOfAnotherLeadersCommunityAreNotSaved() {
        val data = Data(mutableListOf(com.lanmedor.core.data.model.GuideLineModel(0, "Be kind", "Respect", 1, 1)))
        val guidelines = launch(GuidelinesActivity::class.java) {
            // c1 is not led or moderated by u1, so the backend refuses the save.
            putExtra("communityId", "c1")
            putExtra("communityGuidelines", data)
        }.get()
        guidelines.view<View>(R.id.btnDone).performClick()
        awaitNetwork()

        assertFalse(community("c1").has("guidelines"))
        // The screen closes only after a successful save.
        assertFalse("the screen stays open when the save fails", guidelines.isFinishing)
    }

    @Test
    fun renamedCommunityIsSavedAndHandedBack() {
        val activity = launch(EditCommunityDisplayNameActivity::class.java) {
            putExtra("community_id", "c3")
            putExtra("community_name", "Loop Lab")
        }.get()
        // The padded input checks that the name is trimmed before it is sent and before it is
        // returned under community_name.
        activity.view<EditText>(R.id.etCommunityName).setText("  Loop Laboratory ")
        activity.view<View>(R.id.tvDone).performClick()
        awaitNetwork()

        assertEquals("Loop Laboratory", community("c3").getString("name"))
        assertEquals("Loop Laboratory", shadowOf(activity).resultIntent.getStringExtra("community_name"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moderatorsAreListedAndHandedBackWithoutTheLeader() {
        // The screen gets only a CommunityModel with communityId set and loads the leader and
        // moderators itself.
        val model = CommunityModel().apply { communityId = "c4" }
        val activity = launch(ModeratorsActivity::class.java) { putExtra("community_model", model) }.get()
        awaitNetwork()
        // The first row is an add-moderator entry, followed by one row for the leader and one for
        // the moderator.
        assertEquals("the add row, the leader and the moderator", 3, activity.view<RecyclerView>(R.id.rvMembers).adapter!!.itemCount)

        // Going back is what sets the result, so the moderators list is read only after this call.
        activity.onBackPressedDispatcher.onBackPressed()
        @Suppress("UNCHECKED_CAST")
        val moderators = shadowOf(activity).resultIntent.getSerializableExtra("moderators_list") as ArrayList<MembersModel>
        // Only u1, the moderator, is returned. The leader row shown in the list is left out of
        // moderators_list.
        assertEquals(listOf("u1"), moderators.map { it.userId })
        assertTrue(activity.isFinishing)
    }
}
