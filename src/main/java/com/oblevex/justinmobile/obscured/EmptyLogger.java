package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;

/**
 * Logger that drops every message, with or without a cause.
 */
public final class EmptyLogger implements ILogger {
    @Override
    public void debug(String msg) {
        // Not log anything
    }

    @Override
    public void error(String msg) {
        // Not log anything
    }

    @Override
    public void info(String msg) {
        // Not log anything
    }

    @Override
    public void warn(String msg) {
        // Not log anything
    }

    @Override
    public void debug(String msg, Throwable cause) {
        // Not log anything
    }

    @Override
    public void error(String msg, Throwable cause) {
        // Not log anything
    }

    @Override
    public void info(String msg, Throwable cause) {
        // Not log anything
    }

    @Override
    public void warn(String msg, Throwable cause) {
        // Not log anything
    }

    @Override
    public String getName() {
        return "";
    }

    /**
     * The name is ignored, so getName stays empty whatever is set.
     */
    @Override
    public void setName(String s) {
    }
}
