package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A device as the user registers it or connects it to a booking; deviceName is the phone model.
 */
data class RegisterDeviceRequest(
    @b_2("deviceId") val deviceId: String,
    @b_2("deviceName") val deviceName: String
)
