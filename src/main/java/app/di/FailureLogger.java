package app.di;

public final class FailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exc) {
        // kind 0 logs the update failure with the exception. Other kinds log a fixed message
        // without it, then pass the exception to c6.y_2.y().
        switch (this.kind) {
            case 0:
                c6.y_2.j("it", exc);
                timber.log.Timber.Forest.e(exc, "Update flow failed");
                return;
            default:
                c6.y_2.j("it", exc);
                timber.log.Timber.Forest.e("trySEndLogs failed");
                c6.y_2.y().a(exc);
                return;
        }
    }
}
