package com.lanmedor.ui.ui.fragment

/**
 * Shared no-op for callbacks that require an Int listener but need no reaction.
 */
internal object IgnoreIntCallback : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The value is intentionally ignored.
    }
}
