/*
 * Carries an email and password, serialized by Gson under matching JSON key names.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class LoginRequest (
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
