/*
 * load chooses its route once, by calling shouldFetch(null), and hands the work to ResponseHandler
 * objects built with this resource. Callers only ever receive the first value of result.
 */
package app.booking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import retrofit2.Response;

/**
 * Network-bound resource: when the subclass asks for a fetch (shouldFetch), the backend call
 * (createCall) runs, a 2xx body (processResponse) is saved (saveCallResult) and the stored value
 * (loadFromDb) is read back; a network failure falls back to the stored value. Without a fetch
 * only the stored value is read. The outcome goes to result and reaches the caller on the main
 * thread.
 */
public abstract class NetworkBoundResource {
    public final BehaviorSubject<Object> result = BehaviorSubject.create();
    public boolean fetched;

    public NetworkBoundResource(int kind) {
    }

    public abstract Single createCall();

    public abstract Single loadFromDb();

    public abstract Object processResponse(Response response);

    public abstract void saveCallResult(Object item);

    public abstract boolean shouldFetch(Object data);

    public final Single loadFromDbOnIo() {
        return loadFromDb().subscribeOn(Schedulers.io());
    }

    public final Observable load() {
        // shouldFetch sees null rather than a stored value, because the choice is made before
        // anything is read.
        if (shouldFetch(null)) {
            new ResponseHandler(this, 2).accept(null);
        } else {
            // The stored read runs on the io scheduler; the first ResponseHandler receives its
            // value and the second its error.
            loadFromDbOnIo().subscribe(new ResponseHandler(this, 0), new ResponseHandler(this, 1));
        }
        // result is a BehaviorSubject, so a value published before this subscription is still
        // delivered, and take(1) ends the stream after it.
        return result.take(1).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable asObservable() {
        // Each call runs load again, so it starts a new fetch or read.
        return load();
    }

    public final Single asSingle() {
        // The Single fails if the stream ends or errors before any value arrives.
        return load().firstOrError();
    }
}
