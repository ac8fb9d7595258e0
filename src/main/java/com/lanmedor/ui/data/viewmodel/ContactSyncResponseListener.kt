/*
 * Handles the contact sync response: a parsed data array replaces the view model's contacts, is
 * saved to the database and reported to the listener, while parse errors or request failures mark
 * the sync failed.
 */
package com.lanmedor.ui.data.viewmodel

import android.content.Context
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class ContactSyncResponseListener(
    private val viewModel: ContactViewModel,
    private val context: Context
) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            // The temp file is deleted before parsing, so it is gone even when the JSON turns out
            // to be invalid.
            viewModel.deleteTempFile()
            val obj = JSONObject(response)
            val requiredFollowedHashtagsArray = obj.getJSONArray("data")
            val gson = Gson()
            val type = ContactSyncListTypeToken().type
            val contacts: List<ContactsModel> = gson.fromJson(requiredFollowedHashtagsArray.toString(), type)
            // Clearing first makes the list hold only this response's contacts instead of
            // appending to earlier ones.
            viewModel.contactList.clear()
            viewModel.contactList.addAll(contacts)
            (Utility.getDBHelper() as QueryDataHelper).insertContacts(viewModel.contactList)
            viewModel.setStatus(ContactViewModel.ContactSyncStatus.COMPLETED)
            viewModel.listener?.onContactSyncSuccess(viewModel.contactList)
            // Stamped last, so the sync time is saved only after parsing and storing both
            // succeeded.
            SharedPrefUtils.setLongPreference(context, "contact_sync_time", System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
            viewModel.setStatus(ContactViewModel.ContactSyncStatus.FAILED)
            viewModel.listener?.onContactSyncFailure()
        }
    }

    override fun onFailure(error: String) {
        viewModel.setStatus(ContactViewModel.ContactSyncStatus.FAILED)
        viewModel.listener?.onContactSyncFailure()
    }
}
