/*
 * Callback for category item taps, passing context, position and selection state.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context

interface CategoryClickInterface {
    fun onCategoryItemClick(context: Context, position: Int, isSelected: Boolean)
}
