package reflection;

import java.lang.reflect.Method;

/** A method looked up once by reflection; method is null when the platform lacks it. */
public final class ReflectionMethodCache {
    public final Method method;

    public ReflectionMethodCache(Class<?> type, String name, Class<?>... parameterTypes) {
        Method found;
        try {
            found = type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            found = null;
        }
        method = found;
    }
}
