/*
 * Back-press handler for the search screen that runs the activity's handleBack and then may
 * restore typing in the search field.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback
import com.lanmedor.core.common.Utility

class SearchNewBackCallback(private val activity: SearchNewActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        activity.handleBack()
        // This is read after handleBack, so it reflects the stack that call left behind; if the
        // stack is empty, the field is left alone.
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.binding.etSearch.requestFocus()
            val editText = activity.binding.etSearch
            editText.setSelection(
                editText.text.toString().length
            )
            Utility.showKeyboard(activity, activity.binding.etSearch)
        }
    }
}
