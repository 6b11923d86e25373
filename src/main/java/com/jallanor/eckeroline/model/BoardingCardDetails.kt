package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, and each SerializedName name matches its property name exactly.
 */
data class BoardingCardDetails(

	@SerializedName("firstName")
	val firstName: String,

	@SerializedName("lastName")
	val lastName: String,

	@SerializedName("journeyQrCode")
	val journeyQrCode: String,

	@SerializedName("qrCode")
	val qrCode: String
)
