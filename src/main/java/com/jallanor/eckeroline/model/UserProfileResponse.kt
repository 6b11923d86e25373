package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The annotation keys stay independent of property names: contactBySms keeps the key
 * "contactBySMS", so renaming the property must leave that string unchanged. Every field is
 * non-null.
 */
data class UserProfileResponse(
    @b_2("firstName") val firstName: String,
    @b_2("lastName") val lastName: String,
    @b_2("customerCode") val customerCode: String,
    @b_2("gender") val gender: String,
    @b_2("email") val email: String,
    @b_2("mobile") val mobile: String,
    @b_2("language") val language: String,
    @b_2("countryCode") val countryCode: String,
    @b_2("currency") val currency: String,
    @b_2("disabledPerson") val disabledPerson: Boolean,
    @b_2("allowContact") val allowContact: Boolean,
    @b_2("contactByDirectMail") val contactByDirectMail: Boolean,
    @b_2("contactByEmail") val contactByEmail: Boolean,
    @b_2("contactBySMS") val contactBySms: Boolean,
    @b_2("contactByPush") val contactByPush: Boolean
)
