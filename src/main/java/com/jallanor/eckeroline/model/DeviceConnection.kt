/*
 * Gson-mapped record that ties a device ID to a customer code, a booking code and an integer
 * rowNumber.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class DeviceConnection(
    @SerializedName("customerCode")
    val customerCode: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("bookingCode")
    val bookingCode: String,
    @SerializedName("rowNumber")
    val rowNumber: Int
)
