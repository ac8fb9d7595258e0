/*
 * Captures the ArrayList of nullable ContactsModel type for Gson deserialization at runtime.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.core.data.model.ContactsModel
import com.google.gson.reflect.TypeToken

class ContactStoreListTypeToken : TypeToken<ArrayList<ContactsModel?>?>()
