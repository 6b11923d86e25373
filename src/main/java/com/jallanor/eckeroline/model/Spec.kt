package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike Vehicle, quantity and unitPrice here are numeric and non-null, so a missing value cannot
 * be represented.
 */
data class Spec(
    @b_2("categoryCode") val categoryCode: String,
    @b_2("category") val category: String,
    @b_2("quantity") val quantity: Int,
    @b_2("unitPrice") val unitPrice: Double
)
