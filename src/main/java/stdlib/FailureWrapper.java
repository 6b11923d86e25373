package stdlib;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's collection builders as the profile update calls them. */
public final class FailureWrapper {
    private FailureWrapper() {
    }

    public static <K, V> Map<K, V> mapOf(Pair<K, V> pair) {
        return MapsKt.mapOf(pair);
    }
}
