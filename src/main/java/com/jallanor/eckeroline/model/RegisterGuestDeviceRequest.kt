package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are non-null, and passenger nests a whole PassengerInfo rather than flat fields.
 */
data class RegisterGuestDeviceRequest(
    @b_2("deviceId") val deviceId: String,
    @b_2("deviceName") val deviceName: String,
    @b_2("bookingCode") val bookingCode: String,
    @b_2("passenger") val passenger: PassengerInfo
)
