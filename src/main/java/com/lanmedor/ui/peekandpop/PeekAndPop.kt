/*
 * Builds the full-screen container around the inflated peek view once, at construction, and then
 * adds or removes that same container on the activity's content view. show stores the close
 * callback and attaches the container, and dismiss detaches it and runs the callback. show must
 * not be called while the container is attached, since adding a view that already has a parent
 * throws IllegalStateException.
 */
package com.lanmedor.ui.peekandpop

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A peek layout shown over the screen on long press. The peek view sits in a full-screen
 * container whose background dims the screen behind it when setBlurBackground(true) is set;
 * a tap on the dimmed part closes it.
 */
class PeekAndPop(private val activity: Activity, peekLayoutId: Int) {
    private val container = FrameLayout(activity)
    val peekView: View = LayoutInflater.from(activity).inflate(peekLayoutId, container, false)

    init {
        container.addView(peekView)
    }

    private var onDismiss: () -> Unit = {}

    fun show(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
        container.setOnClickListener { dismiss() }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun dismiss() {
        (container.parent as ViewGroup?)?.removeView(container) ?: return
        onDismiss()
    }

    fun setBlurBackground(blurBackground: Boolean) {
        container.setBackgroundColor(if (blurBackground) DIM_COLOR else Color.TRANSPARENT)
    }

    private companion object {
        /**
         * Black at alpha 0x99 out of 0xFF, about 60% opaque.
         */
        val DIM_COLOR: Int = Color.argb(0x99, 0, 0, 0)
    }
}
