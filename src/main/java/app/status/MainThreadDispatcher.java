/*
 * Holds the process-wide dispatcher, built once in a static block from a Builder whose missing
 * executor and looper are defaulted before construction.
 */
package app.status;

import android.os.Looper;

import app.common.Executor;
import app.support.Builder;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher sInstance;

    public final Executor mExecutor;

    static {
        Builder builder = new Builder(10, null);
        // Defaults fill only fields the Builder left null.
        if (builder.mExecutor == null) {
            builder.mExecutor = new Executor(16);
        }
        if (builder.mLooper == null) {
            builder.mLooper = Looper.getMainLooper();
        }

        sInstance = new MainThreadDispatcher((Executor) builder.mExecutor, (Looper) builder.mLooper);
    }

    public MainThreadDispatcher(Executor executor, Looper looper) {
        mExecutor = executor;
    }
}
