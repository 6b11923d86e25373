package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** Firebase Analytics of the app, with setDefaultParameters = setDefaultEventParameters; a and logEvent(params, name) take the parameters first. */
class AnalyticsProvider(private val analytics: FirebaseAnalytics) {
    fun setDefaultParameters(params: android.os.Bundle) = analytics.setDefaultEventParameters(params)

    fun logEvent(name: String) = analytics.logEvent(name, null)

    fun logEvent(params: android.os.Bundle?, name: String) = analytics.logEvent(name, params)

    fun a(params: android.os.Bundle?, name: String) = analytics.logEvent(name, params)

    fun b(params: android.os.Bundle) = setDefaultParameters(params)

    companion object {
        @JvmStatic
        fun instance() = AnalyticsProvider(FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext))

        @JvmStatic
        fun getAnalytics() = instance()
    }
}
