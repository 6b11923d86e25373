package props;

import kotlin.reflect.KProperty;

/** A KProperty, the key of a fragment's view-lifecycle value. */
public interface PropertyHandle<V> extends KProperty<V> {
}
