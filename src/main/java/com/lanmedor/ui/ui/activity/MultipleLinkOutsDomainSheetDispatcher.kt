/*
 * Calls the activity's allowedDomainsViewModel.showBottomSheet, passing it the activity and a
 * MultipleLinkOutsDomainSheetOpener built on the same activity.
 */
package com.lanmedor.ui.ui.activity

internal class MultipleLinkOutsDomainSheetDispatcher(
    private val activity: MultipleLinkOutsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.allowedDomainsViewModel.showBottomSheet(activity, MultipleLinkOutsDomainSheetOpener(activity))
    }
}
