/*
 * Shared (Boolean) -> Unit that ignores its argument and does nothing.
 */
package com.lanmedor.ui.ui.activity

val NoOpBooleanCallback: (Boolean) -> Unit = {}
