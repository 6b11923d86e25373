/*
 * Gson target for a token reply carrying access and refresh tokens, the token type and an integer
 * expiry.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("tokenType") val tokenType: String,
    @SerializedName("expiresIn") val expiresIn: Int
)
