/*
 * Timber.e(error) logs the throwable at error level through whatever Timber trees are planted.
 */
package app.booking;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/** Callbacks on the stored cabin keys: ON_ERROR logs a failed read. */
public final class StoreCallbacks {
    public static final Consumer<Throwable> ON_ERROR = error -> Timber.e(error);

    private StoreCallbacks() {
    }
}
