package ui.animation;

import app.booking.ResponseHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import retrofit2.Response;

/**
 * Network-bound resource: when the subclass asks for a fetch (v), the backend call (b) runs, a
 * 2xx body (m) is saved (n) and the stored value (l) is read back; a network failure falls back to
 * the stored value. Without a fetch only the stored value is read. The outcome goes to result
 * and reaches the caller on the main thread.
 */
public abstract class RequestScope {
    public final BehaviorSubject<Object> result = BehaviorSubject.create();
    public boolean fetched;

    public RequestScope(int kind) {
    }

    public abstract Single b();

    public abstract Single l();

    public abstract Object m(Response response);

    public abstract void n(Object item);

    public abstract boolean v(Object data);

    public final Single createCall() {
        return b();
    }

    public final Single loadFromDb() {
        return l().subscribeOn(Schedulers.io());
    }

    public final Object processResponse(Response response) {
        return m(response);
    }

    public final void saveCallResult(Object item) {
        n(item);
    }

    public final boolean shouldFetch(Object data) {
        return v(data);
    }

    public final Observable load() {
        if (shouldFetch(null)) {
            new ResponseHandler(this, 2).accept(null);
        } else {
            loadFromDb().subscribe(new ResponseHandler(this, 0), new ResponseHandler(this, 1));
        }
        return result.take(1).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable asObservable() {
        return load();
    }

    public final Single asSingle() {
        return load().firstOrError();
    }
}
