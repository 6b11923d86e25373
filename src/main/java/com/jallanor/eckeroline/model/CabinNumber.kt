/*
 * Gson maps JSON here: a nullable cabinNumber string plus a persons integer list.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class CabinNumber(
    @SerializedName("cabinNumber")
    val cabinNumber: String?,
    @SerializedName("persons")
    val persons: List<Int>,
)
