/*
 * Casts the result to an ArrayList of BrandModel and replaces the adapter's list with it, whatever
 * the search text.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.BrandModel

class AllowedDomainsUpdateLambda(private val fragment: BottomSheetAllowedDomainsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val domains = p1 as java.util.ArrayList<BrandModel>
        fragment.adapter.updateList(domains)
    }
}
