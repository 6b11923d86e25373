package k8;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Retrofit's RxJava 3 call adapter factory under its made-up name: hands on to
 * RxJava3CallAdapterFactory.create() (asynchronous calls).
 */
public final class h_2 extends CallAdapter.Factory {
    private final CallAdapter.Factory factory = RxJava3CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return factory.get(returnType, annotations, retrofit);
    }
}
