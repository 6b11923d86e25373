/*
 * Carries a date of birth and a name, with dateOfBirth serialized by Gson under the JSON key dob.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class LinkRequest(
    @SerializedName("dob") val dateOfBirth: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String
)
