package x8;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

/** RxJava's doOnError (kind 0): the consumer sees the source's error, which then goes on downstream. */
public final class DoOnErrorObservable extends Observable<Object> {
    public final Observable<Object> source;
    public final Consumer<? super Throwable> onError;

    @SuppressWarnings("unchecked")
    public DoOnErrorObservable(Observable source, Consumer onError, int kind) {
        this.source = source;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        source.doOnError(onError).subscribe(observer);
    }
}
