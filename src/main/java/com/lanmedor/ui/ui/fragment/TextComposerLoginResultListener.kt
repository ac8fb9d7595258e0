/*
 * Shows the text composer once login completes; cancelling login does nothing.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.KSLoginResultInterface

/**
 * Login result listener for text message
 */
class TextComposerLoginResultListener(private val commentsFragment: CommentsFragment) : KSLoginResultInterface {
    override fun onComplete() {
        commentsFragment.showTextComposer()
    }

    override fun onCancel() {}
}
