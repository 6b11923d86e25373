/*
 * OkHttp interceptor that rebuilds every outgoing request with its Accept-Language header set to
 * the language given at construction, then passes it on down the chain.
 */
package net.ellazo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AcceptLanguageInterceptor implements Interceptor {
    public final String language;

    public AcceptLanguageInterceptor(String language) {
        this.language = language;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any Accept-Language value already on the request instead of adding a
        // second one.
        builder.header("Accept-Language", language);
        return chain.proceed(builder.build());
    }
}
