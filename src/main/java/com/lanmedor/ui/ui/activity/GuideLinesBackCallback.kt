/*
 * A function object that the back dispatcher calls with the callback; the callback itself is
 * ignored, and AddGuidLinesActivity makes the decision.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

/**
 * Back press on the add-guidelines screen defers to the activity's backManage.
 */
class GuideLinesBackCallback(private val activity: AddGuidLinesActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
