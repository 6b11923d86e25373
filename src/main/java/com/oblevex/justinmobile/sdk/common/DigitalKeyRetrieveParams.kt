package com.oblevex.justinmobile.sdk.common

/**
 * Contains the information needed by the SDK to retrieve a Digital Key.
 * @property[installationId] a String that identifies an installation of your application
 * on a specific device.
 * @property[unitId] the Id of the unit to present the Digital Key.
 */
data class DigitalKeyRetrieveParams(
        val installationId: String? = null,
        val unitId: String? = null
)
