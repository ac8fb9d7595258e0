/*
 * Holds one explore-screen section: a type tag plus one nullable slot per section kind; nothing
 * here ties the tag to the filled slot.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.ui.core.enums.ExploreSectionType

class ExploreSectionModel {
    var type: ExploreSectionType? = null
    var communitiesSectionModel:CommunitySectionModel? = null
    var categorySectionModel: CommunityCategorySectionModel? = null
    var loopVideosSectionModel:LoopVideosSectionModel? = null
    var loopsSectionModel: LoopsSectionModel? = null
    var peopleSectionModel: PeopleSectionModel? = null
}
