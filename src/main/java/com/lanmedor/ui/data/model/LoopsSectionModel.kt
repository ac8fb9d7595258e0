/*
 * Holds a titled, country-tagged list of loops; the list starts empty, not null.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.LoopsModel

class LoopsSectionModel {
    var sectionTitle:String? = null
    var countryCode:String? = null
    var loops:ArrayList<LoopsModel> = ArrayList()
}
