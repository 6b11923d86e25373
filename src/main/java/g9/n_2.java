package g9;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers, as the app calls them: M0 toList, w0 firstOrNull, C0 lastOrNull. */
public final class n_2 {
    private n_2() {
    }

    public static List M0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Object w0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object C0(List list) {
        return CollectionsKt.lastOrNull(list);
    }
}
