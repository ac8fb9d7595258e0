/*
 * Does nothing when invoked, so it can be passed where an empty action is needed.
 */
package com.lanmedor.ui.ui.fragment

object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
