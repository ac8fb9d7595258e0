/*
 * Reacts to tab changes on the wallet transactions screen by recolouring tabs through
 * CustomTabLayout.updateTabColor. When the second tab (position 1, cash earnings) is selected, it
 * asks the cash fragment to load its history, unless that fragment is absent, already loaded or
 * still loading.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ui.ui.customview.CustomTabLayout
import com.lanmedor.ui.ui.fragment.WalletCashFragment
import com.google.android.material.tabs.TabLayout

class WalletTabSelectedListener(private val tabLayout: CustomTabLayout,
                                private val activity: WalletTransactionsActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(p0: TabLayout.Tab?) {
        tabLayout.updateTabColor(p0, true)

        if (p0?.position == 1) { //handle for cash earnings
            val cashFragment: WalletCashFragment? = activity.cashFragment
            if (cashFragment != null && !cashFragment.isDataLoaded && !cashFragment.isLoading) {
                cashFragment.loadTransactionHistory()
            }
        }
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
        tabLayout.updateTabColor(p0, false)
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {}
}
