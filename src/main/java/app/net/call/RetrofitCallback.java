/*
 * Bridges a call's completion callbacks to a Continuation. onFailure resumes it with a failure
 * wrapping the throwable, and onResponse resumes it with a value chosen by kind. Kind 0 demands a
 * non-null 2xx body, kind 1 accepts any 2xx body including null, and any other kind passes the
 * whole Response through. Under kinds 0 and 1, a non-2xx code becomes a failure wrapping a
 * TokenStore built from the response.
 */
package app.net.call;

import runtime.ArgChecks;

import runtime.FailureWrapper;

import core.NullResponseException;

import core.Result;

import cancellable.Callback;

import cancellable.Continuation;

import java.lang.reflect.Method;
import java.util.Map;
import app.util.NullChecks;

public final class RetrofitCallback implements AlertDialog {
    /**
     * Selects the onResponse policy; onFailure behaves the same for every value.
     */
    public final int kind;
    public final Callback callback;

    /**
     * The continuation is kept in a Callback-typed field and cast back to Continuation at each
     * use.
     */
    public RetrofitCallback(Continuation continuation, int i) {
        this.kind = i;
        this.callback = continuation;
    }

    @Override
    public final void onFailure(SimpleListAdapter simpleListAdapter, Throwable th) {
        Callback callback = this.callback;
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("call", simpleListAdapter);
                NullChecks.checkNotNullParameter("t", th);
                Continuation continuation = (Continuation) callback;
                // The throwable reaches the continuation as a failed result rather than being
                // thrown here.
                Result obj2 = FailureWrapper.failure(th);
                continuation.resumeWith(obj2);
                return;
            case 1:
                NullChecks.checkNotNullParameter("call", simpleListAdapter);
                NullChecks.checkNotNullParameter("t", th);
                Continuation continuation2 = (Continuation) callback;
                Result obj3 = FailureWrapper.failure(th);
                continuation2.resumeWith(obj3);
                return;
            default:
                NullChecks.checkNotNullParameter("call", simpleListAdapter);
                NullChecks.checkNotNullParameter("t", th);
                Continuation continuation3 = (Continuation) callback;
                Result obj4 = FailureWrapper.failure(th);
                continuation3.resumeWith(obj4);
                return;
        }
    }

    @Override
    public final void onResponse(SimpleListAdapter simpleListAdapter, Response response) {
        switch (this.kind) {
            case 0:
                Callback callback = this.callback;
                NullChecks.checkNotNullParameter("call", simpleListAdapter);
                NullChecks.checkNotNullParameter("response", response);
                int code = response.raw.code;
                // Success is the half-open range 200 to 299: 204 counts as success, while 199 and
                // 300 do not.
                boolean z = 200 <= code && code < 300;
                Object obj = response.body;
                if (z) {
                    if (obj != null) {
                        ((Continuation) callback).resumeWith(obj);
                        return;
                    }
                    // For a success code with a null body, the MethodInfo kept under its class key
                    // in the call's tag map, if any, supplies the method named in the error
                    // message.
                    Object cast = MethodInfo.class.cast(((Map) simpleListAdapter.tagHolder().g).get(MethodInfo.class));
                    // Without that MethodInfo, the error is thrown from this callback instead of
                    // being delivered to the continuation. Its stack trace first passes through
                    // ArgChecks.sanitizeStackTrace.
                    if (cast == null) {
                        NullResponseException exception = new NullResponseException();
                        ArgChecks.sanitizeStackTrace(ArgChecks.class.getName(), exception);
                        throw exception;
                    }
                    Method method = ((MethodInfo) cast).method;
                    NullChecks.checkNotNullExpressionValue("method", method);
                    Class<?> declaringClass = method.getDeclaringClass();
                    NullChecks.checkNotNullExpressionValue("method.declaringClass", declaringClass);
                    // For a method get declared in a class api.Service, the message starts with
                    // Response from api.Service.get was null.
                    obj = FailureWrapper.failure(new NullResponseException("Response from " + declaringClass.getName() + '.' + method.getName() + " was null but response body type was declared as non-null"));
                } else {
                    obj = FailureWrapper.failure(new TokenStore(response));
                }
                ((Continuation) callback).resumeWith(obj);
                return;
            case 1:
                NullChecks.checkNotNullParameter("call", simpleListAdapter);
                NullChecks.checkNotNullParameter("response", response);
                int code2 = response.raw.code;
                if (200 <= code2 && code2 < 300) {
                    obj = response.body;
                } else {
                    obj = FailureWrapper.failure(new TokenStore(response));
                }
                ((Continuation) this.callback).resumeWith(obj);
                return;
            default:
                NullChecks.checkNotNullParameter("call", simpleListAdapter);
                NullChecks.checkNotNullParameter("response", response);
                ((Continuation) this.callback).resumeWith(response);
                return;
        }
    }
}
