/*
 * Starts audio recording once login completes; cancelling login leaves everything unchanged.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.KSLoginResultInterface

/**
 * Login result listener for audio recording
 */
class RecordLoginResultListener(private val commentsFragment: CommentsFragment) : KSLoginResultInterface {
    override fun onComplete() {
        commentsFragment.startRecording()
    }

    override fun onCancel() {}
}
