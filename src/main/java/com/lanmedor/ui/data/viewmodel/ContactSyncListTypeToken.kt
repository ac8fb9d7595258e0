/*
 * Gives Gson the ArrayList of nullable ContactsModel type used to parse synced contacts.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.core.data.model.ContactsModel
import com.google.gson.reflect.TypeToken

class ContactSyncListTypeToken : TypeToken<ArrayList<ContactsModel?>?>()
