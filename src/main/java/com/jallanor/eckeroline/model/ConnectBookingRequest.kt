package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/** Request to connect a device ID with a booking */
data class ConnectBookingRequest(
    @b_2("deviceId")
    val deviceId: String,
)
