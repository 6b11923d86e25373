package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/** Request to connect a device ID with a guest passenger */
data class ConnectGuestDeviceRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("passenger")
    val passenger: PassengerInfo,
)
