/*
 * Reads the app id and app code for the places service from the manifest meta-data, using the
 * context kept in AppContextHolder.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app id and code the places service takes, read from the manifest's meta-data; null when
 * absent.
 */
final class AppCredentials {

    private AppCredentials() {
    }

    static String getAppId() {
        return metaData("com.here.android.maps.appid");
    }

    static String getAppCode() {
        return metaData("com.here.android.maps.apptoken");
    }

    private static String metaData(String key) {
        Context context = AppContextHolder.getContext();
        // Until AppContextHolder.setContext has run there is no context, so both getters give
        // null.
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A manifest with no meta-data leaves the bundle null, and a missing key also gives
            // null.
            return metaData != null ? metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
