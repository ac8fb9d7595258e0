package com.lanmedor.ui.ui.activity

/**
 * Confirming the switch to public in the dialog switches the community to the chosen type.
 */
class PublicCommunityConfirmListener(private val activity: EditCommunityActivity, private val type: Int) : () -> Unit {
    override fun invoke() {
        activity.switchCommunityType(type)
    }
}
