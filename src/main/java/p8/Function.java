package p8;

/** RxJava's Function, as the app's merged callbacks implement it. */
public interface Function extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
