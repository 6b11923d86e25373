package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/** Request to connect a device ID with a guest passenger */
data class ConnectGuestDeviceRequest(
    @b_2("deviceId")
    val deviceId: String,
    @b_2("passenger")
    val passenger: PassengerInfo,
)
