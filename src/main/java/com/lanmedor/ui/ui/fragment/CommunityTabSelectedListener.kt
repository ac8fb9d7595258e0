/*
 * Routes tab selection by position: tab 1 loads the members on first use and otherwise re-adapts
 * them, tab 2 refreshes the about screen, and tab 3 loads requests only once. Other positions, or
 * a missing child fragment, only recolour the tab. Both selection and unselection update the tab
 * colour.
 */
package com.lanmedor.ui.ui.fragment

import com.google.android.material.tabs.TabLayout

internal class CommunityTabSelectedListener(
    private val fragment: CommunityDetailsFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {

        val membersFragment = fragment.communityMembersFragment
        if (tab.position == 1 && membersFragment != null) {

            if (!membersFragment.isDataLoaded) {
                membersFragment.callApiForMembers()
            } else {
                membersFragment.setAdapter()
            }
        } else {
            val aboutFragment = fragment.communityAboutFragment
            if (tab.position == 2 && aboutFragment != null) {
                aboutFragment.setAboutScreenData()
            } else {
                val requestsFragment = fragment.communityRequestsFragment
                if (tab.position == 3 && requestsFragment != null && !requestsFragment.isDataLoaded) {
                    requestsFragment.callApiForRequests()
                }
            }
        }

        fragment.binding.tabLayout.updateTabColor(tab, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // no-op
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        fragment.binding.tabLayout.updateTabColor(tab, false)
    }
}
