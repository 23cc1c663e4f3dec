// Stand-in for the MSA OAID SDK (not served): only the members this app calls.
package com.bun.miitmdid.interfaces;

/**
 * The device identifiers and whether this device can give them.
 */
public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();
}
