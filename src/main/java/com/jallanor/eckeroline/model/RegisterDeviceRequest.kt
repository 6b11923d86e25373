package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * A device as the user registers it or connects it to a booking; deviceName is the phone model.
 */
data class RegisterDeviceRequest(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceName") val deviceName: String
)
