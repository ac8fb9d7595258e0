/*
 * Reports the result of a contact sync: the synced contacts on success, no data on failure.
 */
package com.lanmedor.ui.core.interfaces;

import com.lanmedor.core.data.model.ContactsModel;

import java.util.ArrayList;

public interface ContactViewModelListener {
    void onContactSyncSuccess(ArrayList<ContactsModel> users);
    void onContactSyncFailure();
}
