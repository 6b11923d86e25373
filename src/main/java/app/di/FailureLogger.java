package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util.NullChecks;

public final class FailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exc) {
        // kind 0 logs the update failure with the exception. Other kinds log a fixed message
        // without it, then pass the exception to Crashlytics.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("it", exc);
                timber.log.Timber.Forest.e(exc, "Update flow failed");
                return;
            default:
                NullChecks.checkNotNullParameter("it", exc);
                timber.log.Timber.Forest.e("trySEndLogs failed");
                FirebaseCrashlytics.getInstance().recordException(exc);
                return;
        }
    }
}
