package functions;

import io.reactivex.rxjava3.functions.Function;

/** A step of a reactive chain that maps one answer to the next call. */
public interface Mapper extends Function<Object, Object> {
}
