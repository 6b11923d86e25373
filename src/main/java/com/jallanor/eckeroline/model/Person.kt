package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * One traveller of a booking. rowNumber is what cabin lines list in their persons; dateOfBirth is
 * yyyy-MM-dd text, sent back as dob when the booking is looked up again.
 */
data class Person(
    @SerializedName("rowNumber") val rowNumber: Int,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String,
    @SerializedName("journeys") val journeys: List<JourneyListingShort>
)
