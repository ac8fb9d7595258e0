/*
 * A single callback; the list arrives as a mutable ArrayList.
 */
package com.lanmedor.core.core.interfaces

import com.lanmedor.core.data.model.BrandModel

/**
 * Receives the brand list once it has been loaded.
 */
interface BrandListInterface {
    fun onBrandsLoaded(brandList: ArrayList<BrandModel>)
}
