package g9;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers, as the app calls them: r0 is collectionSizeOrDefault(10). */
public final class j_2 {
    private j_2() {
    }

    public static int r0(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
