/*
 * Checks how an address-book number appears on the contact picker and how a number typed by hand
 * is matched to a contact. Each test reaches the picker the way a user would. It opens community
 * c3's details, switches to the second tab and taps the first member row, then launches the picker
 * with the intent that tap started for a result. A fake contacts provider is registered first, so
 * every query returns the same single contact, and the READ_CONTACTS grant decides whether the
 * picker may read it.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanmedor.ScreenTest
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.AddViaPhoneNumberActivity
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.ContactsSyncActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** The address book's numbers on the contact picker, opened to invite people to Loop Lab (c3). */
class ContactNumbersTest : ScreenTest() {

    /** The phone's address book: Grace Hopper, her number as she typed it. */
    private class AddressBook : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same single row, whatever the uri or selection. MatrixCursor needs
         * one value per column, so the projection must name exactly two columns, name first and
         * number second.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Grace Hopper", "+1 (555) 014-2000")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The list is measured 1080 wide and up to 100000 tall before the lookup so that the row can
     * have a view holder. The non-null assertion fails the test when it has none.
     */
    private fun RecyclerView.row(position: Int): View =
        apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100_000, MeasureSpec.AT_MOST)) }
            .findViewHolderForAdapterPosition(position)!!.itemView

    private fun picker(contactsAllowed: Boolean = true): ContactsSyncActivity {
        // The provider is registered before any screen starts, so the picker's contact reads reach
        // it.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, AddressBook())
        if (contactsAllowed) shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The navigator starts the details screen from app, and that intent's extras are copied
        // into the screen launched here.
        NavigatorRegistry.uiNavigator!!.openCommunityDetailsActivity(app, "c3", null)
        val community = launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        awaitNetwork()
        community.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitNetwork()
        community.view<RecyclerView>(R.id.rvMembers).row(0).performClick()
        // The member row tap starts the picker for a result, and the picker is launched with that
        // intent's extras.
        val screen = launch(ContactsSyncActivity::class.java) { putExtras(shadowOf(community).nextStartedActivityForResult.intent) }.get()
        awaitNetwork()
        return screen
    }

    @Test
    fun `a typed number shows once with its plus`() {
        // The number stored with brackets and spaces appears once, reformatted, with its leading
        // plus kept.
        val grace = picker().view<RecyclerView>(R.id.contacts_recycler_view).row(0)
        assertEquals("Grace Hopper", grace.findViewById<TextView>(R.id.contact_name).text.toString())
        assertEquals("+1 555-014-2000", grace.findViewById<TextView>(R.id.contact_phone).text.toString())
    }

    @Test
    fun `a number added by hand picks the contact who has it`() {
        val screen = picker()
        pause()
        screen.view<View>(R.id.llAddViaPhoneNumber).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        val add = launch(AddViaPhoneNumberActivity::class.java) { putExtras(started.intent) }.get()
        // The number is typed with no plus or country code, yet once the result comes back it
        // matches the stored contact. That contact is listed first with a blue tick.
        add.view<EditText>(R.id.etMobileNo).setText("5550142000")
        add.view<View>(R.id.btnAddParticipant).performClick()

        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        awaitNetwork()
        val first = screen.view<RecyclerView>(R.id.contacts_recycler_view).row(0)
        assertEquals("Grace Hopper", first.findViewById<TextView>(R.id.contact_name).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ivBlueTick).visibility)
    }

    @Test
    fun `a number is added by hand before any contact is read`() {
        // Contacts permission is withheld here, and the add-by-number entry must still open the
        // number screen.
        val screen = picker(contactsAllowed = false)
        pause()
        screen.view<View>(R.id.llAddViaPhoneNumber).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddViaPhoneNumberActivity::class.java.name, started.intent.component?.className)
    }
}
