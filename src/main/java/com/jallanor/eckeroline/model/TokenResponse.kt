package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are non-null; expiresIn is a plain Int, and the class fixes no unit for it.
 */
data class TokenResponse(
    @b_2("accessToken") val accessToken: String,
    @b_2("refreshToken") val refreshToken: String,
    @b_2("tokenType") val tokenType: String,
    @b_2("expiresIn") val expiresIn: Int
)
