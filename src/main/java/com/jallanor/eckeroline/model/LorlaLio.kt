/*
 * Holds a booking number and cabin together with key data and a validity flag, and its toString
 * prints every field, keyData included.
 */
package com.jallanor.eckeroline.model

data class LorlaLio(val bookingNumber: String,
                    val keyData: String,
                    val cabinNumber: String,
                    val cabinCategory: String,
                    val isValid: Boolean) {

    override fun toString(): String {
        return "LorlaLio(bookingNumber=$bookingNumber, keyData=$keyData, cabinNumber=$cabinNumber, cabinCategory=$cabinCategory, isValid=$isValid)"
    }
}
