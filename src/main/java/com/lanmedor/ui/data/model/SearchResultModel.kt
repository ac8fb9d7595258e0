/*
 * Holds one search hit. content is Any?, so readers must cast it themselves.
 */
package com.lanmedor.ui.data.model

data class SearchResultModel(var id: String = "",
                                var type: Int = 0,
                                var content: Any?= null, 
                                var contentId: String = "") {
}
