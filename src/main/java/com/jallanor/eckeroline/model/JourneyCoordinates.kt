/*
 * Holds latitude and longitude as strings, read from JSON lat and lon.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class JourneyCoordinates(
    @field:SerializedName("lat")
    val lat: String,
    @field:SerializedName("lon")
    val lon: String,
)
