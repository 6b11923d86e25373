package x8;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** RxJava's ObservableMap (kind 1: source.map(mapper)), with the four-callback doOnEach the app calls on it. */
public final class MappedObservable extends Observable<Object> {
    public final ObservableSource<Object> source;
    public final Function<Object, Object> mapper;

    @SuppressWarnings("unchecked")
    public MappedObservable(ObservableSource source, Function mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        new ObservableMap<>(source, mapper).subscribe(observer);
    }

    public Observable<Object> doOnEach(Consumer<Object> onNext, Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
        return RxJavaPlugins.onAssembly(new ObservableDoOnEach<>(this, onNext, onError, onComplete, onAfterTerminate));
    }
}
