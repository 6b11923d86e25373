package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/** Request to connect a device ID with a booking */
data class ConnectBookingRequest(
    @SerializedName("deviceId")
    val deviceId: String,
)
