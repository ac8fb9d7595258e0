/*
 * The confirm action of the type dialog: it builds a CommunityTypeSwitchAction for the chosen type
 * and keeps no reference to it.
 */
package com.lanmedor.ui.ui.activity

/**
 * Confirmation of the switch to a private community.
 */
class PrivateCommunityConfirmListener(private val activity: EditCommunityActivity, private val type: Int) : () -> Unit {
    override fun invoke() {
        CommunityTypeSwitchAction(activity, type)
    }
}
