package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only cabinNumber may be null; persons is required but may be an empty list.
 */
data class CabinNumber(
    @b_2("cabinNumber")
    val cabinNumber: String?,
    @b_2("persons")
    val persons: List<Int>,
)
