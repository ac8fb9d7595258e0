/*
 * Matches members whose userId is the string "-1"; every other id fails.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.data.model.MembersModel

internal object PlaceholderMemberFilter : (MembersModel) -> Boolean {
    override fun invoke(model: MembersModel): Boolean = model.userId == "-1"
}
