package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both price and unitPrice are nullable Strings, unlike Spec's Double, so callers must handle null
 * and parse before doing arithmetic.
 */
data class Vehicle(
    @b_2("category") val category: String,
    @b_2("quantity") val quantity: Int,
    @b_2("price") val price: String?,
    @b_2("unitPrice") val unitPrice: String?,
    @b_2("regNumber") val regNumber: String,
    @b_2("journeyNumber") val journeyNumber: Int
)
