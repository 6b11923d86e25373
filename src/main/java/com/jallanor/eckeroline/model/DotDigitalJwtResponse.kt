/*
 * Gson-mapped response carrying a token string and an integer expiresIn value.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class DotDigitalJwtResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("expiresIn")
    val expiresIn: Int
)
