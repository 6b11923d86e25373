package p8;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava's Consumer under the member name the app's merged callbacks use: c is accept. */
public interface c_2 extends Consumer<Object> {
    void c(Object value);

    @Override
    default void accept(Object value) {
        c(value);
    }
}
