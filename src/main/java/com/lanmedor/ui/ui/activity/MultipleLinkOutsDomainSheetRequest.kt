/*
 * Calls allowedDomainsViewModel.showBottomSheet with the activity and a
 * MultipleLinkOutsDomainSheetShower bound to that same activity.
 */
package com.lanmedor.ui.ui.activity

internal class MultipleLinkOutsDomainSheetRequest(
    private val activity: MultipleLinkOutsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.allowedDomainsViewModel.showBottomSheet(activity, MultipleLinkOutsDomainSheetShower(activity))
    }
}
