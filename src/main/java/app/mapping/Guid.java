/*
 * Wraps GUID bytes: the default constructor allocates 16 zeros, while the other keeps the caller's
 * array, unchecked.
 */
package app.mapping;

import java.util.Arrays;

public class Guid {
    public Guid() {
        this.bytes = new byte[16];
        Arrays.fill(bytes, (byte) 0);
    }
    public Guid(final byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes;
}
