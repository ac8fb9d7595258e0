/*
 * As a () -> Unit, an instance can be passed wherever a no-argument callback is expected; it
 * changes the ActionModel inside the given list in place rather than building a new list.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.data.model.ActionModel

/**
 * Sets the chosen access type on the first action with the given id, then runs onApplied (the
 * screen's refresh of its action rows and Save state).
 */
class ApplyAccessTypeAction(
    private val actionList: List<ActionModel>,
    private val actionId: Int,
    private val accessTypeId: Int,
    private val onApplied: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // With no match nothing changes, yet onApplied still runs.
        for (model in actionList) {
            if (model.actionId == actionId) {
                model.accessTypeId = accessTypeId
                break
            }
        }
        onApplied()
    }
}
