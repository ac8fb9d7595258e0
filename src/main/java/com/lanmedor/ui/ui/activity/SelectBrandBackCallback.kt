package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class SelectBrandBackCallback(private val activity: SelectBrandActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        // Back press is handed entirely to the activity's backManage method.
        activity.backManage()
    }
}
