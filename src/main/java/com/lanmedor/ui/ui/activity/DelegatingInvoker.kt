/*
 * A zero-argument function that runs the wrapped ApplyAccessTypeAction each time it is invoked.
 */
package com.lanmedor.ui.ui.activity

internal class DelegatingInvoker(private val action: ApplyAccessTypeAction) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
