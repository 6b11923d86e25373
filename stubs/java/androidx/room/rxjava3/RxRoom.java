package androidx.room.rxjava3;

import androidx.room.EmptyResultSetException;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/**
 * Stand-in for room-rxjava3's RxRoom (not served here): only createSingle, the one call the app
 * uses. It runs the query callable on subscription and reports an empty result as an error.
 */
public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
