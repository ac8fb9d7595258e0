/*
 * Lets a contacts adapter report a changed count and each contact that is added or removed.
 */
package com.lanmedor.ui.core.interfaces;

import com.lanmedor.core.data.model.ContactsModel;

public interface ContactsAdapterListener {

    void changeCount(int count);
    void AddContact(ContactsModel contactsModel, int i);
    void RemoveContact(ContactsModel contactsModel, int i);

}
