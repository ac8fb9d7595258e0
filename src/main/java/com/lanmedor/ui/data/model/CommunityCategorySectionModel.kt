/*
 * Groups community categories under an optional title, with an empty list by default.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.CommunityCategoryModel

class CommunityCategorySectionModel {
    var sectionTitle: String? = null

    var categoryList: ArrayList<CommunityCategoryModel> = ArrayList()
}
