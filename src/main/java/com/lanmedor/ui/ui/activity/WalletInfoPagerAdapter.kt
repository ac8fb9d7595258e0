/*
 * Supplies the two pages of the wallet info ViewPager2, each a WalletInfoFragment built from its
 * position (0 or 1), in the same order as the two tab titles.
 */
package com.lanmedor.ui.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanmedor.ui.ui.fragment.WalletInfoFragment

class WalletInfoPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return WalletInfoFragment.newInstance(position)
    }
}
