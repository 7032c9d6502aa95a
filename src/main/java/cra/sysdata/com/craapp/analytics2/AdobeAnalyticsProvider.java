/*
 * Sends app analytics to the Adobe mobile SDK. initialize registers the SDK extensions and starts
 * the core with a callback that sets the app id and opts in. It then stores the given params as
 * default properties. trackEvent and trackState turn each value into a String, merge in the
 * default properties, log every pair and pass the result to MobileCore as an action or a state.
 * setProperty adds or removes default properties, which are then sent with every later call.
 */
package cra.sysdata.com.craapp.analytics2;

import android.content.Context;
import android.util.Log;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;

import cra.sysdata.com.craapp.MainApplication;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdobeAnalyticsProvider extends AnalyticsProvider {
    private final String tag;
    /**
     * Insertion-ordered default properties; a key here replaces the same key from a tracked map.
     */
    private Map<String, String> defaultParams;

    public AdobeAnalyticsProvider() {
        super();
        this.tag = "AdobeProvider";
        this.defaultParams = new LinkedHashMap<>();
    }

    private void logParams(final String event, final Map<String, String> map) {

        Log.i(tag, "---> " + event);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();

            Log.i(tag, "     " + key + ": " + val);
        }
    }

    @Override
    public void trackEvent(final String event, final HashMap<String, Object> map) {
        // mapCapacity sizes the map to hold map.size() entries without rehashing; each value must
        // be non-null because toString is called on it.
        Map<String, String> stringMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            stringMap.put(entry.getKey(), entry.getValue().toString());
        }

        Map<String, String> params = MapsKt.toMutableMap(stringMap);
        // Defaults are applied after the event's own values, so they win on a key clash: {screen:
        // home} with the default {screen: app} is sent as {screen: app}.
        for (Map.Entry<String, String> entry : this.defaultParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        logParams(event, params);

        MobileCore.trackAction(event, params);
    }

    @Override
    public void trackState(final String event, final HashMap<String, Object> map) {
        // Same conversion and merge as trackEvent; only the MobileCore call differs.
        Map<String, String> stringMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            stringMap.put(entry.getKey(), entry.getValue().toString());
        }

        Map<String, String> params = MapsKt.toMutableMap(stringMap);
        for (Map.Entry<String, String> entry : this.defaultParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        logParams(event, params);

        MobileCore.trackState(event, params);
    }

    @Override
    public void setProperty(final Pair<String, String> property) {
        /* If the property value is null, we will simply remove it from the map,
         * otherwise we will add it.
         */
        Map<String, String> params = this.defaultParams;

        // A null value removes the key, so a default can be cleared by passing it again with a
        // null value.
        if (property.getSecond() == null) {
            params.remove(property.getFirst());
        } else {
            String value = property.getSecond();
            if (value != null) {
                params.put(property.getFirst(), value);
            }
        }
    }

    public final void initialize(final Context context, final String appId, final Map<String, String> params) {
        MobileCore.setApplication(MainApplication.getInstance());
        // Register the core extensions
        UserProfile.registerExtension();
        Analytics.registerExtension();
        Identity.registerExtension();
        Signal.registerExtension();
        Lifecycle.registerExtension();

        // The app id is configured and the privacy status is set to opt-in inside OptInCallback,
        // once the core has started, rather than before start returns.
        MobileCore.start(new OptInCallback(appId));

        // Each initial param goes through setProperty, so entries with null values are dropped
        // rather than stored.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();

            this.setProperty(new Pair<>(key, val));
        }
    }
}
