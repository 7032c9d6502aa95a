package cra.sysdata.com.craapp.utils.analytics;

/**
 * Adds IP anonymization on top of AnalyticsLogger.
 */
public interface AnonymizableAnalyticsLogger extends AnalyticsLogger {

    /**
     * Imposta la modalità di anonymize dell'ip.
     */
    void setAnonymizeIp(boolean anonymizeIp);
}
