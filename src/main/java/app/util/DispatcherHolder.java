/*
 * Holds one Dispatcher, built once at class load from the shared DefaultValueSupplier instance.
 */
package app.util;

import app.di.DefaultValueSupplier;

import dispatch.Dispatcher;

public abstract class DispatcherHolder {

    public static final Dispatcher dispatcher;

    static {
        DefaultValueSupplier supplier = DefaultValueSupplier.INSTANCE;
        dispatcher = new Dispatcher(supplier);
    }
}
