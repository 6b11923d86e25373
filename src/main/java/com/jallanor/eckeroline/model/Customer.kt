/*
 * Carries customer details that Gson reads from the JSON keys named in each annotation, every
 * field a string.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * Only firstName is declared nullable, but Gson fills fields by reflection, so a missing key can
 * still leave a non-null-typed field null.
 */
data class Customer(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("zip")
    val zip: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("nationalityCode")
    val nationalityCode: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("currency")
    val currency: String
)
