/*
 * No arguments are passed, so nothing says which screen was opened.
 */
package com.lanmedor.core.core.interfaces

/**
 * Called once the target screen of a notification or deep link has been opened.
 */
interface RedirectedListener {
    fun onRedirect()
}
