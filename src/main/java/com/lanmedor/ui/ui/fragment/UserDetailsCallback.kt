/*
 * Asks the adapter to rebind the pager's current item, passing the refreshed feedModel as the
 * change payload; with no pager, nothing is rebound.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.FeedUserDetailsManager
import com.lanmedor.core.data.model.ExploreViewModel

/**
 * Rebinds the current feed item once its owner's details have been refreshed.
 */
class UserDetailsCallback(private val fragment: FeedLoopFragment) : FeedUserDetailsManager.FeedUserDetailsCallback {
    override fun onFeedUserDetailsUpdate(feedModel: ExploreViewModel<*>?) {
        val position = fragment.scrollView?.currentItem ?: return
        fragment.adapter?.notifyItemChanged(position, feedModel)
    }
}
