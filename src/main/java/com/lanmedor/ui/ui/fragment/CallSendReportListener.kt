/*
 * After a report request succeeds, shows the success dialog for the reported comment, unless the
 * view binding is gone; failures are ignored.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommentModel

class CallSendReportListener(private val fragment: CommentsFragment, private val comment: CommentModel) : ResponseListener {
    override fun onSuccess(response: String) {
        if (fragment.binding == null) return
        fragment.showReportSuccessDialog(comment)
    }

    override fun onFailure(error: String) { }
}
