/*
 * Describes a booked vehicle by category, quantity, registration number and journey number.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * price and unitPrice are nullable strings, unlike Spec's numeric unitPrice.
 */
data class Vehicle(
    @SerializedName("category") val category: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price") val price: String?,
    @SerializedName("unitPrice") val unitPrice: String?,
    @SerializedName("regNumber") val regNumber: String,
    @SerializedName("journeyNumber") val journeyNumber: Int
)
