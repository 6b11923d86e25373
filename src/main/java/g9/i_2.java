package g9;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin's array helpers, as the app calls them: I0 is asList. */
public final class i_2 {
    private i_2() {
    }

    public static List I0(Object[] array) {
        return ArraysKt.asList(array);
    }
}
