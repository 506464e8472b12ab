/*
 * Holds one shared ReflectionMethodCache built for InputConnection's requestCursorUpdates method,
 * which takes an int.
 */
package compat;

import android.view.inputmethod.InputConnection;

import reflection.ReflectionMethodCache;

public final class MethodRegistry {
    // InputConnection.requestCursorUpdates(int)
    public static final ReflectionMethodCache inputConnectionMethod =
            new ReflectionMethodCache(InputConnection.class, "requestCursorUpdates", int.class);
}
