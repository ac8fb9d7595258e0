/*
 * Another Boolean consumer that discards its argument and has no effect.
 */
package com.lanmedor.ui.ui.activity

object NoOpBooleanConsumerSecond : (Boolean) -> Unit {
    override fun invoke(@Suppress("unused") it: Boolean) = Unit
}
