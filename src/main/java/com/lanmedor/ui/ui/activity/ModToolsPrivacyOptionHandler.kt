/*
 * Passes a chosen mod-tools action and access type unchanged to the activity's
 * switchWhoCanCreateLoops.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ui.core.interfaces.ModToolsPrivacyOptionListener

class ModToolsPrivacyOptionHandler(private val activity: EditCommunityActivity) : ModToolsPrivacyOptionListener {

    override fun onOptionSelected(actionId: Int, accessTypeId: Int) {
        activity.switchWhoCanCreateLoops(actionId, accessTypeId)
    }
}
