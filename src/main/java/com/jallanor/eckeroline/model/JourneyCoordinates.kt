package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * lat and lon stay strings as delivered; nothing here parses them numerically.
 */
data class JourneyCoordinates(
    @field:JsonName("lat")
    val lat: String,
    @field:JsonName("lon")
    val lon: String,
)
