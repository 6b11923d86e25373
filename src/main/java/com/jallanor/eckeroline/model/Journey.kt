/*
 * Models one journey as Gson reads it from JSON, with times kept as strings and its legs as a
 * list. It meets Trip by parsing the departure time string into a Date on each call.
 */
package com.jallanor.eckeroline.model

import app.util.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key terminalCoordinates fills departureCoordinates. Only checkInStartTime,
 * checkInEndTime, price and the coordinates are declared nullable.
 */
data class Journey(
    @field:SerializedName("departureTime")
    val departureTime: String,
    @field:SerializedName("departurePort")
    val departurePort: String,
    @field:SerializedName("departureTerminal")
    val departureTerminal: String,
    @field:SerializedName("departureCode")
    val departureCode: String,
    @field:SerializedName("arrivalTime")
    val arrivalTime: String,
    @field:SerializedName("arrivalPort")
    val arrivalPort: String,
    @field:SerializedName("arrivalTerminal")
    val arrivalTerminal: String,
    @field:SerializedName("checkInStartTime")
    val checkInStartTime: String?,
    @field:SerializedName("checkInEndTime")
    val checkInEndTime: String?,
    @field:SerializedName("legs")
    val legs: List<JourneyLeg>,
    @field:SerializedName("journeyNumber")
    val journeyNumber: Int,
    @field:SerializedName("tripNumber")
    val tripNumber: Int,
    @field:SerializedName("vesselName")
    val vesselName: String,
    @field:SerializedName("price")
    val price: String?,
    @field:SerializedName("terminalCoordinates")
    val departureCoordinates: JourneyCoordinates?
) : Trip {
    /**
     * Nothing is cached, so the string is parsed again on every call; if parseUtcDate yields null,
     * !! throws NullPointerException.
     */
    override fun departureTime(): Date = DateUtils.parseUtcDate(departureTime)!!
}
