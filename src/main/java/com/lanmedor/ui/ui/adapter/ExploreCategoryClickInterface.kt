/*
 * Callback for category card taps, which receives the tapped category's model.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.CommunityCategoryModel

interface ExploreCategoryClickInterface {
    fun onCategoryItemClick(model: CommunityCategoryModel)
}
