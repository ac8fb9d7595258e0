/*
 * Receives whether the user is already logged in and then either hands the deep-link activity's
 * intent to DeepLinkHandler or closes the activity.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ui.common.DeepLinkHandler

class DeepLinkResultCallback(private val activity: DeepLinkActivity) :
    (Boolean) -> Unit {

    override fun invoke(isAlreadyLogin: Boolean) {
        if (isAlreadyLogin) {
            // The third parameter keeps its default value
            DeepLinkHandler.manageIntent(
                activity,
                activity.intent
            ) { NoOpBooleanConsumer(it) }
        } else {
            activity.finish()
        }
    }
}
