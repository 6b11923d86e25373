package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * startDate is non-null here, unlike Meal, and prices stay text.
 */
data class Misc(
    @b_2("boardingRequired") val boardingRequired: Boolean,
    @b_2("categoryCode") val categoryCode: String,
    @b_2("category") val category: String,
    @b_2("quantity") val quantity: Int,
    @b_2("price") val price: String?,
    @b_2("unitPrice") val unitPrice: String?,
    @b_2("legNumber") val legNumber: Int,
    @b_2("journeyNumber") val journeyNumber: Int,
    @b_2("startDate") val startDate: Date
) {
    /**
     * Only the exact, case-sensitive code "DMEAL" counts as a meal.
     */
    fun isMeal(): Boolean {
        return categoryCode == "DMEAL"
    }
}
