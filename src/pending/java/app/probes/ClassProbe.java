/*
 * Loads a class by name through reflection, creates an instance and calls one of its no-argument
 * declared methods. It returns a string from the helper only when that call yields true, and null
 * otherwise. Any failure, including a missing class or method, also returns null.
 */
package app.probes;

import java.lang.reflect.Method;

import pbls.pgla;

final class ClassProbe extends pgla {
    @Override public final Object n(long taskId, String key, Object ctx) throws Throwable {
        try {
            Class<?> probeClass = Class.forName((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
            Method probeMethod = probeClass.getDeclaredMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
            probeMethod.setAccessible(true);
            Object instance = probeClass.newInstance();
            return instance != null && (Boolean) probeMethod.invoke(instance)
                    ? (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0])
                    : null;
        } catch (Throwable ignored) {
            // the result of this call is not used
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
            return null;
        }
    }
}
