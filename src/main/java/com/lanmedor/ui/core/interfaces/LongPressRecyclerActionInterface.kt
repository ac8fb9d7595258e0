/*
 * Actions offered when a video in a list is long-pressed, mostly identified by its position.
 */
package com.lanmedor.ui.core.interfaces

interface LongPressRecyclerActionInterface {
    fun onReply(videoPosition : Int)
    fun onComment(videoPosition : Int)
    fun onLoopVideoPin(isPin: Boolean)
    fun onEditPost(videoPosition: Int)
}
