/*
 * Describes a booking as delivered in JSON. Gson maps each field to the key in its SerializedName,
 * with nested lists for journeys, passengers, persons, cabins, meals, vehicles and premises.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson does not run this constructor when there is no no-arg one. A key missing from the JSON then
 * leaves its field null despite the non-null type, and the counts default to 0.
 */
data class BoardingCard (
        @SerializedName("bookingCode")
        val bookingCode: String,

        @SerializedName("bookingTime")
        val bookingTime: Date,

        @SerializedName("price")
        val price: String,

        @SerializedName("product")
        val product: String,

        @SerializedName("productCode")
        val productCode: String,

        @SerializedName("numJourneys")
        val numJourneys: Int,

        @SerializedName("numTrips")
        val numTrips: Int,

        @SerializedName("customerDetails")
        val customerDetails: Customer,

        @SerializedName("journeys")
        val journeys: List<Journey>,

        @SerializedName("passengers")
        val passengers: List<Passenger>,

        @SerializedName("persons")
        val persons: List<Person>,

        @SerializedName("cabins")
        val cabins: List<Cabin>,

        @SerializedName("meals")
        val meals: List<Meal>,

        @SerializedName("vehicles")
        val vehicles: List<Vehicle>,

        @SerializedName("premises")
        val premises: List<Premise>,

        @SerializedName("misc")
        val misc: Misc,

        @SerializedName("boardingCard")
        val boardingCard: BoardingCardDetails
)
