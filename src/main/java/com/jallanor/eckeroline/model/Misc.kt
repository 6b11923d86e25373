/*
 * Holds one miscellaneous booked item read by Gson from JSON, with category, quantity, prices and
 * the journey, leg and date it belongs to.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Misc(
    @SerializedName("boardingRequired") val boardingRequired: Boolean,
    @SerializedName("categoryCode") val categoryCode: String,
    @SerializedName("category") val category: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price") val price: String?,
    @SerializedName("unitPrice") val unitPrice: String?,
    @SerializedName("legNumber") val legNumber: Int,
    @SerializedName("journeyNumber") val journeyNumber: Int,
    @SerializedName("startDate") val startDate: Date
) {
    /**
     * Exact, case-sensitive match, so "dmeal" or any other code gives false.
     */
    fun isMeal(): Boolean {
        return categoryCode == "DMEAL"
    }
}
