/*
 * Back-press handler whose body does nothing when invoked, ignoring the callback it receives.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

object EmptyBackCallback : (OnBackPressedCallback) -> Unit {
    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) = Unit
}
