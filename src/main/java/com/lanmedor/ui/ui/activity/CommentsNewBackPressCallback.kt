/*
 * Handles back presses on the comments screen. With an empty fragment back stack it finishes the
 * activity with a slide animation; otherwise it acts according to the type of the top entry's
 * fragment.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback
import com.lanmedor.core.R
import com.lanmedor.ui.ui.fragment.CommentsFragment
import com.lanmedor.ui.ui.fragment.FeedLoopFragment

class CommentsNewBackPressCallback(private val activity: CommentsNewActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val count = activity.supportFragmentManager.backStackEntryCount
        if (count == 0) {
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            return
        }
        // The top entry's name is used as a fragment tag, so if no fragment carries that tag,
        // neither branch runs and the press is ignored.
        val fragmentTag = activity.supportFragmentManager.getBackStackEntryAt(count - 1).name
        val fragment = activity.supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is FeedLoopFragment) {
            fragment.backManage()
        } else if (fragment is CommentsFragment) {
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
}
