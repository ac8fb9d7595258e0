/*
 * Receives drawer step taps; CommunityDrawerDetailsAdapter passes the step's index and true.
 */
package com.lanmedor.ui.ui.adapter

interface CommunityDrawerItemClick {
    fun communityDrawerClicked(position: Int, isSelected: Boolean)
}
