package extensions

import android.os.Bundle
import app.util.AnalyticsEvent
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/** Logs the event with the error's message. */
fun AnalyticsEvent.logAnalyticsEvent(error: Throwable) {
    val params = Bundle().apply { putString("error", error.message) }
    FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(value, params)
    Timber.d("Log analytics: $value")
}
