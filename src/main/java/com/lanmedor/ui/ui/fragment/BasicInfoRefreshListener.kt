/*
 * Bridges the top liquid refresh layout to the fragment: a finished pull calls
 * startAutoCreateCommunity(true), and the refreshing callback is ignored.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.ui.ui.customview.liquidrefreshlayout.TopLiquidRefreshLayout

class BasicInfoRefreshListener(private val fragment: CommunityBasicInfoFragment) : TopLiquidRefreshLayout.OnRefreshListener {
    override fun completeRefresh() {
        fragment.startAutoCreateCommunity(true)
    }

    override fun refreshing() {
        // Do nothing
    }
}
