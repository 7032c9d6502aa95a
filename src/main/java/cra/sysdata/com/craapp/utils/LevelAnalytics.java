/*
 * Reports level start and end events to Firebase Analytics. Each call sends the event twice under
 * the same event name: once with the plain level name and once with the current date appended by
 * withDateSuffix. Exceptions from either send are caught and logged, so the caller never sees
 * them, and a failure in the first send also skips the dated one.
 */
package cra.sysdata.com.craapp.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import cra.sysdata.com.craapp.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelAnalytics {

    private static final Logger logger = LoggerFactory.getLogger(LevelAnalytics.class);

    /**
     * Appends an underscore and today's date in yyyy-MM-dd form, using the Italian locale, so
     * "intro" becomes "intro_" followed by the date; null or empty names come back unchanged.
     */
    private static String withDateSuffix(String initial) {
        if (TextUtils.isEmpty(initial)) return initial;
        return String.valueOf(TextUtils.concat(initial + "_" + new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY).format(new Date())));
    }

    public static void logLevelEnd(String name, boolean success){
        try {
            FirebaseAnalytics analyticsService = FirebaseAnalytics.getInstance(MainApplication.getInstance());
            Bundle params = new Bundle();
            params.putString("level_name", name);
            params.putBoolean("success", success);
            analyticsService.logEvent("level_end",params);

            // same event again, with the current date appended to the level name
            Bundle datedParams = new Bundle();
            // A null name still produces the second event, with a null level_name.
            datedParams.putString("level_name", withDateSuffix(name));
            datedParams.putBoolean("success", success);
            analyticsService.logEvent("level_end",datedParams);

        } catch (Exception ex) {
            logger.error("error level end event " + name + "|" + success, ex);
        }

    }

    public static void logLevelStart(String name) {
        try
        {
            FirebaseAnalytics analyticsService = FirebaseAnalytics.getInstance(MainApplication.getInstance());
            Bundle params = new Bundle();
            params.putString("level_name", name);
            analyticsService.logEvent("level_start",params);

            // same event again, with the current date appended to the level name
            Bundle datedParams = new Bundle();
            datedParams.putString("level_name", withDateSuffix(name));
            analyticsService.logEvent("level_start",datedParams);

        } catch (Exception ex) {
            logger.error("error level start event " + name, ex);
        }
    }

    public static void logLevelPlaceholder(String name) {}


}
