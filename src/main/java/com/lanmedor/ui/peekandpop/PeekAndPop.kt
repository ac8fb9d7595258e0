package com.lanmedor.ui.peekandpop

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * A peek layout shown over the screen on long press. The peek view sits in a full-screen
 * container whose background dims the screen behind it when setBlurBackground(true) is set.
 */
class PeekAndPop(activity: Activity, peekLayoutId: Int) {
    private val container = FrameLayout(activity)
    val peekView: View = LayoutInflater.from(activity).inflate(peekLayoutId, container, false)

    init {
        container.addView(peekView)
    }

    fun setBlurBackground(blurBackground: Boolean) {
        container.setBackgroundColor(if (blurBackground) DIM_COLOR else Color.TRANSPARENT)
    }

    private companion object {
        val DIM_COLOR: Int = Color.argb(0x99, 0, 0, 0)
    }
}
