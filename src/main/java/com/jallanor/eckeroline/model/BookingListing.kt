/*
 * Carries one booking's summary as Gson reads it from JSON: price, outbound and return times,
 * product, flags, contact details and the nested journey listings.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

/**
 * Only bookingFlow and returnTime are nullable; property outBoundTime reads the JSON key
 * outboundTime, so parsing depends on the annotation, not the property name.
 */
data class BookingListing(

	@SerializedName("bookingCode")
	val bookingCode: String,

	@SerializedName("bookingFlow")
	val bookingFlow: String?,

	@SerializedName("price")
	val price: String,

	@SerializedName("outboundTime")
	val outBoundTime: String,

	@SerializedName("returnTime")
	val returnTime: String?,

	@SerializedName("product")
	val product: String,

	@SerializedName("productCode")
	val productCode: String,

	@SerializedName("hasAshore")
	val hasAshore: Boolean,

	@SerializedName("hasExtra")
	val hasExtra: Boolean,

	@SerializedName("firstName")
	val firstName: String,

	@SerializedName("lastName")
	val lastName: String,

	@SerializedName("email")
	val email: String,

	@SerializedName("mobile")
	val mobile: String,

	@SerializedName("journeys")
	val journeys: List<JourneyListing>
)
