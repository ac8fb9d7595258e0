/*
 * Only after the server accepts the switch does this store the chosen action and access type ids
 * on the model's first action entry. It then marks the change and redraws the mod tools UI.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener

class SwitchWhoCanCreateLoopsResponseListener(
    private val activity: EditCommunityActivity,
    private val actionId: Int,
    private val accessTypeId: Int
) : ResponseListener {
    override fun onSuccess(response: String?) {
        activity.changed = true
        activity.communityModel?.actionList?.get(0)?.actionId = actionId
        activity.communityModel?.actionList?.get(0)?.accessTypeId = accessTypeId
        activity.setupModToolsUi()
    }

    override fun onFailure(error: String?) {
    }
}
