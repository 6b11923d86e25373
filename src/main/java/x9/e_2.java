package x9;

import kotlin.reflect.KProperty;

/** A KProperty, the key of a fragment's view-lifecycle value. */
public interface e_2<V> extends KProperty<V> {
}
