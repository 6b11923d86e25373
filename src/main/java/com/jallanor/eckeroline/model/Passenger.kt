/*
 * Holds one passenger price line read by Gson: a category, how many travel in it, unit and total
 * price, and its journey.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class Passenger(
    @SerializedName("categoryCode") val categoryCode: String,
    @SerializedName("category") val category: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price") val price: String,
    @SerializedName("unitPrice") val unitPrice: String,
    @SerializedName("journeyNumber") val journeyNumber: Int
)
