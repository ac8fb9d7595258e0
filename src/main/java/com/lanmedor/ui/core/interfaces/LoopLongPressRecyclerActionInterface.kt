/*
 * Long-press actions for a loop: pin or unpin it, and share it.
 */
package com.lanmedor.ui.core.interfaces

interface LoopLongPressRecyclerActionInterface {
    fun onPin(isPin : Boolean)

    fun onShare()
}
