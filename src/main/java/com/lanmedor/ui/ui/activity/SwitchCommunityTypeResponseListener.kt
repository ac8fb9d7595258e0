/*
 * Applies a successful community type switch by marking the community changed, remapping the first
 * action entry's ids and rebuilding the mod tools UI.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener

class SwitchCommunityTypeResponseListener(
    private val activity: EditCommunityActivity,
    private val newType: Int
) : ResponseListener {

    override fun onSuccess(response: String?) {
        activity.changed = true
        
        // Find the matching type and its action/access type
        val type = activity.allSettingsList.first { it.type == activity.communityModel?.type }
        val action = type.actions?.first { it.id == activity.communityModel?.actionList?.get(0)?.actionId }
        val accessType = action?.accessTypes?.first { it.id == activity.communityModel?.actionList?.get(0)?.accessTypeId }

        // Update community model
        activity.communityModel?.type = newType
        activity.communityModel?.actionList?.get(0)?.let {
            it.actionId = action?.mappingId!!
        }
        activity.communityModel?.actionList?.get(0)?.let {
            it.accessTypeId = accessType?.mappingId!!
        }

        activity.setupModToolsUi()
    }

    override fun onFailure(error: String?) {
    }
}
