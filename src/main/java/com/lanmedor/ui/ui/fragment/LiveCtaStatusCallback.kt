/*
 * Writes a click label into the shared string reference: the remove label when status is true, the
 * add label otherwise.
 */
package com.lanmedor.ui.ui.fragment

import kotlin.jvm.internal.Ref

class LiveCtaStatusCallback(private val ref: Ref.ObjectRef<String>) : (Boolean) -> Unit {

    override fun invoke(status: Boolean) {
        ref.element = if (status) {
            "Remove from Library CTA Clicked"
        } else {
            "Add to Library CTA Clicked"
        }
    }
}
