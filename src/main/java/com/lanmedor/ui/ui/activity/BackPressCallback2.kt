/*
 * Back-press function object that hands every invocation to VideoTourActivity.handleBackPress
 * without other work.
 */
package com.lanmedor.ui.ui.activity

class BackPressCallback2(private val activity: VideoTourActivity) : Function1<androidx.activity.OnBackPressedCallback, Unit> {
    override fun invoke(callback: androidx.activity.OnBackPressedCallback) {
        activity.handleBackPress()
    }
}
