/*
 * Describes one priced line item by category code, category name, quantity and numeric unit price.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class Spec(
    @SerializedName("categoryCode") val categoryCode: String,
    @SerializedName("category") val category: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("unitPrice") val unitPrice: Double
)
