/*
 * No-argument function object that calls hideAvatarViews on the held EditProfileActivity.
 */
package com.lanmedor.ui.ui.activity

class EditProfileInvokeAction(private val activity: EditProfileActivity) : () -> Unit {
    override fun invoke() {
        activity.hideAvatarViews()
    }
}
