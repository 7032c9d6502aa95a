// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics-impl, not served by
// the registry; the served play-services-analytics AAR holds only its services). No hit leaves the device:
// a tracker writes the hits it is sent to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private boolean mAnonymizeIp;
    private String mScreenName;

    Tracker() {
    }

    public void setAnonymizeIp(boolean anonymize) {
        mAnonymizeIp = anonymize;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null) {
            hit.put("&cd", mScreenName);
        }
        if (mAnonymizeIp) {
            hit.put("&aip", "1");
        }
        Log.d(TAG, "hit " + hit);
    }
}
