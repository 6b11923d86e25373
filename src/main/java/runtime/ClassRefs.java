package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection: classOf gives the Kotlin class of a Java class. */
public final class ClassRefs {
    public static final Object factory = new Object();

    private ClassRefs() {
    }

    public static KClass classOf(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
