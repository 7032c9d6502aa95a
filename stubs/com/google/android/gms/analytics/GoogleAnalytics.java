// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics-impl, not served by
// the registry; the served play-services-analytics AAR holds only its services). No hit leaves the device:
// the entry point gives trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A tracker; its configuration resource is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
