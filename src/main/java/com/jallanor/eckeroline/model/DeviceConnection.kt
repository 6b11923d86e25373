package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are required; rowNumber is an Int, not a string.
 */
data class DeviceConnection(
    @b_2("customerCode")
    val customerCode: String,
    @b_2("deviceId")
    val deviceId: String,
    @b_2("bookingCode")
    val bookingCode: String,
    @b_2("rowNumber")
    val rowNumber: Int
)
