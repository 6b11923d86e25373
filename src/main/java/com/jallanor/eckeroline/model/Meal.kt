package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * boardingRequired is tagged "meal", unlike Misc, whose tag matches the name; prices and startDate
 * are nullable.
 */
data class Meal(
    @b_2("meal") val boardingRequired: Boolean,
    @b_2("categoryCode") val categoryCode: String,
    @b_2("category") val category: String,
    @b_2("legNumber") val legNumber: Int,
    @b_2("journeyNumber") val journeyNumber: Int,
    @b_2("quantity") val quantity: Int,
    @b_2("spec") val spec: List<Spec>,
    @b_2("startDate") val startDate: Date?,
    @b_2("price") val price: String?,
    @b_2("unitPrice") val unitPrice: String?
)
