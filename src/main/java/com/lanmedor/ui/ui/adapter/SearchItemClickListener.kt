/*
 * Callbacks for opening a search result, with the isRecentScreen flag, and for clearing a result.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.ui.data.model.SearchResultModel

open interface SearchItemClickListener {
    fun onSearchItemClick(model: SearchResultModel, isRecentScreen: Boolean)
    fun onClearItemClick(model: SearchResultModel)
}
