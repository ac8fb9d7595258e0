/*
 * Stores phone contacts in the local database, runs the contact view model's server sync and
 * checks both the callback outcome and how the database splits the contacts. sync() registers a
 * listener that records each outcome as a string in results, then waits for the network. The
 * contacts are therefore either confirmed as account holders or left as normal contacts.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.ui.core.interfaces.ContactViewModelListener
import com.lanmedor.ui.data.local.db.QueryDataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stored phone contacts are synced with the server, which tells who has an account. */
class ContactSyncTest : ScreenTest() {
    /**
     * A getter, so each use reads the helper of the current test's app.
     */
    private val db get() = Utility.getDBHelper() as QueryDataHelper
    private val results = ArrayList<String>()

    private fun sync() {
        // The view model is a singleton, so the listener is set again before every call to point
        // at this test's results.
        ContactViewModel.getInstance().setListener(object : ContactViewModelListener {
            override fun onContactSyncSuccess(users: ArrayList<ContactsModel>) { results.add("success ${users.size}") }
            override fun onContactSyncFailure() { results.add("failure") }
        })
        ContactViewModel.getInstance().syncContactsAPI(app)
        awaitNetwork()
    }

    private fun contact(name: String, phone: String) = ContactsModel().apply { firstName = name; phoneNumber = phone }

    @Test
    fun syncMarksContactsWithAnAccountAndStoresThem() {
        // One of the two numbers belongs to an account on the server and the other does not.
        db.insertContacts(listOf(contact("Ada", "+1 555-010-0123"), contact("Plumber", "+1 555-0199")))

        sync()

        assertEquals(listOf("success 2"), results)
        // The number with an account is stored as a genuin contact carrying the server's user id
        // u1, and the other stays a normal contact.
        assertEquals("u1", db.genuinContacts.single().genuin.uuid)
        assertEquals("Plumber", db.normalContacts.single().firstName)
        // allContactsHashMap is keyed by the phone number exactly as it was stored.
        assertEquals("Ada", db.allContactsHashMap["+1 555-010-0123"]?.firstName)
        // No file whose name starts with contacts is left in the cache after the sync.
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.startsWith("contacts") })
    }

    @Test
    fun aRefusedSyncKeepsTheStoredContacts() {
        db.insertContacts(listOf(contact("Ada", "+1 555-0100")))
        // An expired token makes the server refuse the sync. The failure callback fires and the
        // stored contact is kept as a normal one.
        SharedPrefUtils.setStringPreference(app, "gn-access-token", "expired")

        sync()

        assertEquals(listOf("failure"), results)
        assertEquals("Ada", db.normalContacts.single().firstName)
    }
}
