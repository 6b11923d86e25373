package com.jallanor.eckeroline.model

import java.util.Date

/**
 * Represents a booking that has been connected to the device.
 * 
 * @property bookingNumber The booking number
 * @property connectedAt The timestamp when the booking was connected
 */
data class ConnectedBooking(
    val bookingNumber: String,
    val connectedAt: Date
)
