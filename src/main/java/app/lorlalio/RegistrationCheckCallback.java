package app.lorlalio;

import logging.Logger;

import reactive.CompletionEmitter;
import reactive.CompletionSource;

import refs.BooleanHolder;

import support.ArgChecks;

/**
 * Completes once the registration check succeeds and records in the shared holder that the device
 * is registered.
 */
public final class RegistrationCheckCallback implements CompletionSource {
    public final BooleanHolder deviceIsRegistered;

    public RegistrationCheckCallback(BooleanHolder isRegistered) {
        this.deviceIsRegistered = isRegistered;
    }

    @Override
    public final void onSuccess(CompletionEmitter emitter) {
        BooleanHolder isRegistered = this.deviceIsRegistered;
        ArgChecks.checkParameter("$deviceIsRegistered", isRegistered);
        ArgChecks.checkParameter("it", emitter);
        // Set before complete() so that anything reading the holder after completion sees true.
        isRegistered.value = true;
        Logger.tree.debug("The device is registered. Try to connect the booking");
        emitter.complete();
    }
}
