/*
 * Callback used to report a tap on a community template.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.ui.data.model.CommunityTemplateModel

interface CommunityTemplateListner {
    fun templateClick(model: CommunityTemplateModel)
}
