// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile core, analytics,
// userprofile, identity, signal, lifecycle; not served by the registry). No analytics service is reached:
// the core keeps its configuration and writes the tracked actions, states and lifecycle to the log.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobileCore {
    private static final String TAG = "MobileCore";
    private static final List<String> sExtensions = new ArrayList<>();
    private static Application sApplication;
    private static String sAppId;
    private static MobilePrivacyStatus sPrivacyStatus = MobilePrivacyStatus.UNKNOWN;

    private MobileCore() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /** Starts the registered extensions, then calls back. */
    public static void start(AdobeCallback callback) {
        Log.d(TAG, "start, extensions " + sExtensions);
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void configureWithAppID(String appId) {
        sAppId = appId;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus privacyStatus) {
        sPrivacyStatus = privacyStatus;
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        if (sPrivacyStatus == MobilePrivacyStatus.OPT_IN) {
            Log.d(TAG, "trackAction " + action + " " + contextData);
        }
    }

    public static void trackState(String state, Map<String, String> contextData) {
        if (sPrivacyStatus == MobilePrivacyStatus.OPT_IN) {
            Log.d(TAG, "trackState " + state + " " + contextData);
        }
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        Log.d(TAG, "lifecycleStart " + additionalContextData);
    }

    public static void lifecyclePause() {
        Log.d(TAG, "lifecyclePause");
    }

    static void registerExtension(String name) {
        sExtensions.add(name);
    }
}
