/*
 * Second back-press handler with an empty body; each press does nothing.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

object EmptyBackCallbackSecond : (OnBackPressedCallback) -> Unit {
    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) = Unit
}
