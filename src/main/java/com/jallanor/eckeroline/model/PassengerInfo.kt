package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * dob is required text. Either name may be null.
 */
data class PassengerInfo(
    @b_2("dob") val dob: String,
    @b_2("firstName") val firstName: String?,
    @b_2("lastName") val lastName: String?
)
