/*
 * Sends analytics events, states and user properties to Firebase Analytics. Event and state calls
 * both go through sendEvent, which packs the map into a Bundle and logs it. init must run first:
 * before it, events are dropped by the null-safe call, and setProperty throws because it uses
 * `!!`.
 */
package cra.sysdata.com.craapp.analytics2

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker : AnalyticsProvider() {

    private fun sendEvent(event: String, pairs: HashMap<String, Any>) {
        val bundle = Bundle()
        for (entry in pairs) {
            // Only String, Int and Boolean values are copied; an entry of any other type, such as
            // a Long or Double, is left out of the Bundle.
            when (entry.value) {
                is String -> bundle.putString(entry.key, entry.value as String)
                is Int -> bundle.putInt(entry.key, entry.value as Int)
                is Boolean -> bundle.putBoolean(entry.key, entry.value as Boolean);
            }
        }

        analytics?.logEvent(event, bundle)
    }

    //region Analytics API
    private var analytics: FirebaseAnalytics? = null

    override fun trackEvent(event: String, map: HashMap<String, Any>) {
        sendEvent(event, map)
    }

    override fun trackState(event: String, map: HashMap<String, Any>) {
        sendEvent(event, map)
    }

    override fun setProperty(property: Pair<String, String?>) {
        analytics!!.setUserProperty(property.first, property.second)
    }
    //endregion

    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }
}
