package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only firstName may be null; every other field, lastName included, is a required non-null string.
 */
data class Customer(
    @b_2("firstName")
    val firstName: String?,
    @b_2("lastName")
    val lastName: String,
    @b_2("gender")
    val gender: String,
    @b_2("address")
    val address: String,
    @b_2("city")
    val city: String,
    @b_2("zip")
    val zip: String,
    @b_2("countryCode")
    val countryCode: String,
    @b_2("nationalityCode")
    val nationalityCode: String,
    @b_2("language")
    val language: String,
    @b_2("currency")
    val currency: String
)
