/*
 * Chooses the journey and leg of a booking to show by comparing arrival times with the current UTC
 * time, and decides whether services can be ordered. getJourneyAndLeg looks up a requested leg
 * number across all journeys and otherwise falls back to currentTrip.
 */
package service

import app.util.DateUtils
import com.jallanor.eckeroline.model.BookingResponse
import com.jallanor.eckeroline.model.Journey
import com.jallanor.eckeroline.model.JourneyInfo
import com.jallanor.eckeroline.model.JourneyLeg

/** Picks the journey and leg of a booking that the trip screen shows, and whether services can be ordered. */
class BookingService {

    /** The journey holding the given leg, or else the booking's current trip. */
    fun getJourneyAndLeg(response: BookingResponse, legNumber: Int?): Pair<Journey, JourneyLeg?> {
        if (legNumber != null) {
            for (journey in response.journeys) {
                // Journeys and legs are searched in order, so the first leg with that number wins;
                // an unknown number falls through to currentTrip.
                journey.legs.firstOrNull { it.legNumber == legNumber }?.let { return Pair(journey, it) }
            }
        }
        return currentTrip(response, null)
    }

    /** Services are ordered on the web while the booking is editable, shows prices and the trip has not departed. */
    fun canOrderServices(response: BookingResponse, journeyInfo: JourneyInfo, pricesVisible: Boolean): Boolean =
        response.isEditable() && pricesVisible && journeyInfo.departureTime.after(DateUtils.nowUtc())

    companion object {
        /**
         * The first journey that has not yet arrived (else the last one) and, on a day or mini
         * cruise, its first leg that has not yet arrived; leg is the leg asked for, if any.
         */
        fun currentTrip(response: BookingResponse, leg: JourneyLeg?): Pair<Journey, JourneyLeg?> {
            val now = DateUtils.nowUtc()
            // A journey whose arrival time DateUtils cannot parse counts as arrived. When all have
            // arrived the last is taken, and an empty list makes last() throw
            // NoSuchElementException.
            val journey = response.journeys.firstOrNull { DateUtils.parseUtcDate(it.arrivalTime)?.after(now) == true }
                ?: response.journeys.last()
            // A leg passed in is kept; otherwise only day or mini cruises get one.
            val currentLeg = leg ?: if (response.isDayOrMiniCruise()) {
                journey.legs.firstOrNull { DateUtils.parseUtcDate(it.arrivalTime)?.after(now) == true }
            } else {
                null
            }
            return Pair(journey, currentLeg)
        }

        /** currentTrip for the Java callbacks, as the pair they read. */
        @JvmStatic
        fun findCurrentTrip(response: BookingResponse, leg: JourneyLeg?): Pair<Journey, JourneyLeg?> =
            currentTrip(response, leg)
    }
}
