/*
 * Callable object that forwards a switch type to the activity's switchCommunityType.
 */
package com.lanmedor.ui.ui.activity

object CommunityTypeSwitchAction {
    operator fun invoke(activity: EditCommunityActivity, switchType: Int) {
        activity.switchCommunityType(switchType)
    }
}
