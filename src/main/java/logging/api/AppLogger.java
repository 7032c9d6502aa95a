package logging.api;

import org.slf4j.Logger;

/**
 * Application logger; writes through slf4j.
 */
public class AppLogger {

    private final Logger logger;

    AppLogger(Logger logger) {
        this.logger = logger;
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void warn(String message, Throwable t) {
        logger.warn(message, t);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String message, Throwable t) {
        logger.error(message, t);
    }

    /**
     * Logs a handled exception at error level.
     */
    public void logException(String message, Throwable t) {
        logger.error(message, t);
    }

    /**
     * Logs a notable message at error level.
     */
    public void logMessage(String message) {
        logger.error(message);
    }
}
