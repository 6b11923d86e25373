/*
 * Maps a user profile reply from JSON, with name, customer code, contact details, language,
 * country and currency, plus boolean flags for disability and each contact channel.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key comes from its annotation, not the property name; for contactBySms the key is
 * spelled contactBySMS, so editing the annotation changes what is read.
 */
data class UserProfileResponse(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("customerCode") val customerCode: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("email") val email: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("language") val language: String,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("disabledPerson") val disabledPerson: Boolean,
    @SerializedName("allowContact") val allowContact: Boolean,
    @SerializedName("contactByDirectMail") val contactByDirectMail: Boolean,
    @SerializedName("contactByEmail") val contactByEmail: Boolean,
    @SerializedName("contactBySMS") val contactBySms: Boolean,
    @SerializedName("contactByPush") val contactByPush: Boolean
)
