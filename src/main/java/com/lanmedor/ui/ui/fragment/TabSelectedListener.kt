/*
 * Reacts to tab changes on the loop details screen. The post button shows only on tab 0, only when
 * posting is allowed and locked actions are permitted. Collaborators or requests load the first
 * time their tab is picked, and tabs are recolored as they are selected or unselected.
 */
package com.lanmedor.ui.ui.fragment

import android.view.View
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.ui.databinding.FragmentLoopDetailsBinding
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val fragment: LoopDetailsFragment,private val binding: FragmentLoopDetailsBinding) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (SDKSettings.canPerformLockedAction(fragment.requireContext())) {
            binding.fabPost.visibility = if (tab?.position == 0 && fragment.loopModel?.isPostAllowed == true) View.VISIBLE else View.GONE
        }else{
            binding.fabPost.visibility = View.GONE
        }

        // Tab 1 loads collaborators and tab 2 loads requests, each only while its fragment reports
        // that no data is loaded.
        if (tab?.position == 1 && !fragment.loopCollaboratorsFragment.isDataLoaded)
            fragment.loopCollaboratorsFragment.callApiForCollaborators(false)
        else if (tab?.position == 2 && !fragment.loopRequestsFragment.isDataLoaded) fragment.loopRequestsFragment.callApiForRequests(false)

        binding.tabLayout.updateTabColor(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        binding.tabLayout.updateTabColor(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
