/*
 * Once login completes, flips the fragment's subscription: a subscriber is unsubscribed and anyone
 * else is subscribed. A cancelled login does nothing.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.KSLoginResultInterface

class LoginResultListener(private val fragment: LoopDetailsFragment) : KSLoginResultInterface {
    override fun onComplete() {
        if (fragment.isSubscriber)
            fragment.callApiForUnsubscribe()
        else fragment.callApiForSubscribe()
    }

    override fun onCancel() {}
}
