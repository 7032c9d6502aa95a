/*
 * Formats messages with the US locale and hands them to the platform log at debug, warning or
 * error level; getLevel always reports LOGCAT.
 */
package com.here.android.mpa.internal;

import android.util.Log;

import java.util.Locale;

/**
 * Logging with format arguments; a trailing Throwable argument is logged with its stack trace.
 */
final class Log2 {

    enum LogLevel {
        NONE,
        LOGCAT,
        FILE
    }

    private Log2() {
    }

    static LogLevel getLevel() {
        return LogLevel.LOGCAT;
    }

    static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args), throwable(args));
    }

    static void warn(String tag, String format, Object... args) {
        Log.w(tag, format(format, args), throwable(args));
    }

    static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args), throwable(args));
    }

    /**
     * The format is returned untouched when there are no arguments or the only one is a Throwable,
     * so a percent sign in it is not parsed. Otherwise all arguments, a trailing Throwable
     * included, go to String.format. For example, error("T", "x=%d", 5, e) logs "x=5" with e's
     * stack trace.
     */
    private static String format(String format, Object... args) {
        return args.length == 0 || throwable(args) != null && args.length == 1 ? format
                : String.format(Locale.US, format, args);
    }

    private static Throwable throwable(Object... args) {
        return args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }
}
