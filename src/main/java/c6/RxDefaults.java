package c6;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/** RxJava's Functions: the do-nothing consumer and action. */
public final class RxDefaults {
    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;

    private RxDefaults() {
    }
}
