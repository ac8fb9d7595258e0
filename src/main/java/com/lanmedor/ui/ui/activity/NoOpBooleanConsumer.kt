/*
 * Function object that accepts a Boolean, ignores it and returns Unit.
 */
package com.lanmedor.ui.ui.activity

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(@Suppress("unused") it: Boolean) = Unit
}
