package com.oblevex.justinmobile.sdk.util.commons.util.logger;

/**
 * <code>ILogger</code> provides a common logging interface for the SDK.
 */
public interface ILogger {
    /**
     * Sets the name of the logger.
     *
     * @param name a custom name for the logger
     */
    void setName(String name);

    /**
     * Returns name for the logger.
     *
     * @return the name of the logger
     */
    String getName();

    /**
     * Logs a message at the INFO level.
     *
     * @param msg the message string to be logged
     */
    void info(String msg);

    /**
     * Logs an exception (throwable) at the INFO level with an accompanying message.
     *
     * @param msg       the message accompanying the exception
     * @param throwable the exception (throwable) to log
     */
    void info(String msg, Throwable throwable);

    /**
     * These follow the info pair. The single-argument form logs only the message, and the
     * two-argument form also logs the throwable. This one is at DEBUG level.
     */
    void debug(String msg);

    void debug(String msg, Throwable throwable);

    /**
     * Same pair of forms at ERROR level.
     */
    void error(String msg);

    void error(String msg, Throwable throwable);

    /**
     * Same pair of forms at WARN level.
     */
    void warn(String msg);

    void warn(String msg, Throwable throwable);
}
