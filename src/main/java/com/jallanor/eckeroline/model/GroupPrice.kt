package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as b_2

/** Group price info */
data class GroupPrice(
    @b_2("name")
    val name: String,
    @b_2("price")
    val price: String?,
)
