/*
 * Each callback gets the clicked community, except onCreateCommunityClicked, whose row has none.
 */
package com.lanmedor.core.core.interfaces

import com.lanmedor.core.data.model.CommunityModel

/**
 * Clicks in community lists: a community row, its role chip (join, leave, edit), or the
 * create-community row.
 */
interface CommunityAdapterListener {
    fun onCommunityClicked(communityModel: CommunityModel)
    fun onCreateCommunityClicked()
    fun onRoleClicked(communityModel: CommunityModel)
}
