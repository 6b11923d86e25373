/*
 * Holds one message in four languages, as read by Gson, and returns the one matching a language
 * code, with or without a bullet.
 */
package com.jallanor.eckeroline.model

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("fi") val fi: String?,
    @SerializedName("en") val en: String?,
    @SerializedName("et") val et: String?,
    @SerializedName("sv") val sv: String?
) {

    fun getLocalizedMessage(language: String, addBullet: Boolean = true): String? {
        // Any other code, e.g. "de", gets en; a null field for a known code yields null, not the
        // en text.
        val message = when (language) {
            "fi" -> fi
            "en" -> en
            "sv" -> sv
            "et" -> et
            else -> en
        }

        return message?.let {
            if (addBullet) {
                "\u2022 " + it
            } else {
                // Returns from the whole function, giving the text without the bullet.
                return it
            }
        }
    }
}
