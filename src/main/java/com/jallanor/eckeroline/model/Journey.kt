package com.jallanor.eckeroline.model

import app.util.DateUtils
import com.google.gson.annotations.SerializedName as JsonName
import java.util.Date

/**
 * Wire model for one journey. The Kotlin property departureCoordinates is read from the JSON key
 * "terminalCoordinates", so renaming either side alone breaks the mapping.
 */
data class Journey(
    @field:JsonName("departureTime")
    val departureTime: String,
    @field:JsonName("departurePort")
    val departurePort: String,
    @field:JsonName("departureTerminal")
    val departureTerminal: String,
    @field:JsonName("departureCode")
    val departureCode: String,
    @field:JsonName("arrivalTime")
    val arrivalTime: String,
    @field:JsonName("arrivalPort")
    val arrivalPort: String,
    @field:JsonName("arrivalTerminal")
    val arrivalTerminal: String,
    @field:JsonName("checkInStartTime")
    val checkInStartTime: String?,
    @field:JsonName("checkInEndTime")
    val checkInEndTime: String?,
    @field:JsonName("legs")
    val legs: List<JourneyLeg>,
    @field:JsonName("journeyNumber")
    val journeyNumber: Int,
    @field:JsonName("tripNumber")
    val tripNumber: Int,
    @field:JsonName("vesselName")
    val vesselName: String,
    @field:JsonName("price")
    val price: String?,
    @field:JsonName("terminalCoordinates")
    val departureCoordinates: JourneyCoordinates?
) : Trip {
    /**
     * Parses the string again on every call. The !! throws a NullPointerException if parseUtcDate
     * yields null.
     */
    override fun departureTime(): Date = DateUtils.parseUtcDate(departureTime)!!
}
