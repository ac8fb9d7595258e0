/*
 * Dismisses the community drawer bottom sheet, then opens invite members on the fragment.
 */
package com.lanmedor.ui.ui.fragment

class DrawerInviteAction(private val fragment: CommunityDetailsFragment) : () -> Unit {

    override fun invoke() {
        fragment.communityDrawerBottomSheetFragment.dismiss()
        fragment.openInviteMembers()
    }
}
