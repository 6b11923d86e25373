/*
 * Holds a required booking number plus optional code, birth date and names.
 */
package com.jallanor.eckeroline.model

data class BookingCredentials(
	val bookingNumber: String,
	val bookingCode: String?,
	val birthDate: String?,
	val firstName: String?,
	val lastName: String?
)
