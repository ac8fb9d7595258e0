/*
 * Intercepts keys before the input method handles them and forwards each release to a listener, if
 * one is set.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that reports keys released while the keyboard is up (such as back) to a
 * [KeyImeChange]. Only the release is reported, so one press gives one call.
 */
open class CustomEditText : AppCompatEditText {
    private var keyImeChangeListener: KeyImeChange? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Passing null stops the reports.
     */
    fun setKeyImeChangeListener(listener: KeyImeChange?) {
        keyImeChangeListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            keyImeChangeListener?.onKeyIme(keyCode, event)
        }
        // The listener only observes: the event still goes on to the default handling, whatever
        // the listener does.
        return super.onKeyPreIme(keyCode, event)
    }

    interface KeyImeChange {
        fun onKeyIme(keyCode: Int, event: KeyEvent?)
    }
}
