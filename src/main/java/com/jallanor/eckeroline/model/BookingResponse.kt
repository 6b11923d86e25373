/*
 * Holds one booking as mapped from JSON by Gson under the annotated keys, plus checks derived from
 * those fields. isExpired takes the arrival time of the last journey, parses it as UTC and hands
 * it with the current UTC time to DateUtils. getAllMeals joins the booked meals with misc items
 * that report isMeal. isEditable joins the cargo product-code check with the optional
 * allowModifyBooking flag. No method changes the booking's fields.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import app.util.DateUtils
import java.util.Date

data class BookingResponse(@SerializedName("bookingCode") val bookingCode: String,
                           @SerializedName("bookingFlow") val bookingFlow: String,
                           @SerializedName("bookingTime") val bookingTime: Date,
                           @SerializedName("groupBooking") val groupBooking: Boolean,
                           @SerializedName("price") val price: String?,
                           @SerializedName("paid") val paid: String?,
                           @SerializedName("balance") val balance: String?,
                           @SerializedName("paidState") val paidState: String?,
                           @SerializedName("ticketPreventPrint") val ticketPreventPrint: Boolean,
                           @SerializedName("externalTicketRequired") val externalTicketRequired: Boolean,
                           @SerializedName("groupPrices") val groupPrices: List<GroupPrice>,
                           @SerializedName("product") val product: String?,
                           @SerializedName("productCode") val productCode: String,
                           @SerializedName("numJourneys") val numJourneys: Int,
                           @SerializedName("numTrips") val numTrips: Int,
                           @SerializedName("passengerRowNumber") val passengerRowNumber: Int,
                           @SerializedName("customerDetails") val customerDetails: Customer?,
                           @SerializedName("journeys") val journeys: List<Journey>,
                           @SerializedName("passengers") val passengers: List<Passenger>,
                           @SerializedName("persons") val persons: List<Person>,
                           @SerializedName("cabins") val cabins: List<Cabin>,
                           @SerializedName("meals") val meals: List<Meal>,
                           @SerializedName("vehicles") val vehicles: List<Vehicle>,
                           @SerializedName("premises") val premises: List<Premise>,
                           @SerializedName("misc") val misc: List<Misc>,
                           @SerializedName("allowModifyBooking") val allowModifyBooking: Boolean?) {

    companion object

    fun isExpired(): Boolean {
        // Expiry follows the last journey's arrival time, so a return trip stays until it is back.
        val ts = journeys.lastOrNull()?.arrivalTime
        // With no journeys, or a last journey without an arrival time, targetDate stays null and
        // DateUtils.isExpired alone decides that case.
        val targetDate: Date? = ts?.let {
            DateUtils.parseUtcDate(it)
        }
        return DateUtils.isExpired(targetDate, DateUtils.nowUtc())
    }

    // Builds a new list, so a caller that changes the result leaves the booking's own meals list
    // untouched.
    fun getAllMeals() : List<Meal> {
        val meals = mutableListOf<Meal>()
        val payedMeals = this.meals
        // Meals booked as misc items are converted to Meal entries
        val unpaidMeals = misc.filter { it.isMeal() }.map { misc ->
            Meal(
                boardingRequired = misc.boardingRequired,
                categoryCode = misc.categoryCode,
                category = misc.category,
                legNumber = misc.legNumber,
                journeyNumber = misc.journeyNumber,
                quantity = misc.quantity,
                spec = emptyList(),
                startDate = misc.startDate,
                price = misc.price,
                unitPrice = misc.unitPrice
            )
        }
        // Booked meals come first, then converted misc meals, each group in its source order.
        meals.addAll(payedMeals)
        meals.addAll(unpaidMeals)

        return meals
    }

    fun isCargoBooking(): Boolean {
        // The check is a case-sensitive prefix match, so any code that begins with ELI_CARGO
        // counts as cargo.
        return productCode.startsWith("ELI_CARGO")
    }

    fun isDayOrMiniCruise(): Boolean {
        // Only an exact, case-sensitive match against these four flow codes returns true, and any
        // other flow returns false.
        return bookingFlow == "ELIDAYCRU2" ||
                bookingFlow == "ELIMINI2" ||
                bookingFlow == "ELIDAYHEL2" ||
                bookingFlow == "ELIFIHANKO"
    }

    fun isEditable(): Boolean {
        // A null allowModifyBooking counts as allowed, so only cargo or an explicit false blocks
        // editing. For example, a non-cargo booking with null gives true, and a cargo booking with
        // true gives false.
        return !isCargoBooking() && (allowModifyBooking ?: true)
    }
}
