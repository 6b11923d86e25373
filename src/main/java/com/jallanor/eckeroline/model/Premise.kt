/*
 * Gson models of a booked premise, where the top object nests its details, room lines and extras.
 * Gson does not enforce Kotlin's non-null types, so a missing name or list can still arrive as
 * null.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A place ashore booked with the trip (a hotel): where it is, its rooms and its extras.
 */
data class Premise(
    @SerializedName("premiseDetails") val premiseDetails: PremiseDetails,
    @SerializedName("rooms") val rooms: List<PremiseRoom>,
    @SerializedName("misc") val misc: List<Misc>
)

/**
 * Name, address and city are kept as plain text and are not parsed.
 */
data class PremiseDetails(
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String,
    @SerializedName("city") val city: String
)

/**
 * Rooms of one category, from check-in to the end date; price stays text.
 */
data class PremiseRoom(
    @SerializedName("category") val category: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price") val price: String?,
    @SerializedName("checkInTime") val checkInTime: Date,
    @SerializedName("endDate") val endDate: Date
)
