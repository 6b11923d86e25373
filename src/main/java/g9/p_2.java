package g9;

import java.util.Collections;
import java.util.List;

/** Kotlin's empty list, as the app reads it. */
public final class p_2 {
    public static final List a = Collections.emptyList();

    private p_2() {
    }
}
