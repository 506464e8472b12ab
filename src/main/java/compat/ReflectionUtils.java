package compat;

import java.lang.reflect.Method;

public final class ReflectionUtils {

    /** Calls the method on the receiver, or returns defaultValue when it can't be called. */
    public static Object invoke(Object receiver, Object defaultValue, Method method, Object[] args) {
        if (method == null) return defaultValue;
        try {
            return method.invoke(receiver, args);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
