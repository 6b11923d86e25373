package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Body of auth/refresh: the stored refresh token, under the same key the logout body uses.
 */
data class RefreshTokenRequest(
    @b_2("refreshToken") val refreshToken: String
)
