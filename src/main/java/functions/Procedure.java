package functions;

import io.reactivex.rxjava3.functions.Action;

/** RxJava's Action, as the completion steps name it. */
public interface Procedure extends Action {
}
