/*
 * Reports caught throwables to Firebase Crashlytics as non-fatal issues. Null input is ignored,
 * and any exception raised while reaching Crashlytics is logged as a warning rather than thrown,
 * so callers never fail because of reporting.
 */
package cra.sysdata.com.craapp.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.api.AppLogger;
import logging.api.AppLoggerFactory;

public class CrashReporter {
    private static final AppLogger LOGGER = AppLoggerFactory.getLogger(CrashReporter.class);

    public static void logNonFatal(Throwable e) {
        if(e != null) {
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                if (crashlytics != null) {
                    crashlytics.recordException(e);
                }
            } catch (Exception inner) {
                LOGGER.warn("Error in logNonFatalIssue", inner);
            }
        }
    }
}
