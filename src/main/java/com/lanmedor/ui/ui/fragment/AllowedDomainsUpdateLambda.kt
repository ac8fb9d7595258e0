package com.lanmedor.ui.ui.fragment

/**
 * Replaces the adapter contents with the emitted domain list. Any value that is not an ArrayList
 * throws here.
 */
class AllowedDomainsUpdateLambda(private val fragment: BottomSheetAllowedDomainsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val domains = p1 as java.util.ArrayList<*>
        fragment.adapter.updateList(domains)
    }
}
