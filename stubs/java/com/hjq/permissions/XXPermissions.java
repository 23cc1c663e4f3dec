// Stand-in for the XXPermissions library (not served): only the members this app calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission checks and requests. The stand-in shows no system dialog: request() answers from
 * the permissions the Context already holds. Granted ones go to onGranted (all = every requested
 * one), the rest to onDenied (never = false, since nobody was asked).
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            permissions.addAll(Arrays.asList(names));
        }
        return this;
    }

    /**
     * The callbacks run before request returns, while the real library, when it has to ask,
     * answers only after the user closes the system dialog.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }

    /**
     * True when every given permission is granted to the Context.
     */
    public static boolean isGranted(Context context, String... names) {
        if (context == null || names == null) {
            return false;
        }
        for (String name : names) {
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
