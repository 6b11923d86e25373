/*
 * Holds a key issued for a device and a booking as Gson reads it from JSON, with every time kept
 * as a raw string.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key cabinNumber fills cabinCode, and keyData is the only nullable field.
 */
data class KeyResponse (
    @SerializedName("keyId") val keyId: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("createdTime") val  createdTime: String,
    @SerializedName("expiryTime") val expiryTime: String,
    @SerializedName("lockType") val lockType: String,
    @SerializedName("validTimeStart") val validTimeStart: String,
    @SerializedName("validTimeEnd") val validTimeEnd: String,
    @SerializedName("issueTime") val issueTime: String,
    @SerializedName("bookingCode") val bookingCode: String,
    @SerializedName("cabinNumber") val cabinCode: String,
    @SerializedName("keyData") val keyData: String?
)
