/*
 * Callback for a brand choice. The brand passed may be null.
 */
package com.lanmedor.ui.core.interfaces

import com.lanmedor.core.data.model.BrandModel

interface BrandListener {
    fun onBrandSelected(brandModel: BrandModel?)
}
