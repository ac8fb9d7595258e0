/*
 * Back-press handler for the create community screen; each press is forwarded unchanged to the
 * activity's manageBackPress.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class CreateCommunityBackCallback(private val activity: CreateCommunityActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        activity.manageBackPress()
    }
}
