/*
 * Describes one cabin category in a booking as mapped from JSON by Gson: its category, count,
 * prices kept as strings, journey number and assigned cabin numbers.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class Cabin(@SerializedName("categoryCode") val categoryCode: String,
                 @SerializedName("category") val category: String,
                 @SerializedName("quantity") val quantity: Int,
                 @SerializedName("price") val price: String,
                 @SerializedName("unitPrice") val unitPrice: String,
                 @SerializedName("journeyNumber") val journeyNumber: Int,
                 @SerializedName("cabinNumbers") val cabinNumbers: List<CabinNumber>)
