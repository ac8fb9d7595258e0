/*
 * Does nothing when invoked, so it can be passed where an empty callback is needed.
 */
package com.lanmedor.ui.ui.fragment

object NoOpCallback : () -> Unit {

    override fun invoke() {
    }
}
