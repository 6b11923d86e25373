/*
 * Pairs a journey number with its QR code string, which may be null.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class JourneyListingShort(
    @SerializedName("journeyNumber") val journeyNumber: Int,
    @SerializedName("journeyQrCode") val journeyQrCode: String?
)
