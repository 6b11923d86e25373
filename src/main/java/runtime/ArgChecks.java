package runtime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics and Retrofit's coroutine helper under the names some callers use. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkArgument(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        return throwable; // Intrinsics' own trimming of the trace is not public
    }

    public static Object suspendCall(Exception exception, Continuation<?> continuation) {
        return retrofit2.KotlinExtensions.suspendAndThrow(exception, continuation);
    }
}
