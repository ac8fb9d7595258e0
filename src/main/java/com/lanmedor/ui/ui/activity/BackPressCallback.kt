/*
 * Forwards each back press to TranscriptionShareActivity.backManage, passing nothing from the
 * callback through.
 */
package com.lanmedor.ui.ui.activity

class BackPressCallback(private val activity: TranscriptionShareActivity) : Function1<androidx.activity.OnBackPressedCallback, Unit> {
    override fun invoke(callback: androidx.activity.OnBackPressedCallback) {
        activity.backManage()
    }
}
