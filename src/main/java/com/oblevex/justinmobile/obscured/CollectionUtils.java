package com.oblevex.justinmobile.obscured;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class responsible for handling collections.
 */
public final class CollectionUtils {
    public static final CollectionUtils INSTANCE = new CollectionUtils();

    /**
     * Converting both lists to sets drops order and duplicates before Intrinsics.areEqual compares them, so
     * [1, 1, 2] and [2, 1] give the same sets.
     */
    public final <E> boolean haveSameElements(List<? extends E> a, List<? extends E> b) {
        return Intrinsics.areEqual(new HashSet<>(a), new HashSet<>(b));
    }

    public final <E> ArrayList<E> createList() {
        return new ArrayList<>();
    }

    public final <E> ArrayList<E> createListOf(E... elements) {
        // Leaves 10% headroom plus 5; for example, 20 elements get an initial capacity of 27.
        ArrayList<E> list = new ArrayList<>(elements.length * 110 / 100 + 5);
        Collections.addAll(list, Arrays.copyOf(elements, elements.length));
        return (ArrayList)(list);
    }
}
