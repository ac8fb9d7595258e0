/*
 * Click callbacks from the explore list, one for each kind of item it shows: categories, loop
 * videos, communities, loops, roles, people and thumbnail stacks, plus see-all taps that carry the
 * section type.
 */
package com.lanmedor.ui.core.interfaces

import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.core.enums.ExploreSectionType

interface ExploreAdapterListener {
    fun onCategoryItemClick(model: CommunityCategoryModel)
    fun onLoopVideoClicked(model: MessageModel)
    fun onCommunityClicked(model: CommunityModel)
    fun onLoopClicked(model: LoopsModel)
    /**
     * Roles arrive as a CommunityModel.
     */
    fun onRoleClicked(model: CommunityModel)
    fun onPersonClicked(model: UserModel)
    fun onSeeAllClicked(type: ExploreSectionType)
    fun onLoopThumbnailStackClicked(model: LoopsModel)
}
