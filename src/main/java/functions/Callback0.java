package functions;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0. */
public interface Callback0<R> extends Function0<R> {
}
