/*
 * Holds the JSON body that registers a guest device against a booking code.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the passenger as a nested JSON object.
 */
data class RegisterGuestDeviceRequest(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("bookingCode") val bookingCode: String,
    @SerializedName("passenger") val passenger: PassengerInfo
)
