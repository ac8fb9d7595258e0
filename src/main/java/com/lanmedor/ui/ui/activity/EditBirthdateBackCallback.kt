package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

/**
 * Back press handler that delegates back button press handling
 * to [EditBirthdateActivity].
 *
 * @param activity Instance of [EditBirthdateActivity] used to handle the back navigation.
 */
class EditBirthdateBackCallback(private val activity: EditBirthdateActivity) :
    (OnBackPressedCallback) -> Unit {
    /**
     * The callback argument is ignored, so it stays enabled and every back press reaches
     * manageBack.
     */
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBack()
    }
}
