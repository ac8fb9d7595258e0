/*
 * Pairs a wallet with its cash balance and brand, parsed from JSON by Gson and Serializable.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.BrandModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Missing keys leave an empty walletId, a zero balance and a null brand.
 */
data class WalletBrandModel(
    @SerializedName("wallet_id")
    @Expose
    var walletId: String = "",
    @SerializedName("cash_balance")
    @Expose
    var cashBalance: Double = 0.0,
    @SerializedName("brand")
    @Expose
    var brand: BrandModel? = null
) : Serializable
