/*
 * Holds one booked meal item read by Gson from JSON, tied to a journey and leg with its category,
 * quantity and prices.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills boardingRequired from the JSON key "meal"; startDate and both prices may be null.
 */
data class Meal(
    @SerializedName("meal") val boardingRequired: Boolean,
    @SerializedName("categoryCode") val categoryCode: String,
    @SerializedName("category") val category: String,
    @SerializedName("legNumber") val legNumber: Int,
    @SerializedName("journeyNumber") val journeyNumber: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("spec") val spec: List<Spec>,
    @SerializedName("startDate") val startDate: Date?,
    @SerializedName("price") val price: String?,
    @SerializedName("unitPrice") val unitPrice: String?
)
