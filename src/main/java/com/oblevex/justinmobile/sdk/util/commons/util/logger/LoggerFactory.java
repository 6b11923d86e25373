package com.oblevex.justinmobile.sdk.util.commons.util.logger;

import app.util.NullChecks;

import com.oblevex.justinmobile.obscured.EmptyLogger;
import com.oblevex.justinmobile.obscured.NameUtils;

/**
 * <code>LoggerFactory</code> is a factory class for creating loggers.
 */
public final class LoggerFactory {
    /**
     * Every method is static, so this instance holds no state that changes their results.
     */
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    /**
     * Creates a logger for the name derived from the given class.
     *
     * @param clazz the class that wants to use the logger
     * @return {@link ILogger} for the given class
     */
    public static final ILogger getLogger(Class<?> clazz) {
        NullChecks.checkNotNullParameter("clazz", clazz);
        // Passes the derived short name to the String overload, which applies its own null check.
        String name = NameUtils.shortName(clazz);
        return getLogger(name);
    }

    /**
     * Creates a logger instance.
     *
     * @param name custom name for the logger
     * @return a new {@link ILogger}
     */
    public static final ILogger getLogger(String name) {
        NullChecks.checkNotNullParameter("name", name);
        // The name is only checked for null and never stored. Every call returns a new
        // EmptyLogger.
        return new EmptyLogger();
    }

    /**
     * Creates a logger instance for the given class.
     *
     * @param clazz the class that wants to use the logger
     * @return a new {@link ILogger}
     */
    public static final ILogger getLogcatLogger(Class<?> clazz) {
        NullChecks.checkNotNullParameter("clazz", clazz);
        // The class is only checked for null. The result is the same EmptyLogger kind as
        // getLogger.
        return new EmptyLogger();
    }

    /**
     * Accepts an implementation type for the loggers; the type is only checked for null.
     *
     * @param type the class that implements the {@link ILogger} interface
     * @param <T>  the type of the logger
     */
    public static final <T extends ILogger> void setCustomLoggerType(Class<T> type) {
        // The type is not stored, so getLogger and getLogcatLogger still return EmptyLogger
        // afterwards.
        NullChecks.checkNotNullParameter("type", type);
    }
}
