/*
 * Callbacks from a loops list for opening a loop or its thumbnail stack, creating a loop, and peek
 * and pop.
 */
package com.lanmedor.ui.core.interfaces

import com.lanmedor.core.data.model.LoopsModel

interface LoopsAdapterListener {
    fun onLoopClicked(loop: LoopsModel)
    fun onCreateLoopClicked()
    fun onThumbnailStackClicked(loop: LoopsModel)
    fun onPeek()
    fun onPop()
}
