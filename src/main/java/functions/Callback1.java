package functions;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1. */
public interface Callback1<P, R> extends Function1<P, R> {
}
