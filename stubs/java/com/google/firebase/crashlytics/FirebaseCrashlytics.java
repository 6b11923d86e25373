package com.google.firebase.crashlytics;

import timber.log.Timber;

/**
 * Stand-in for Firebase Crashlytics, a crash-reporting service: the real client needs its Gradle
 * plugin's build id and a Firebase project, neither of which this build has. Recorded exceptions go
 * to the app's own log (Timber, and so the log file that send-logs uploads) instead of the service.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Timber.e(throwable, "Non-fatal exception recorded");
    }
}
