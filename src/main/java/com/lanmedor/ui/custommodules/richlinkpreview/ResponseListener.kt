/*
 * Exactly one of the two methods is called for each getPreview call.
 */
package com.lanmedor.ui.custommodules.richlinkpreview

/**
 * Result of a [RichPreview] fetch, delivered on the main thread.
 */
interface ResponseListener {
    fun onData(metaData: MetaData)
    fun onError(e: Exception)
}
