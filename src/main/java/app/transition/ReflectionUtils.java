/*
 * Helper for a three-argument reflective call whose middle argument is a File. It walks the
 * target's class hierarchy for a declared method with that name and those exact parameter types.
 * It then makes the method accessible, invokes it on the target and returns its result. Every
 * failure ends in an IllegalStateException.
 */
package app.transition;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method by name through reflection, as the dex installers do with the class loader's
 * private makePathElements(List, File, List).
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Calls target.name(first, directory, third), looking the method up on the target's class and
     * its superclasses with the parameter types (firstType, File, thirdType); private methods are
     * made accessible. Failures are thrown as IllegalStateException with the cause.
     */
    public static Object invokeMethod(Object target, String name, Class<?> firstType, Object first,
                                      File directory, Class<?> thirdType, Object third) {
        // Types must match the declared ones exactly. getDeclaredMethod does not accept subtypes,
        // so passing ArrayList where the method declares List finds nothing.
        Class<?>[] parameterTypes = {firstType, File.class, thirdType};
        // Walking up through getSuperclass is needed because getDeclaredMethod sees only methods
        // declared on that exact class, not inherited ones. The nearest declaration wins.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Method method;
            try {
                method = type.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not declared here, so the superclass is tried next. The loop ends after Object,
                // whose superclass is null.
                continue;
            }
            try {
                method.setAccessible(true);
                return method.invoke(target, first, directory, third);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // An exception thrown inside the called method arrives wrapped in
                // InvocationTargetException and is kept as the cause.
                throw new IllegalStateException("Failed to invoke " + name + " on " + type.getName(), e);
            }
        }
        throw new IllegalStateException("No method " + name + " on " + target.getClass().getName());
    }
}
