package app.booking;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;


/**
 * The meaning of kind differs between apply, accept and createFallback. For example, kind 1
 * recovers errors in apply but publishes them in accept.
 */
public final class ResponseHandler implements Function, Consumer {
    public final int kind;
    public final NetworkBoundResource resource;

    public ResponseHandler(NetworkBoundResource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    /**
     * Kind 0 marks the scope as fetched before mapping, while every other kind only maps. A null
     * mapping result fails the not-null check.
     */
    public Object mapResponse(Response response) {
        NetworkBoundResource resource = this.resource;
        switch (this.kind) {
            case 0: {
                resource.fetched = true;
                Object mapped = resource.processResponse(response);
                Intrinsics.checkNotNull(mapped);
                return mapped;
            }
            default: {
                Object mapped = resource.processResponse(response);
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
                    return this.resource.loadFromDbOnIo();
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
        NetworkBoundResource resource = this.resource;
        switch (this.kind) {
            case 0:
                resource.result.onNext(obj);
                return;
            case 1: {
                Throwable it = (Throwable) obj;
                resource.result.onError(it);
                return;
            }
            case 2: {
                // Kind 2 starts the network pipeline. The call runs on IO, kind 3 saves the answer
                // (on IO, even when the call hands its answer to the main thread) and reads the
                // stored value back, kind 1 falls back to the database on a network
                // failure; the value goes to the kind 0 consumer and failures to kind 1.
                Single call = resource.createCall().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                Single saved = call.doOnSuccess(new ResponseHandler(resource, 3)).flatMap(new ResponseHandler(resource, 3));
                saved.onErrorResumeNext(new ResponseHandler(resource, 1)).subscribe(new ResponseHandler(resource, 0), new ResponseHandler(resource, 1));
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
                        resource.saveCallResult(mapResponse(response));
                    }
                    return;
                }
                throw new HttpException(response);
            }
        }
    }

    public Single createFallback(Object data) {
        NetworkBoundResource resource = this.resource;
        // With kind 3, the saved answer is read back from the database. All other kinds ignore
        // data and start a new call.
        if (this.kind == 3) {
            return resource.loadFromDbOnIo();
        }
        return resource.createCall();
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown. The return type only
        // lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
