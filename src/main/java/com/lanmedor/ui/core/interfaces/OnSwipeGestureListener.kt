/*
 * Gesture callbacks for directional swipes, cancelled swipes, and scrolls that carry the vertical
 * distance diffY.
 */
package com.lanmedor.ui.core.interfaces

interface OnSwipeGestureListener {
     fun onSwipeRight()
     fun onSwipeLeft()

     fun onScroll(diffY : Float)

     fun onScrollDown(diffY : Float)
     fun onSwipeTop()
     fun onSwipeBottom()
     fun onSwipeCancel()
}
