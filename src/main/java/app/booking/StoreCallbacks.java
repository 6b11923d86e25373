package app.booking;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger;

/** Callbacks on the stored cabin keys: ON_ERROR logs a failed read. */
public final class StoreCallbacks {
    public static final Consumer<Throwable> ON_ERROR = error -> Logger.instance.error(error);

    private StoreCallbacks() {
    }
}
