package ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the Kotlin runtime's {@code kotlin.jvm.internal.Intrinsics}, under the name the
 * compiled-to-Java code uses, with both its own member names and the short renamed ones
 * (f, e, c, a, h, l). Every member hands on to the Kotlin runtime.
 */
public class KotlinIntrinsics {
    protected KotlinIntrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedProperty(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static String parameterMessage(String name) {
        return "Parameter specified as non-null is null: " + name;
    }

    public static String nullMessage(String expression) {
        return expression + " must not be null";
    }

    /** Drops the stack frames of the given class from the top of the trace. */
    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        // Only the leading run of that class's frames is dropped here, whereas Kotlin's
        // Intrinsics.sanitizeStackTrace cuts everything up to the last frame of that class,
        // wherever it lies, and takes the throwable first; frames [K, A, K, B] with class K give
        // [A, K, B] here and [B] in Kotlin.
        StackTraceElement[] trace = throwable.getStackTrace();
        int start = 0;
        while (start < trace.length && className.equals(trace[start].getClassName())) {
            start++;
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, start, trace.length));
        return throwable;
    }

    public static <T extends Throwable> T trimStackTrace(String className, T throwable) {
        return sanitizeStackTrace(className, throwable);
    }

    public static void f(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void e(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value) {
        checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static int h(int first, int second) {
        return compare(first, second);
    }

    public static void l(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
