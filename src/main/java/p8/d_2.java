package p8;

import io.reactivex.rxjava3.functions.Function;

/** RxJava's Function under the member name the app's merged callbacks use: b is apply. */
public interface d_2 extends Function<Object, Object> {
    Object b(Object value);

    @Override
    default Object apply(Object value) {
        return b(value);
    }
}
