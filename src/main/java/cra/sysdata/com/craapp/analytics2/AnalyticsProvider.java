package cra.sysdata.com.craapp.analytics2;

import kotlin.Pair;

import java.util.HashMap;

/**
 * Base analytics provider; every operation does nothing by default.
 */
public class AnalyticsProvider {

    /**
     * Subclasses override only what they support. Anything not overridden is silently ignored.
     */
    public void trackEvent(final String event, final HashMap<String, Object> map) {
    }

    public void trackState(final String event, final HashMap<String, Object> map) {
    }

    public void setProperty(final Pair<String, String> property) {
    }
}
