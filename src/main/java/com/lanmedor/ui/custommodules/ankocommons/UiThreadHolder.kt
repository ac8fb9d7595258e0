/*
 * Both the Handler and the thread reference are created once, on first use of the object, from the
 * main looper.
 */
package com.lanmedor.ui.custommodules.ankocommons

import android.os.Handler
import android.os.Looper

/**
 * The main thread and a handler posting to it, for results delivered by uiThread.
 */
object UiThreadHolder {
    val handler: Handler = Handler(Looper.getMainLooper())
    val thread: Thread = Looper.getMainLooper().thread
}
