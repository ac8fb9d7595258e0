package com.lanmedor.ui.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LayoutInflaterProvider {
    /**
     * Inflater comes from the parent's context so inflated views use its theme.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun layoutInflaterFrom(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)

    /** As above; [parentName] is the name the caller gives the parent. */
    @Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
    inline fun layoutInflaterFrom(parent: ViewGroup, parentName: String): LayoutInflater =
        layoutInflaterFrom(parent)
}
