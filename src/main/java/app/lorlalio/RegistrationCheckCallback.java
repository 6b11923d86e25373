/*
 * Completable source that marks the device as registered by setting its Ref.BooleanRef to true and
 * then completes at once. The flag is set again on each subscription and never reset here. A kind
 * 3 KeyResponseMapper holding the same reference then re-emits errors instead of attempting
 * registration.
 */
package app.lorlalio;

import timber.log.Timber;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import kotlin.jvm.internal.Ref;

import app.util.NullChecks;

public final class RegistrationCheckCallback implements CompletableOnSubscribe {
    public final Ref.BooleanRef deviceIsRegistered;

    public RegistrationCheckCallback(Ref.BooleanRef isRegistered) {
        this.deviceIsRegistered = isRegistered;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Ref.BooleanRef isRegistered = this.deviceIsRegistered;
        NullChecks.checkNotNullParameter("$deviceIsRegistered", isRegistered);
        NullChecks.checkNotNullParameter("it", emitter);
        isRegistered.element = true;
        Timber.d("The device is registered. Try to connect the booking");
        emitter.onComplete();
    }
}
