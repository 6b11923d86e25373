package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Neither field is nullable; expiresIn is held as a plain Int.
 */
data class DotDigitalJwtResponse(
    @b_2("token")
    val token: String,
    @b_2("expiresIn")
    val expiresIn: Int
)
