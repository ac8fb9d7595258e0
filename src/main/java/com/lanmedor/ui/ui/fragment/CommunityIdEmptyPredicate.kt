/*
 * Tests a community model, returning true when its community id is null or zero-length.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import com.lanmedor.core.data.model.CommunityModel

internal object CommunityIdEmptyPredicate : (CommunityModel) -> Boolean {
    override fun invoke(publicCommunity: CommunityModel): Boolean =
        TextUtils.isEmpty(publicCommunity.communityId)
}
