package com.lanmedor.ui.ui.customview

import android.view.View
import java.util.WeakHashMap

/**
 * Keeps views' elevations across a flip: save remembers a view's elevation, restore sets it back,
 * clear forgets all saved values.
 */
object ElevationHelper {
    private val elevations = WeakHashMap<View, Float>()

    fun save(view: View) {
        elevations[view] = view.elevation
    }

    fun restore(view: View) {
        elevations[view]?.let { view.elevation = it }
    }

    fun clear() {
        elevations.clear()
    }
}
