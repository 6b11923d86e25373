package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** Firebase Analytics of the app, with setDefaultParameters = setDefaultEventParameters. */
class AnalyticsProvider(private val analytics: FirebaseAnalytics) {
    fun setDefaultParameters(params: android.os.Bundle) = analytics.setDefaultEventParameters(params)

    fun logEvent(name: String) = analytics.logEvent(name, null)

    companion object {
        @JvmStatic
        fun instance() = AnalyticsProvider(FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext))
    }
}
