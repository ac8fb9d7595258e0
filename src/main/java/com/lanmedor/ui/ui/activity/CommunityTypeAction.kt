/*
 * Zero-argument callback that tells the activity to switch to its stored community type.
 */
package com.lanmedor.ui.ui.activity

class CommunityTypeAction(private val activity: EditCommunityActivity, private val communityType: Int) : Function0<Unit> {
    override fun invoke() {
        activity.switchCommunityType(communityType)
    }
}
