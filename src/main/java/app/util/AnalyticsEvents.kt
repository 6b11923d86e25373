/*
 * Logs under value to Firebase, and also as a Timber debug line.
 */
package app.util

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import timber.log.Timber

/** Logs the event with the error's message. */
fun AnalyticsEvent.logAnalyticsEvent(error: Throwable) {
    // A throwable with no message stores null under error.
    val params = Bundle().apply { putString("error", error.message) }
    Firebase.analytics.logEvent(value, params)
    Timber.d("Log analytics: $value")
}
