package app.booking;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

import ui.animation.RequestScope;

/**
 * The meaning of kind differs between apply, accept and createFallback. For example, kind 1
 * recovers errors in apply but publishes them in accept.
 */
public final class ResponseHandler implements Function, Consumer {
    public final int kind;
    public final RequestScope requestScope;

    public ResponseHandler(RequestScope requestScope, int kind) {
        this.kind = kind;
        this.requestScope = requestScope;
    }

    /**
     * Kind 0 marks the scope as fetched before mapping, while every other kind only maps. A null
     * mapping result fails the not-null check.
     */
    public Object mapResponse(Response response) {
        RequestScope requestScope = this.requestScope;
        switch (this.kind) {
            case 0: {
                requestScope.fetched = true;
                Object mapped = requestScope.processResponse(response);
                Intrinsics.checkNotNull(mapped);
                return mapped;
            }
            default: {
                Object mapped = requestScope.processResponse(response);
                Intrinsics.checkNotNull(mapped);
                return mapped;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    return mapResponse((Response) obj);
                case 1: {
                    Throwable it = (Throwable) obj;
                    // Only a network failure (IOException) falls back to the database. Any other
                    // throwable is passed on unchanged.
                    if (!(it instanceof IOException)) {
                        return Single.error(it);
                    }
                    return this.requestScope.loadFromDbOnIo();
                }
                case 2:
                    return mapResponse((Response) obj);
                case 3:
                    return createFallback(obj);
                default:
                    return createFallback(obj);
            }
        } catch (Throwable error) {
            // Rethrown unwrapped, so checked throwables also pass through apply without being
            // declared.
            throw rethrow(error);
        }
    }

    @Override
    public void accept(Object obj) {
        RequestScope requestScope = this.requestScope;
        switch (this.kind) {
            case 0:
                requestScope.result.onNext(obj);
                return;
            case 1: {
                Throwable it = (Throwable) obj;
                requestScope.result.onError(it);
                return;
            }
            case 2: {
                // Kind 2 starts the network pipeline. The call runs on IO, kind 3 saves the answer
                // (on IO, even when the call hands its answer to the main thread) and reads the
                // stored value back, kind 1 falls back to the database on a network
                // failure; the value goes to the kind 0 consumer and failures to kind 1.
                Single call = requestScope.createCall().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                Single saved = call.doOnSuccess(new ResponseHandler(requestScope, 3)).flatMap(new ResponseHandler(requestScope, 3));
                saved.onErrorResumeNext(new ResponseHandler(requestScope, 1)).subscribe(new ResponseHandler(requestScope, 0), new ResponseHandler(requestScope, 1));
                return;
            }
            default: {
                Response response = (Response) obj;
                int code = response.code();
                boolean success = true;
                // Only 2xx counts as success: 200 or 299 is saved, while 199 or 300 throws
                // HttpException. A 2xx with a null body saves nothing and doesn't throw.
                if (200 > code || code >= 300) {
                    success = false;
                }
                if (success) {
                    if (response.body() != null) {
                        requestScope.saveCallResult(mapResponse(response));
                    }
                    return;
                }
                throw new HttpException(response);
            }
        }
    }

    public Single createFallback(Object data) {
        RequestScope requestScope = this.requestScope;
        // With kind 3, the saved answer is read back from the database. All other kinds ignore
        // data and start a new call.
        if (this.kind == 3) {
            return requestScope.loadFromDbOnIo();
        }
        return requestScope.createCall();
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown. The return type only
        // lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
