/*
 * One process-wide instance keeps the brand list: callApiForBrandList refills it from the server
 * and then tells the registered BrandListInterface, on the main thread where BaseAPIService
 * answers. Emptying the list drops the cache, and reset also forgets the listener.
 */
package com.lanmedor.core.data.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.lanmedor.core.core.interfaces.BrandListInterface
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import org.json.JSONObject

/**
 * The brands the signed-in user can create communities for, loaded once (GET "brand/list", answer
 * data.brands) and kept until the profile changes.
 */
class BrandListManager private constructor() {
    val masterBrandsArr = ArrayList<BrandModel>()
    var brandListInterface: BrandListInterface? = null

    fun callApiForBrandList(context: Context) {
        BaseAPIService(context, "brand/list", true, null, object : ResponseListener {
            override fun onSuccess(response: String) {
                // An answer without data.brands returns early, keeping the old list and not
                // telling the listener.
                val brands = JSONObject(response).optJSONObject("data")?.optJSONArray("brands") ?: return
                val gson = Gson()
                masterBrandsArr.clear()
                for (i in 0 until brands.length()) {
                    masterBrandsArr.add(gson.fromJson(brands.getJSONObject(i).toString(), BrandModel::class.java))
                }
                // Passes the same list object the manager keeps, so later refills change what the
                // listener holds.
                brandListInterface?.onBrandsLoaded(masterBrandsArr)
            }

            // A failed call is ignored: the list stays as it was.
            override fun onFailure(error: String) {}
        }, "GET_DATA", false)
    }

    /** A brand the cached list lacks (the user just joined it) drops the cache, so it loads afresh. */
    fun clearBrandListIfNewBrandNotFound(brandId: Int) {
        // E.g. with brands 3 and 5 cached, brandId 7 empties the list while 5 leaves it.
        if (masterBrandsArr.none { it.brandId == brandId }) masterBrandsArr.clear()
    }

    fun reset() {
        masterBrandsArr.clear()
        brandListInterface = null
    }

    companion object {
        private val instance = BrandListManager()

        fun getInstance(): BrandListManager = instance
    }
}
