/*
 * Fans analytics events and global properties out to a list of registered providers. init
 * initializes providers chosen from the Provider enum and registers them. Global params live in a
 * map that is re-pushed in full to every provider on each change. EventBuilder stamps time fields
 * when it is created and, on send, delivers its params to every registered provider. Providers
 * only see params and events that arrive after init has added them.
 */
package cra.sysdata.com.craapp.analytics

import android.content.Context
import cra.sysdata.com.craapp.analytics2.AdobeAnalyticsProvider
import cra.sysdata.com.craapp.analytics2.AnalyticsProvider
import cra.sysdata.com.craapp.analytics2.FirebaseAnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Analytics2 {

    enum class Provider(private val provider: AnalyticsProvider) {
        FIREBASE(FirebaseAnalyticsTracker()),
        ADOBE(AdobeAnalyticsProvider()),
        NONE(AnalyticsProvider());

        fun getProvider() = provider
    }

    /**
     * Firebase trackers get init(context). Adobe providers get params["adobeAppId"] (or an empty
     * string if it is absent) plus every other entry. Any other provider, such as NONE's, is added
     * without setup. Repeating a Provider, here or in a later init, adds its instance again, so it
     * receives each event twice.
     */
    fun init(context: Context, params: HashMap<String, String>, vararg providersToAdd: Provider) {

        providersToAdd.forEach {
            when (val provider = it.getProvider()) {
                is FirebaseAnalyticsTracker -> {
                    provider.init(context)
                }
                is AdobeAnalyticsProvider -> {
                    provider.initialize(
                        context,
                        params["adobeAppId"] ?: "",
                        params.filter { it.key != "adobeAppId" }
                    )
                }
            }

            this.providers.add(it.getProvider())
        }
    }

    private val globalParams = hashMapOf<String, String>()

    /**
     * Re-sending the whole map lets providers added since earlier calls catch up on every param.
     */
    fun setGlobalParam(property: Pair<String, String>) {
        globalParams[property.first] = property.second

        // Every provider receives the full set of global params again
        providers.forEach { provider ->
            globalParams.forEach { param ->
                provider.setProperty(param.toPair())
            }
        }
    }

    fun removeGlobalParams(vararg property: String) {
        property.forEach {
            globalParams.remove(it)
        }

        // Each removed key goes to every provider paired with null, even if it was never set.
        providers.forEach { provider ->
            property.forEach {
                provider.setProperty(Pair(it, null))
            }
        }
    }

    enum class EventType {
        SCREEN,
        EVENT
    }

    private val providers = arrayListOf<AnalyticsProvider>()

    fun newEvent(event: String): EventBuilder {
        return EventBuilder(event, EventType.EVENT)
    }


    class EventBuilder(private val eventName: String, private val eventType: EventType) {
        private val params = hashMapOf<String, Any>()

        /**
         * These are set at construction, so they record when the builder was created, not when it
         * was sent; addParam with these keys overwrites them.
         */
        init {
            params["prop5"] = buildTimeSlot()
            params["prop14"] = buildTimeStamp()
        }

        /**
         * The same params map goes to each provider registered at call time.
         */
        fun send() {
            when (eventType) {
                EventType.EVENT -> {
                    providers.forEach {
                        it.trackEvent(eventName, params)
                    }
                }
                EventType.SCREEN -> {
                    providers.forEach {
                        it.trackState(eventName, params)
                    }
                }
            }
        }

        fun addParam(param: String, value: String): EventBuilder {
            params[param] = value

            return this
        }

    }

    // Rounds the current time down to its quarter hour and appends the day and weekday/weekend
    private fun buildTimeSlot(): String {
        val now = Date()
        val calendar = Calendar.getInstance().apply {
            time = now
        }
        // Example: at 14:37 on a Wednesday the minute becomes 30, formatting gives "02:30PM", and
        // the result is "02:30PM_Wednesday_Weekday"; the seconds stay on the calendar but the
        // pattern omits them.
        when (calendar[Calendar.MINUTE]) {
            in 0..14 -> {
                calendar[Calendar.MINUTE] = 0
            }
            in 15..29 -> {
                calendar[Calendar.MINUTE] = 15
            }
            in 30..44 -> {
                calendar[Calendar.MINUTE] = 30
            }
            in 45..59 -> {
                calendar[Calendar.MINUTE] = 45
            }
        }

        val timeFormat = SimpleDateFormat("hh:mm aa", Locale.US)
        var minuteSlot = timeFormat.format(calendar.time)
        minuteSlot = minuteSlot.replace(" ", "")

        val dayOfWeek = SimpleDateFormat("EEEE", Locale.US).format(now)
        val isWeekday =
            !listOf("saturday", "sunday").contains(dayOfWeek.lowercase(Locale.getDefault()))
        val weekdayOrEnd =
            dayOfWeek + "_" + (if (isWeekday) "Weekday" else "Weekend")

        return minuteSlot + "_" + weekdayOrEnd
    }

    /**
     * Example: 14:37:09 becomes "02:37:09PM".
     */
    private fun buildTimeStamp(): String {
        val now = Date()

        val timeFormat = SimpleDateFormat("hh:mm:ss aa", Locale.US)
        return timeFormat.format(now).replace(" ", "")
    }
}
