/*
 * A pull-to-refresh layout that stops intercepting touches once a gesture turns mainly sideways,
 * so horizontally scrolling children keep the events. The down point and the horizontalSwipe flag
 * hold state for one gesture, and down, up and cancel each reset the flag.
 */
package com.lanmedor.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public boolean horizontalSwipe = false;
    public float downX, downY;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        // Scaled to screen density; a sideways move of this many pixels or fewer never counts as a
        // horizontal swipe.
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                horizontalSwipe = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalSwipe) {
                    return false;
                }
                final float distanceX = Math.abs(ev.getX() - downX);
                final float distanceY = Math.abs(ev.getY() - downY);
                // Down at (100,100), move to (130,110), slop 24: dx 30 beats both 24 and dy 10, so
                // this and every later move of the gesture bypass super.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    horizontalSwipe = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalSwipe = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
