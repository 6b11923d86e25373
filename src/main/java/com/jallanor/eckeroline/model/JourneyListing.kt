/*
 * Carries a summary of one journey, with its ports, vessel code and passenger count, mapped from
 * JSON by Gson.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson parses both times straight into Date here, while JourneyLeg keeps its times as strings.
 */
data class JourneyListing(
    @SerializedName("journeyNumber") val journeyNumber: Int,
    @SerializedName("departureTime") val departureTime: Date,
    @SerializedName("arrivalTime") val arrivalTime: Date,
    @SerializedName("departurePort") val departurePort: String,
    @SerializedName("arrivalPort") val arrivalPort: String,
    @SerializedName("vesselCode") val vesselCode: String,
    @SerializedName("numPassengers") val numPassengers: Int
)
