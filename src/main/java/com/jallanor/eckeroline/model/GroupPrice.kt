package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/** Group price info */
data class GroupPrice(
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: String?,
)
