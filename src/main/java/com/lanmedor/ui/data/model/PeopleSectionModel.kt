/*
 * Groups users under an optional section title. The people list starts empty, never null.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.UserModel
import java.util.ArrayList

data class PeopleSectionModel(var sectionTitle: String? = null,
                                var people: ArrayList<UserModel> = ArrayList()) {
}
