/*
 * Passes each touch event on a view to a GestureDetector whose listener is a CommentSwipeListener
 * built from the given OnSwipeGestureListener.
 */
package com.lanmedor.ui.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import com.lanmedor.ui.core.interfaces.OnSwipeGestureListener

open class CommentLeftRightSwipeGesture(var context: Context, swipeGesture: OnSwipeGestureListener): OnTouchListener {
    private val gestureDetector: GestureDetector
    var swipeGesture: OnSwipeGestureListener = swipeGesture
    init {
        // The detector takes the listener once, here, so assigning swipeGesture later does not
        // change which listener it calls.
        gestureDetector = GestureDetector(context, CommentSwipeListener(this.swipeGesture))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
