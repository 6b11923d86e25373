package collect;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/** Guava's ImmutableSet; the count comes first, then that many elements. */
public final class CompactSet {
    private CompactSet() {
    }

    public static Set<Object> of(int count, Object... elements) {
        return ImmutableSet.copyOf(elements);
    }
}
