/*
 * Writes a click label into the shared string reference: the following label when status is true,
 * the follow label otherwise.
 */
package com.lanmedor.ui.ui.fragment

import kotlin.jvm.internal.Ref

class PodcastCtaStatusCallback(private val ref: Ref.ObjectRef<String>) : (Boolean) -> Unit {

    override fun invoke(status: Boolean) {
        ref.element = if (status) {
            "Following CTA Clicked"
        } else {
            "Follow CTA Clicked"
        }
    }
}
