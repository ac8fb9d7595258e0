/*
 * Groups community entries under a section title and country code; the list starts empty, not
 * null.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.CommunityModel

class CommunitySectionModel {
    var sectionTitle: String? = null
    var countryCode: String? = null
    var communityList: ArrayList<CommunityModel> = ArrayList()
}
