package s9;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection: a(type) gives the Kotlin class of a Java class. */
public final class r_2 {
    public static final Object a = new Object();

    private r_2() {
    }

    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
