package app.booking;

import androidx.fragment.app.k0_2;

import checks.ArgChecks;

import errors.RetryableException;

import functions.ValueConsumer;
import functions.ValueFunction;

import http.ApiException;
import http.ApiResponse;

import reactive.SingleValue;

import ui.animation.RequestScope;

import schedulers.BackgroundSchedulers;

import single.BasicSingle;
import single.ScheduledSingle;
import single.SingleChain;
import single.SingleTransform;

import subjects.ResultSubject;

/**
 * The meaning of kind differs between apply, accept and createFallback. For example, kind 1
 * recovers errors in apply but publishes them in accept.
 */
public final class ResponseHandler implements ValueFunction, ValueConsumer {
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
    public Object mapResponse(ApiResponse response) {
        RequestScope requestScope = this.requestScope;
        switch (this.kind) {
            case 0: {
                requestScope.fetched = true;
                Object mapped = requestScope.processResponse(response);
                ArgChecks.checkNotNull(mapped);
                return mapped;
            }
            default: {
                Object mapped = requestScope.processResponse(response);
                ArgChecks.checkNotNull(mapped);
                return mapped;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    return mapResponse((ApiResponse) obj);
                case 1: {
                    Throwable it = (Throwable) obj;
                    // Only a RetryableException falls back to the database. Any other throwable is
                    // rethrown unchanged.
                    if (!(it instanceof RetryableException)) {
                        throw it;
                    }
                    RequestScope requestScope = this.requestScope;
                    // The load runs on IO and the result continues on the computation scheduler.
                    ScheduledSingle source = requestScope.loadFromDb().subscribeOn(BackgroundSchedulers.IO).observeOn(BackgroundSchedulers.COMPUTATION);
                    SingleChain chain = new SingleChain(source, new ResponseHandler(requestScope, 3), 2);
                    return new SingleTransform(chain, new ResponseHandler(requestScope, 0), 1);
                }
                case 2:
                    return mapResponse((ApiResponse) obj);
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
                ((ResultSubject) requestScope.result).publish(obj);
                return;
            case 1: {
                Throwable it = (Throwable) obj;
                ((ResultSubject) requestScope.result).publishError(it);
                return;
            }
            case 2: {
                // Kind 2 starts the network pipeline. The call runs on IO, errors go to kind 1
                // recovery, results pass through kind 3 and 4 stages and then kind 0 mapping.
                // Failures go to the kind 1 consumer, which publishes the error.
                ScheduledSingle call = requestScope.createCall().subscribeOn(BackgroundSchedulers.IO);
                SingleTransform stage = new SingleTransform(call, new ResponseHandler(requestScope, 1), 2);
                SingleTransform stage2 = new SingleTransform(stage, new ResponseHandler(requestScope, 3), 0);
                SingleTransform stage3 = new SingleTransform(stage2, new ResponseHandler(requestScope, 4), 0);
                new SingleChain(stage3, new ResponseHandler(requestScope, 0), 2).subscribe(BaseBinding.SUCCESS_CONSUMER, new ResponseHandler(requestScope, 1));
                return;
            }
            default: {
                ApiResponse response = (ApiResponse) obj;
                int code = response.raw.code;
                boolean success = true;
                // Only 2xx counts as success: 200 or 299 is saved, while 199 or 300 throws
                // ApiException. A 2xx with a null body saves nothing and doesn't throw.
                if (200 > code || code >= 300) {
                    success = false;
                }
                if (success) {
                    Object data = response.body;
                    if (data != null) {
                        requestScope.saveCallResult(data);
                    }
                    return;
                }
                throw new ApiException(response);
            }
        }
    }

    public SingleValue createFallback(Object data) {
        RequestScope requestScope = this.requestScope;
        int i = this.kind;
        // With kind 3, data that should be fetched is reloaded from the database, and other data
        // is emitted as is. All other kinds ignore data and start a new call.
        if (i == 3) {
            if (requestScope.shouldFetch(data)) {
                ScheduledSingle source = requestScope.loadFromDb().subscribeOn(BackgroundSchedulers.IO).observeOn(BackgroundSchedulers.COMPUTATION);
                SingleChain chain = new SingleChain(source, new ResponseHandler(requestScope, 3), 2);
                SingleTransform mapped = new SingleTransform(chain, new ResponseHandler(requestScope, 2), 1);
                return new SingleTransform(mapped, new k0_2(0, data), 2);
            }
            return new BasicSingle(2, data);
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
