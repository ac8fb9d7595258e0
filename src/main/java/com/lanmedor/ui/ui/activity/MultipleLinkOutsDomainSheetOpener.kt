/*
 * Shows a new, untagged BottomSheetAllowedDomainsFragment on the activity's support fragment
 * manager, so each call creates a fresh instance.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ui.ui.fragment.BottomSheetAllowedDomainsFragment

internal class MultipleLinkOutsDomainSheetOpener(
    private val activity: MultipleLinkOutsActivity,
) : () -> Unit {
    override fun invoke() {
        val fragment = BottomSheetAllowedDomainsFragment()
        fragment.show(activity.supportFragmentManager, null)
    }
}
