package com.lanmedor.ui.ui.activity

/**
 * A default no‐op implementation of (Boolean) -> Unit.
 */
object NoOpBooleanCallback2 : (Boolean) -> Unit {
    /**
     * Ignores the flag so it can fill a Boolean callback slot that needs no reaction.
     */
    override fun invoke(p1: Boolean) {
        // Default implementation: do nothing
    }
}
