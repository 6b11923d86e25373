package logging;

import timber.log.Timber;

/** Timber's static tree, under the method names the app calls. */
public class LogTree {
    public void log(String message) {
        Timber.Forest.d(message);
    }

    public void log(Throwable failure) {
        Timber.Forest.e(failure);
    }

    public void logMessage(String message) {
        Timber.Forest.d(message);
    }

    public void record(String message) {
        Timber.Forest.i(message);
    }

    public void debug(String message) {
        Timber.Forest.d(message);
    }

    public void d(String message) {
        Timber.Forest.d(message);
    }

    public void info(String message) {
        Timber.Forest.i(message);
    }

    public void warn(String message) {
        Timber.Forest.w(message);
    }

    public void error(String message) {
        Timber.Forest.e(message);
    }

    public void error(Throwable failure) {
        Timber.Forest.e(failure);
    }

    public void e(Throwable failure) {
        Timber.Forest.e(failure);
    }

    public void exception(Throwable failure) {
        Timber.Forest.e(failure);
    }

    public void logError(Throwable failure) {
        Timber.Forest.e(failure);
    }

    public void logThrowable(Throwable failure) {
        Timber.Forest.e(failure);
    }
}
