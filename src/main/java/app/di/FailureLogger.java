package app.di;

public final class FailureLogger implements x3.e_2 {
    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void d(Exception exc) {
        // kind 0 logs the update failure with the exception. Other kinds log a fixed message
        // without it, then pass the exception to c6.y_2.y().
        switch (this.kind) {
            case 0:
                c6.y_2.j("it", exc);
                fb.d_2.a.c("Update flow failed", exc);
                return;
            default:
                c6.y_2.j("it", exc);
                fb.d_2.a.c("trySEndLogs failed", new Object[0]);
                c6.y_2.y().a(exc);
                return;
        }
    }
}
