package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * Body of auth/refresh: the stored refresh token, under the same key the logout body uses.
 */
data class RefreshTokenRequest(
    @SerializedName("refreshToken") val refreshToken: String
)
