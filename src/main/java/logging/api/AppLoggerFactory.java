/*
 * Wraps the slf4j logger named after a class in an AppLogger for application code.
 */
package logging.api;

import org.slf4j.LoggerFactory;

public final class AppLoggerFactory {

    private AppLoggerFactory() {}

    public static AppLogger getLogger(Class<?> clazz) {
        return new AppLogger(LoggerFactory.getLogger(clazz));
    }
}
