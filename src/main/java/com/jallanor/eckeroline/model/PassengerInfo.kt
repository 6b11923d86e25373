/*
 * Holds a passenger's birth date as a string and optional first and last names, as read by Gson.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class PassengerInfo(
    @SerializedName("dob") val dob: String,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?
)
