package p8;

/** RxJava's Consumer, as the app's merged callbacks implement it. */
public interface Consumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
}
