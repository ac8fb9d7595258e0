/*
 * Holds one wallet transaction as Gson reads it from snake_case JSON keys; it is Serializable so
 * instances can go through Java serialization.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.BrandModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so a key missing from the JSON leaves an empty string, zero or a null
 * brand.
 */
data class WalletTransactionModel(
    @SerializedName("transaction_id") @Expose var transactionId: String = "",
    @SerializedName("amount") @Expose var amount: Double = 0.0,
    @SerializedName("title") @Expose var title: String = "",
    @SerializedName("status") @Expose var status: String = "",
    @SerializedName("created_at") @Expose var createdAt: String = "",
    @SerializedName("action") @Expose var action: String = "",
    @SerializedName("brand") @Expose var brand: BrandModel? = null
) : Serializable
