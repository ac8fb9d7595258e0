/*
 * Keeps video autoplay in step with the selected tab: selecting position 0 or 1 resumes that
 * page's autoplay and unselecting it pauses it. Every select or unselect also calls updateTabColor
 * with true or false.
 */
package com.lanmedor.ui.ui.fragment

import android.os.Handler
import android.os.Looper
import com.lanmedor.ui.databinding.FragmentSearchPagerBinding
import com.google.android.material.tabs.TabLayout

/**
 * Listener to the tab pager changes, responsible for ensuring correct resume and pause of video autoplay
 */
class SetUpViewPagerTabListener internal constructor(
    private val fragment: SearchPagerFragment,
    private val binding: FragmentSearchPagerBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0 resumes the top page at once. Position 1 resumes the videos page 200 ms later
        // on the main looper, and only if the pager fragment still has a view by then.
        if (tab!=null&& tab.position==0) {
            if(fragment.searchTopFragment!=null) fragment.searchTopFragment!!.resumeAutoplay()
        }
        else if(tab!=null&& tab.position==1) if(fragment.searchVideosFragment!=null) Handler(
            Looper.getMainLooper()
        ).postDelayed({ if (fragment.view != null) fragment.searchVideosFragment?.resumeAutoplay() }, 200)
        binding.tabLayout.updateTabColor(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab!=null&& tab.position==0) {
            if(fragment.searchTopFragment!=null) fragment.searchTopFragment!!.pauseAutoplay()
        }
        else if(tab!=null&& tab.position==1) if(fragment.searchVideosFragment!=null) fragment.searchVideosFragment!!.pauseAutoplay()
        binding.tabLayout.updateTabColor(tab, false)
    }

    /**
     * Reselecting a tab changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
