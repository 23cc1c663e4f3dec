// Stand-in for the MSA OAID SDK (not served): only the members this app calls.
package com.bun.miitmdid.interfaces;

/**
 * Receives the identifier supplier once the SDK has an answer.
 */
public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
