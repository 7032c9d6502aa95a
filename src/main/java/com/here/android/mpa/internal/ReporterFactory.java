package com.here.android.mpa.internal;

/**
 * Gives the shared result reporter, or a new one.
 */
final class ReporterFactory {
    private static final ResultReporter REPORTER = new ResultReporter();

    private ReporterFactory() {
    }

    static ResultReporter getReporter() {
        return REPORTER;
    }

    static ResultReporter create() {
        return new ResultReporter();
    }
}
