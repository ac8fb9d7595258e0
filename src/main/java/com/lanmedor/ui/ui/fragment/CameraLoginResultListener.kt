/*
 * After login completes, the camera opens if the required permissions are already granted;
 * otherwise media permissions are requested first. Cancelling login does nothing.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.KSLoginResultInterface

/**
 * Login result listener for camera
 */
class CameraLoginResultListener(private val commentsFragment: CommentsFragment) : KSLoginResultInterface {
    override fun onComplete() {
        if (commentsFragment.isRequiredPermissionsGranted()) {
            commentsFragment.openCamera()
        } else {
            commentsFragment.requestMediaPermissions()
        }
    }

    override fun onCancel() {}
}
