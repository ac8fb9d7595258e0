package com.lanmedor.ui.ui.customview.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView laid out by a [CarouselLayoutManager] that snaps the nearest item to the centre.
 */
class CarouselRecyclerview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val carouselLayoutManager = CarouselLayoutManager(context)

    init {
        layoutManager = carouselLayoutManager
        LinearSnapHelper().attachToRecyclerView(this)
    }

    fun setItemSelectListener(listener: CarouselLayoutManager.OnSelected?) {
        carouselLayoutManager.onSelected = listener
    }
}
