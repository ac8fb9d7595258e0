/*
 * Hands each back press to LoopQuestionAnswerActivity.manageBackPress and does not use the
 * OnBackPressedCallback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class LoopQuestionAnswerBackPressCallback(private val activity: LoopQuestionAnswerActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBackPress()
    }
}
