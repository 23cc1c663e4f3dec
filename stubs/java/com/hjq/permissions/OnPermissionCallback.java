// Stand-in for the XXPermissions library (not served): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of a request: the granted permissions (all = every requested one), then the denied ones.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
