/*
 * Holds one comment and, after login completes, sparks or unsparks it through the fragment;
 * cancelling login does nothing.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.KSLoginResultInterface
import com.lanmedor.core.data.model.CommentModel

/**
 * Login result listener for spark and unspark
 */
class SparkLoginResultListener(private val commentsFragment: CommentsFragment, private val commentModel: CommentModel) : KSLoginResultInterface {
    override fun onComplete() {
        commentsFragment.manageSparkUnSpark(commentModel)
    }

    override fun onCancel() {}
}
