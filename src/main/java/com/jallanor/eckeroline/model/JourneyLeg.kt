/*
 * Holds one leg of a journey as Gson reads it from JSON, identified by journeyNumber and
 * legNumber, and exposes its departure as a Date through the Trip interface.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import java.util.Date
import util.utcDate

/**
 * Times stay as raw strings here. The JSON key terminalCoordinates fills departureCoordinates,
 * which is null when the key is absent.
 */
data class JourneyLeg(
    @SerializedName("departureTime") val departureTime: String,
    @SerializedName("departurePort") val departurePort: String,
    @SerializedName("departureTerminal") val departureTerminal: String,
    @SerializedName("departureCode") val departureCode: String,
    @SerializedName("arrivalTime") val arrivalTime: String,
    @SerializedName("arrivalPort") val arrivalPort: String,
    @SerializedName("arrivalTerminal") val arrivalTerminal: String,
    @SerializedName("boardingRequired") val boardingRequired: Boolean,
    @SerializedName("cabinReserved") val cabinReserved: Boolean,
    @SerializedName("paxOnBoard") val paxOnBoard: Boolean,
    @SerializedName("vehicleOnBoard") val vehicleOnBoard: Boolean,
    @SerializedName("journeyNumber") val journeyNumber: Int,
    @SerializedName("legNumber") val legNumber: Int,
    @SerializedName("terminalCoordinates") val departureCoordinates: JourneyCoordinates?,
) : Trip {


    /**
     * Parses the departureTime string with utcDate(); the !! throws NullPointerException whenever
     * that returns null.
     */
    override fun departureTime(): Date = departureTime.utcDate()!!

}
