/*
 * Receives a filtered BrandModel list and, while the search field holds non-blank text, shows it
 * in the fragment's adapter; an empty list instead goes to handleEmptyCase with the raw query, and
 * a non-empty one hides the no-result view.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import android.view.View
import com.lanmedor.core.data.model.BrandModel

class AllowedDomainsSearchLambda(private val fragment: BottomSheetAllowedDomainsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val filteredDomains = p1 as java.util.ArrayList<BrandModel>
        if (!TextUtils.isEmpty(fragment.binding!!.etSearch.text?.trim())) {
            fragment.adapter.updateList(filteredDomains)
            if (!filteredDomains.isEmpty()) {
                fragment.binding!!.llNoResult.visibility = View.GONE
            } else {
                fragment.handleEmptyCase(
                    isEmpty = true,
                    query = fragment.binding!!.etSearch.text.toString()
                )
            }
        }
    }
}
