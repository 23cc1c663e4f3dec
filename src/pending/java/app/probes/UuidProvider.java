/*
 * Returns a new random UUID string on each call and ignores every argument.
 */
package app.probes;

import java.util.UUID;

import pbls.pgla;

final class UuidProvider extends pgla {
    @Override protected final Object n(long taskId, String salt, Object ctx) throws Throwable {
        return UUID.randomUUID().toString();
    }
}
