package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is non-null, and each JsonKey name matches its property name exactly.
 */
data class BoardingCardDetails(

	@JsonKey("firstName")
	val firstName: String,

	@JsonKey("lastName")
	val lastName: String,

	@JsonKey("journeyQrCode")
	val journeyQrCode: String,

	@JsonKey("qrCode")
	val qrCode: String
)
