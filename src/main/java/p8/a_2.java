package p8;

import io.reactivex.rxjava3.functions.Action;

/** RxJava's Action, as the app's merged callbacks implement it. */
public interface a_2 extends Action {
}
