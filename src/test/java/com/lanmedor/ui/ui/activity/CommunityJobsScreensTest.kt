/*
 * Opens CommunityDetailsActivity the way the navigator does, with only a community id, and
 * EditCommunityActivity the way the role chip does. All actions run as the signed-in u1 against
 * the seed communities listed above. Tests act on the screens, then check both the backend seed
 * through community() and the views. Results from child screens such as pickers and editors are
 * routed back by hand with receiveResult. The RecyclerView helpers measure the lists so their rows
 * can be found, read and clicked.
 */
package com.lanmedor.ui.ui.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanmedor.ScreenTest
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.R
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.ui.adapter.LoopsAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A community opened as the launcher's profile opens it (uiNavigator, community_id only)
 * and its edit screen as the leader's Edit chip opens it. Seed: c1 public and c2 private, both led
 * by u2; c3 Loop Lab led by the signed-in u1 with member u2 and loop l1; c4 led by u2, moderated by u1.
 */
class CommunityJobsScreensTest : ScreenTest() {

    /**
     * Reads the live seed, so it reflects the server's changes and returns null once a community
     * has been deleted.
     */
    private fun community(id: String): JSONObject? = backend.seed.getJSONArray("communities").let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.getString("community_id") == id }
    }

    /**
     * Converts every entry to a string, so ids compare the same whatever JSON type they are stored
     * as.
     */
    private fun JSONObject.list(key: String) = getJSONArray(key).let { a -> (0 until a.length()).map { a.get(it).toString() } }

    private fun open(id: String): CommunityDetailsActivity {
        // The navigator only records the intent on the application; its extras are copied onto the
        // activity launched next.
        NavigatorRegistry.uiNavigator!!.openCommunityDetailsActivity(app, id, null)
        val screen = launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        awaitNetwork()
        awaitNetwork()
        return screen
    }

    private fun edit(id: String): EditCommunityActivity {
        val details = open(id)
        // For c3, which u1 leads, and c4, which u1 moderates, the role chip starts the edit
        // screen, built here from that recorded intent.
        details.view<View>(R.id.llRole).performClick()
        val screen = launch(EditCommunityActivity::class.java) { putExtras(shadowOf(details).nextStartedActivity) }.get()
        awaitNetwork()
        return screen
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays every row of the list out at its own height, ready to be read and tapped. */
    private fun RecyclerView.laidOut() = apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100_000, MeasureSpec.AT_MOST)) }

    /**
     * Measures first so the row is bound; the !! fails when the position has no holder.
     */
    private fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks row [position] of the mod tools sheet that is showing. */
    private fun pickOption(position: Int) {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPrivacyOptions)
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        row.itemView.findViewById<View>(R.id.rlMain).performClick()
    }

    @Test
    fun `the loops tab lists the community's loops and the setup drawer opens the guidelines step`() {
        val screen = open("c3")
        assertEquals("Loop Lab", screen.view<TextView>(R.id.tvCommunityName).text.toString())
        assertTrue(texts(screen.view<RecyclerView>(R.id.rvCommunityLoops).laidOut()).contains("Steam engines"))
        // The header counts the videos of its loops (l1's three).
        assertEquals("3", screen.view<TextView>(R.id.tvNoOfVideos).text.toString())

        // Created, invited and a loop with posts: guidelines are the step left
        assertEquals("Set guidelines", screen.view<TextView>(R.id.nextStepTitle).text.toString())
        // Tapping the progress bar opens the setup drawer dialog. Its row 1 starts
        // GuidelinesActivity with the community id under the key communityId.
        screen.view<View>(R.id.layout_community_setup_progress).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_community_drawer).row(1).performClick()
        idle()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(GuidelinesActivity::class.java.name, opened.component?.className)
        assertEquals("c3", opened.getStringExtra("communityId"))
    }

    @Test
    fun `the leader's create-loop row opens the create form`() {
        val screen = open("c3")
        val loops = screen.view<RecyclerView>(R.id.rvCommunityLoops).laidOut()
        // Exactly one row in c3's list is the create-loop row; single() fails on none or on more
        // than one.
        val row = (0 until loops.adapter!!.itemCount).map { loops.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<LoopsAdapter.CreateLoopViewHolder>().single()
        pause()
        row.cardMain.performClick()
        // The create form receives the community id under community_id, a different key from the
        // guidelines screen.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CreateGroupActivity::class.java.name, opened.component?.className)
        assertEquals("c3", opened.getStringExtra("community_id"))
    }

    @Test
    fun `the role chip joins a community and then leaves it`() {
        // In public c1, tapping Join adds u1 to the members and the chip reads Joined. A second
        // tap removes u1 again and restores Join.
        val screen = open("c1")
        val chip = screen.view<TextView>(R.id.tvRoleAction)
        assertEquals("Join", chip.text.toString())
        screen.view<View>(R.id.llRole).performClick()
        awaitNetwork()
        awaitNetwork()
        assertTrue("u1" in community("c1")!!.list("members"))
        assertEquals("Joined", chip.text.toString())

        pause()
        screen.view<View>(R.id.llRole).performClick()
        awaitNetwork()
        awaitNetwork()
        assertFalse("u1" in community("c1")!!.list("members"))
        assertEquals("Join", chip.text.toString())
    }

    @Test
    fun `joining a private community sends a request`() {
        // In private c2 the tap records a join request instead of membership, and the chip reads
        // Requested.
        val screen = open("c2")
        screen.view<View>(R.id.llRole).performClick()
        awaitNetwork()
        awaitNetwork()
        assertEquals(listOf("u1"), community("c2")!!.list("join_requests"))
        assertFalse("u1" in community("c2")!!.list("members"))
        assertEquals("Requested", screen.view<TextView>(R.id.tvRoleAction).text.toString())
    }

    @Test
    fun `a private community locks its tabs for a non-member and shows its lock panel`() {
        val screen = open("c2")
        // A non-member of private c2 sees no tabs, only the lock panel.
        assertEquals(View.GONE, screen.view<View>(R.id.tabLayout).visibility)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.rlPrivateCommunityLock).visibility)
    }

    @Test
    fun `the leader invites a person from the members tab`() {
        // With the contacts permission granted, row 0 of the members tab starts
        // ContactsSyncActivity for a result, carrying communityId.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = open("c3")
        screen.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitNetwork()
        val members = screen.view<RecyclerView>(R.id.rvMembers)
        members.row(0).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ContactsSyncActivity::class.java.name, picker.intent.component?.className)
        assertEquals("c3", picker.intent.getStringExtra("communityId"))

        // The picker hands back the person chosen
        val picked = ContactsModel().apply {
            genuin = ContactsModel.Genuin().apply { uuid = "u3"; name = "Engine Works"; userName = "engineworks"; setAvatar(false) }
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selected_contacts", arrayListOf(picked)))
        awaitNetwork()
        assertTrue("u3" in community("c3")!!.list("members"))
        assertTrue(texts(members.laidOut()).contains("Engine Works"))
    }

    @Test
    fun `a contact with only a phone number gets the invite by SMS`() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = open("c3")
        screen.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitNetwork()
        screen.view<RecyclerView>(R.id.rvMembers).row(0).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult

        // A contact with only a phone number gets an ACTION_SENDTO intent addressed as smsto: plus
        // that number.
        val picked = ContactsModel().apply { firstName = "Grace"; phoneNumber = "15550100777" }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selected_contacts", arrayListOf(picked)))
        awaitNetwork()
        val sms = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:15550100777", sms.dataString)
    }

    @Test
    fun `the leader deletes the community from its edit screen`() {
        // As leader of c3, u1 confirms the delete. The community leaves the seed, and the screen
        // finishes with is_delete set in its result.
        val screen = edit("c3")
        screen.view<View>(R.id.llDeletCommunity).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitNetwork()
        assertNull(community("c3"))
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("is_delete", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a moderator cannot delete the community`() {
        // As moderator of c4, the same confirmation leaves the community in place and the edit
        // screen stays open.
        val screen = edit("c4")
        screen.view<View>(R.id.llDeletCommunity).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitNetwork()
        assertEquals("Poetical Science", community("c4")!!.getString("name"))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun `the description row saves a new description`() {
        val screen = edit("c3")
        screen.view<View>(R.id.llDescription).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        // The editor is launched with the extras of the recorded request. Its Done saves the
        // description to the server, and the forwarded result updates the edit screen's row.
        val editor = launch(EditCommunityDescriptionActivity::class.java) { putExtras(opened.intent) }.get()
        editor.view<EditText>(R.id.etCommunityDescription).setText("Loops about #engines")
        editor.view<View>(R.id.tvDone).performClick()
        awaitNetwork()
        assertEquals("Loops about #engines", community("c3")!!.getString("description"))

        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        assertEquals("Loops about #engines", screen.view<TextView>(R.id.tvDescription).text.toString())
    }

    @Test
    fun `the categories row saves the picked category, and a stored one picked again is saved once`() {
        val screen = edit("c3")
        screen.view<View>(R.id.llCategories).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        val picker = launch(AddEditCommunityCategoriesActivity::class.java) { putExtras(opened.intent) }.get()
        awaitNetwork()
        // Row 1 of the category list is Mathematics. It is saved as the community's first category
        // and shown on the edit screen once the result is forwarded.
        picker.view<RecyclerView>(R.id.rvAddCategories).row(1).performClick()
        picker.view<View>(R.id.tvDone).performClick()
        awaitNetwork()
        assertEquals("Mathematics", community("c3")!!.getJSONArray("categories").getJSONObject(0).getString("name"))

        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("Mathematics", screen.view<TextView>(R.id.tvCategories).text.toString())

        // Opened again: stored Mathematics is a chip, not listed; its chip removed, it is listed once
        pause()
        screen.view<View>(R.id.llCategories).performClick()
        val reopened = shadowOf(screen).nextStartedActivityForResult
        val again = launch(AddEditCommunityCategoriesActivity::class.java) { putExtras(reopened.intent) }.get()
        val list = again.view<RecyclerView>(R.id.rvAddCategories)
        idle()
        // Reopened, the stored Mathematics appears as a chip and is left out of the list, leaving
        // Engineering and Music. Removing the chip puts it back in order, so row 1 is Mathematics
        // again.
        assertEquals(listOf("Engineering", "Music"), texts(list))
        again.view<RecyclerView>(R.id.rvAddedCategories).row(0).performClick()
        idle()
        assertEquals(listOf("Engineering", "Mathematics", "Music"), texts(list))
        list.row(1).performClick()
        again.view<View>(R.id.tvDone).performClick()
        awaitNetwork()
        shadowOf(screen).receiveResult(reopened.intent, Activity.RESULT_OK, shadowOf(again).resultIntent)
        // Picking it again and saving still leaves Mathematics as the single shown category.
        assertEquals("Mathematics", screen.view<TextView>(R.id.tvCategories).text.toString())
    }

    @Test
    fun `the leader removes a member through the member sheet`() {
        val screen = open("c3")
        screen.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitNetwork()
        val members = screen.view<RecyclerView>(R.id.rvMembers)
        assertTrue(texts(members.laidOut()).contains("Charles Babbage"))
        // Row 2 of the members tab is u2. The red label in the member sheet and its yes
        // confirmation remove u2 from the seed and from the list.
        members.row(2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRedLabel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_yes).performClick()
        awaitNetwork()
        assertFalse("u2" in community("c3")!!.list("members"))
        assertFalse(texts(members.laidOut()).contains("Charles Babbage"))
    }

    @Test
    fun `who can create loops and the community type are switched`() {
        val screen = edit("c3")
        val type = screen.view<TextView>(R.id.tvCommunityType)
        val settings = ModToolsPrivacyManager.getSettings()
        // The type row first shows the title of the settings entry with type 1.
        assertEquals(settings.first { it.type == 1 }.prepareTitle(screen), type.text.toString())

        screen.view<View>(R.id.llWhoCanCreateLoops).performClick()
        // Picking row 1 of the who-can-create sheet stores a single loop action with action_id 1
        // and access_type_id 2.
        pickOption(1)
        awaitNetwork()
        assertEquals("""[{"action_id":1,"access_type_id":2}]""", community("c3")!!.getJSONArray("loop_actions").toString())

        pause()
        screen.view<View>(R.id.llCommunityType).performClick()
        // Picking row 1 of the type sheet needs a further confirmation. Once confirmed, the type
        // becomes 2 and loop_actions is replaced by a single action with action_id 2 and
        // access_type_id 4.
        pickOption(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitNetwork()
        assertEquals(2, community("c3")!!.getInt("type"))
        assertEquals("""[{"action_id":2,"access_type_id":4}]""", community("c3")!!.getJSONArray("loop_actions").toString())
        assertEquals(settings.first { it.type == 2 }.prepareTitle(screen), type.text.toString())
    }
}
