/*
 * Handles a tapped link by running the shared deep-link navigation for it, then sending a click
 * event for the captured message and link-out.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity

class LinkOutNavigation(
    private val fragment: FeedLoopFragment,
    private val deepLinkFlag: Boolean,
    private val message: MessageModel,
    private val linkOut: LinkOutModel
) : (LinksModel) -> Unit {

    override fun invoke(linksModel: LinksModel) {
        // A null link is passed on as an empty string. requireActivity throws if the fragment is
        // detached, which happens before the click event is sent.
        Utility.handleDeepLinkNavigation(
            fragment.requireActivity(),
            linksModel.getLink() ?: "",
            deepLinkFlag,
            fragment.activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }
        )
        fragment.sendLinkClickEvent(message, linksModel, linkOut)
    }
}
