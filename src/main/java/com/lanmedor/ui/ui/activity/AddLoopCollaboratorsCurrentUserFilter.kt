/*
 * Matches a member whose userId equals the string stored under the "genu_user" preference, which
 * is read again on every call.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.MembersModel

class AddLoopCollaboratorsCurrentUserFilter(private val activity: AddLoopCollaboratorsActivity) : (MembersModel) -> Boolean {
    override fun invoke(model: MembersModel): Boolean {
        return model.userId == SharedPrefUtils.getStringPreference(activity, "genu_user")
    }
}
