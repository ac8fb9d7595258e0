/*
 * Declares callbacks for actions on profile content: loop, community, brand and message taps,
 * community role taps, expand or collapse by position, loading more videos for a loop, and scroll
 * offset requests.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel

interface ProfileContentListener {
    fun onLoopClick(chatId: String?, isWelcomeLoop: Boolean)
    fun onCommunityClick(communityId: String?)
    fun onBrandClick(brandModel: BrandModel)
    fun onCommunityRoleClick(communityModel: CommunityModel)
    fun onMessageClick(messageId: String)
    fun onCommunityExpandCollapse(pos: Int)
    fun onLoadMoreVideos(loop: LoopsModel, communityId: String)
    fun shouldScrollBy(scrollBy: Int)
}
