/*
 * Returns a helper-supplied string only when ValueMatcher accepts the raw value's text for the
 * given key and the current context. A non-match, or any error (including a null raw value),
 * yields null.
 */
package app.probes;

import android.content.Context;

import pbls.pgla;

final class ValueFilter extends pgla {
    @Override public final Object n(long taskId, String key, Object raw) throws Throwable {
        try {
            Context ctx = ContextSource.getInstance().getContext();
            if (!ValueMatcher.matches(ctx, key, raw.toString())) {
                return null;
            }
        } catch (Throwable ignored) {
            // the result of this call is not used
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
            return null;
        }
        return (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
    }
}
