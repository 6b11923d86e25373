/*
 * Turns a whole Journey, or one JourneyLeg with its parent, into a single Trip record with parsed
 * Date times. Each createFrom copies the fields and parses the arrival string.
 */
package com.jallanor.eckeroline.model

import app.util.DateUtils
import java.util.Date

/**
 * legNumber is null for a whole journey and holds the leg's number when built from a leg.
 */
data class JourneyInfo(
    val departureTime: Date,
    val departurePort: String,
    val departureTerminal: String,
    val departureCode: String,
    val arrivalTime: Date,
    val arrivalPort: String,
    val arrivalTerminal: String,
    val journeyNumber: Int,
    val legNumber: Int?,
    val vesselName: String,
    val coordinates: JourneyCoordinates?
) : Trip {
    override fun departureTime(): Date = departureTime

    companion object {
        /**
         * The leg supplies ports, times and coordinates, while the journey number and vessel name
         * come from the parent journey. If the arrival time does not parse, !! throws
         * NullPointerException.
         */
        fun createFrom(leg: JourneyLeg, journey: Journey): JourneyInfo =
            JourneyInfo(
                departureTime = leg.departureTime(),
                departurePort = leg.departurePort,
                departureTerminal = leg.departureTerminal,
                departureCode = leg.departureCode,
                arrivalTime = DateUtils.parseUtcDate(leg.arrivalTime)!!,
                arrivalPort = leg.arrivalPort,
                arrivalTerminal = leg.arrivalTerminal,
                journeyNumber = journey.journeyNumber,
                legNumber = leg.legNumber,
                vesselName = journey.vesselName,
                coordinates = leg.departureCoordinates
            )

        /**
         * The journey's own ports and times are used with no leg number, and an unparsable time
         * throws NullPointerException.
         */
        fun createFrom(journey: Journey): JourneyInfo =
            JourneyInfo(
                departureTime = journey.departureTime(),
                departurePort = journey.departurePort,
                departureTerminal = journey.departureTerminal,
                departureCode = journey.departureCode,
                arrivalTime = DateUtils.parseUtcDate(journey.arrivalTime)!!,
                arrivalPort = journey.arrivalPort,
                arrivalTerminal = journey.arrivalTerminal,
                journeyNumber = journey.journeyNumber,
                legNumber = null,
                vesselName = journey.vesselName,
                coordinates = journey.departureCoordinates
            )
    }
}
