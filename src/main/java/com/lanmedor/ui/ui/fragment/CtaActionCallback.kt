/*
 * Refreshes the feed adapter's follow CTA state on every call, whatever the flag.
 */
package com.lanmedor.ui.ui.fragment

class CtaActionCallback(private val fragment: FeedLoopFragment) : (Boolean) -> Unit {

    override fun invoke(hasCtaPressed: Boolean) {
        fragment.adapter?.updateFollowCTAStatus()
    }
}
