/*
 * Dismisses the community drawer bottom sheet, then opens the guidelines on the fragment.
 */
package com.lanmedor.ui.ui.fragment

class DrawerGuidelinesAction(private val fragment: CommunityDetailsFragment) : () -> Unit {

    override fun invoke() {
        fragment.communityDrawerBottomSheetFragment.dismiss()
        fragment.openGuidelines()
    }
}
