/*
 * Measures wall-clock seconds since the last start; startTime is static, so all callers share one
 * clock.
 */
package com.oblevex.justinmobile.obscured;


/**
 * Utility to measure elapsed time.
 */
public final class Stopwatch {
    public static Long startTime;

    public static final Stopwatch INSTANCE = new Stopwatch();

    public final void start() {
        startTime = System.currentTimeMillis();
    }

    public final String getElapsedSeconds() {
        // Reports "0.00" before any start; formatting follows the default locale, so the separator
        // may be a comma.
        long timeMillis = startTime == null ? 0L : System.currentTimeMillis() - startTime;
        return String.format("%.2f", (double) timeMillis / (double) 1000);
    }
}
