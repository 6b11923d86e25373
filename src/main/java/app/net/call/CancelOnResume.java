/*
 * Turns a one-argument function call into cancellation of a stored SimpleListAdapter. invoke casts
 * its argument to Throwable and hands it to onCancel, which cancels the call; invoke then returns
 * the shared ResultStates.INSTANCE. The kind field is stored, but every value of it takes the same
 * path.
 */
package app.net.call;

import core.ResultStates;

import function.Function1;

import lambda.Lambda;

/**
 * Cancels the wrapped call when invoked.
 */
public final class CancelOnResume extends Lambda implements Function1 {
    public final int kind;
    public final SimpleListAdapter continuation;

    public CancelOnResume(SimpleListAdapter simpleListAdapter, int i) {
        super(1);
        this.kind = i;
        this.continuation = simpleListAdapter;
    }

    public final void onCancel(Throwable th) {
        switch (this.kind) {
            case 0:
                this.continuation.cancel();
                return;
            case 1:
                this.continuation.cancel();
                return;
            default:
                this.continuation.cancel();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The throwable is passed along but never inspected. An argument that is not a Throwable
        // fails the cast with ClassCastException.
        ResultStates resultStates = ResultStates.INSTANCE;
        switch (this.kind) {
            case 0:
                onCancel((Throwable) obj);
                return resultStates;
            case 1:
                onCancel((Throwable) obj);
                return resultStates;
            default:
                onCancel((Throwable) obj);
                return resultStates;
        }
    }
}
