/*
 * Adds each Int it receives to the activity's dynamicDeleteGuidelinesArray, as an (Int) -> Unit
 * callback.
 */
package com.lanmedor.ui.ui.activity

class EditGuidelinesDeleteAdder(
    private val activity: EditGuidelinesActivity
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.dynamicDeleteGuidelinesArray.add(value)
    }
}
