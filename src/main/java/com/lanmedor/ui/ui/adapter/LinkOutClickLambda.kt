/*
 * Handles a tap on a link-out entry. It asks the adapter's listener to open the link with the
 * constructor's isExternal flag, then sends a link click event.
 */
package com.lanmedor.ui.ui.adapter

import android.text.TextUtils
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.model.MessageModel

class LinkOutClickLambda(
    private val adapter: FeedLoopAdapter,
    private val isExternal: Boolean,
    private val message: MessageModel,
    private val attributes: LinkOutModel
) : (LinksModel) -> Unit {
    override fun invoke(linkModel: LinksModel) {
        val link = linkModel.link
        // TextUtils.isEmpty is true for both null and "", so such links neither open nor log.
        if (!TextUtils.isEmpty(link)) {
            adapter.listener?.onLinkOutClick(link ?: "", isExternal)
            adapter.sendLinkClickEvent(message, linkModel, attributes)
        }
    }
}
