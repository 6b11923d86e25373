package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * price and unitPrice are non-null text, unlike in Meal and Misc.
 */
data class Passenger(
    @b_2("categoryCode") val categoryCode: String,
    @b_2("category") val category: String,
    @b_2("quantity") val quantity: Int,
    @b_2("price") val price: String,
    @b_2("unitPrice") val unitPrice: String,
    @b_2("journeyNumber") val journeyNumber: Int
)
