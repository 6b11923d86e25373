package z9;

import kotlin.text.StringsKt;

/** Kotlin's string helpers as the screens call them. */
public final class i_2 {
    private i_2() {
    }

    public static boolean R(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
