/*
 * Reacts to a community type choice by asking the user to confirm in the activity's dialog. It
 * passes a CommunityTypeAction carrying the chosen type for the follow-up. Public and private
 * types get different text keys and button labels, and any other type value shows nothing.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.ui.core.interfaces.CommunityTypeSelectListener

class CommunityTypeSelectHandler(private val activity: EditCommunityActivity) : CommunityTypeSelectListener {

    override fun onCommunityTypeSelected(type: Int) {
        // A dialog appears when no model is loaded yet or the chosen type differs from the current
        // one, so picking the current type again does nothing.
        if (activity.communityModel == null || activity.communityModel?.type != type) {
            if (type == CommunityType.PUBLIC_COMMUNITY.value) {
                activity.confirmPublicPrivateDialog(activity,
                    LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.com_pub_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.com_pub_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.sw_pub_cta),
                    CommunityTypeAction(activity, type))
            } else if (type == CommunityType.PRIVATE_COMMUNITY.value) {
                activity.confirmPublicPrivateDialog(activity,
                    LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.cont_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.com_pvt_al_pp),
                    LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.cta_cntu),
                    CommunityTypeAction(activity, type))
            }
        }
    }
}
