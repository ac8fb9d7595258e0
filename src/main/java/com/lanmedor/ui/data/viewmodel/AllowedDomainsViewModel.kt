/*
 * Loads paged lists of brand websites from the brand/websites endpoint and publishes them through
 * two LiveData holders, one for the full allowed list and one for search results. Each list keeps
 * its own page, limit and total-page counters, which the server's pagination object overwrites
 * after every successful response. A search filters the loaded list locally once its last page has
 * been reached, and otherwise asks the server, keeping the pending request so cancelSearch can
 * abort it and reset the search counters. showBottomSheet fetches the first page only when nothing
 * is loaded yet, then runs the caller's action.
 */
package com.lanmedor.ui.data.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.google.gson.Gson
import org.json.JSONObject

class AllowedDomainsViewModel : ViewModel() {
    /**
     * Grows across pages: each successful load adds to the same list and posts it again.
     */
    val allowedDomains = MutableLiveData<ArrayList<BrandModel>>()
    val searchedDomains = MutableLiveData<ArrayList<BrandModel>>()
    /**
     * Replaced by the server's page_no on each response; nothing in this class increments it.
     */
    var page: Int = 1
    var limit: Int = 20
    /**
     * 0 means no page has arrived yet, which the guards treat as more to load.
     */
    var totalPages: Int = 0
    var searchPage: Int = 1
    var searchLimit: Int = 20
    var searchTotalPages: Int = 0
    var searchDomainService: BaseAPIService? = null
    var brandId: Int = 0

    fun loadAllowedBrandDomains(context: Context, isPagination: Boolean, action: () -> Unit) {
        // Example: page 3 with totalPages 2 returns at once, while any page goes ahead as long as
        // totalPages is still 0.
        if (page > totalPages && totalPages != 0) return

        try {
            val params = hashMapOf<String, Any>(
                "platform" to "mobile",
                "page" to page,
                "limit" to limit
            )
            if (brandId != 0) {
                params["brand_id"] = brandId
            } else {
                // Used when no brand is set, so brand_id is always sent.
                params["brand_id"] = 99
            }
            BaseAPIService(
                context,
                path = "brand/websites",
                auth = true,
                params,
                object : ResponseListener {
                    override fun onSuccess(response: String) {
                        val responseObject = JSONObject(response)
                        val dataObj = responseObject.getJSONObject("data")
                        val brands = dataObj.getJSONArray("brands")
                        val pageObj = dataObj.getJSONObject("pagination")
                        page = pageObj.getInt("page_no")
                        totalPages = pageObj.getInt("total_pages")
                        if (brands.length() > 0) {
                            val existingBrands = allowedDomains.value ?: ArrayList()
                            for (i in 0 until brands.length()) {
                                val brandObj = brands.getJSONObject(i)
                                val brandModel = Gson().fromJson(brandObj.toString(), BrandModel::class.java)
                                existingBrands.add(brandModel)
                            }
                            allowedDomains.postValue(existingBrands)
                        }
                        // Runs on every successful response, even one with no brands, but never
                        // from onFailure.
                        action.invoke()
                    }

                    override fun onFailure(error: String?) {
                    }
                }, "GET_DATA", !isPagination
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun searchAllowedDomains(context: Context, queryString: String, isPagination: Boolean = false) {
        try {
            // All domains already loaded: filter locally instead of querying the server
            if (page >= totalPages && totalPages != 0) {
                // Matching is a case-sensitive substring test on brandUrl; page 2 of 2 already
                // counts as fully loaded here, whereas loadAllowedBrandDomains would still request
                // page 2.
                val filteredData = allowedDomains.value?.filter {
                    it.brandUrl.contains(queryString)
                } as ArrayList<BrandModel>
                searchedDomains.postValue(filteredData)
                return
            }

            val params = hashMapOf<String, Any>(
                "query_string" to queryString,
                "platform" to "mobile",
                "limit" to searchLimit
            )
            if (brandId != 0) {
                params["brand_id"] = brandId
            } else {
                params["brand_id"] = 99
            }
            // Paging continues the current search unless its counters show it is finished; a fresh
            // query instead drops any pending request and restarts at page 1, sending no page
            // parameter.
            if (isPagination) {
                if (searchPage > searchTotalPages) return
                else
                    params["page"] = searchPage
            } else {
                cancelSearch()
            }
            // Kept so cancelSearch can cancel this call while it is still pending.
            searchDomainService = BaseAPIService(
                context,
                path = "brand/websites",
                auth = true,
                params,
                object : ResponseListener {
                    override fun onSuccess(response: String) {
                        val responseObject = JSONObject(response)
                        val dataObj = responseObject.getJSONObject("data")
                        val brands = dataObj.getJSONArray("brands")
                        val pageObj = dataObj.getJSONObject("pagination")
                        searchPage = pageObj.getInt("page_no")
                        searchTotalPages = pageObj.getInt("total_pages")
                        // Later pages append to the posted results, while a fresh query starts
                        // from an empty list so old matches disappear.
                        val filteredBrands = if (isPagination) searchedDomains.value ?: ArrayList() else ArrayList()
                        if (brands.length() > 0) {
                            for (i in 0 until brands.length()) {
                                val brandObj = brands.getJSONObject(i)
                                val brandModel =
                                    Gson().fromJson(brandObj.toString(), BrandModel::class.java)
                                filteredBrands.add(brandModel)
                            }
                        }

                        // Posted even when empty, which clears earlier results.
                        searchedDomains.postValue(filteredBrands)
                        searchDomainService = null
                    }

                    override fun onFailure(error: String?) {
                        searchDomainService = null
                    }
                }, "GET_DATA", false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelSearch() {
        searchPage = 1
        searchTotalPages = 0
        // Acts only when a request is still pending; the counters above are reset either way.
        searchDomainService?.apply {
            cancelCall()
            searchDomainService = null
        }
    }

    fun showBottomSheet(context: Context, action: () -> Unit) {
        // Loads only when the list is null or empty, and the action then waits until that load
        // succeeds.
        if (allowedDomains.value != null && allowedDomains.value?.isNotEmpty() == true) {
            action.invoke()
        } else {
            loadAllowedBrandDomains(context, false, action)
        }
    }


}
