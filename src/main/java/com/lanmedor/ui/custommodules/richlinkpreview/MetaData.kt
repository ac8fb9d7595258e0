/*
 * A plain holder filled by RichPreview.parse; any field may stay null.
 */
package com.lanmedor.ui.custommodules.richlinkpreview

/**
 * What a page says about itself: its title, description and preview image URL (null when the
 * page does not say).
 */
class MetaData {
    var title: String? = null
    var description: String? = null
    var imageurl: String? = null
}
