package com.lanmedor.ui.ui.fragment

/**
 * Stateless no-op action; one instance serves every caller, discarding whatever Int arrives.
 */
internal object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The value is intentionally ignored.
    }
}
