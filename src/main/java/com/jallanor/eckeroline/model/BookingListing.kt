package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Property outBoundTime reads the JSON key "outboundTime". Only bookingFlow and returnTime may be
 * null. Price and times are held as strings.
 */
data class BookingListing(

	@JsonKey("bookingCode")
	val bookingCode: String,

	@JsonKey("bookingFlow")
	val bookingFlow: String?,

	@JsonKey("price")
	val price: String,

	@JsonKey("outboundTime")
	val outBoundTime: String,

	@JsonKey("returnTime")
	val returnTime: String?,

	@JsonKey("product")
	val product: String,

	@JsonKey("productCode")
	val productCode: String,

	@JsonKey("hasAshore")
	val hasAshore: Boolean,

	@JsonKey("hasExtra")
	val hasExtra: Boolean,

	@JsonKey("firstName")
	val firstName: String,

	@JsonKey("lastName")
	val lastName: String,

	@JsonKey("email")
	val email: String,

	@JsonKey("mobile")
	val mobile: String,

	@JsonKey("journeys")
	val journeys: List<JourneyListing>
)
