/*
 * Pairs a section title with its contacts. Both default to empty, not null.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.ContactsModel
import java.util.ArrayList

data class SectionContactModel(var sectionTitle: String = "",
                                var contactList: ArrayList<ContactsModel> = ArrayList()) {
}
