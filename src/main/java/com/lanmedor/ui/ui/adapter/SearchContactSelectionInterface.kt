/*
 * A callback that reports whether a contact was selected or unselected.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.ContactsModel

interface SearchContactSelectionInterface {
    fun onContactSelect(contact: ContactsModel, isSelect : Boolean)
}
