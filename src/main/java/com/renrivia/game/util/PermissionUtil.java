/*
 * Checks runtime permissions through ContextCompat and, in check, asks for all missing ones in a
 * single request. Storage permissions only count below Android 10: from there on the storage check
 * always passes and the request leaves storage out.
 */
package com.renrivia.game.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public class PermissionUtil {

    /**
     * Request code given to requestPermissions; the activity's permission result callback receives
     * this same value.
     */
    private static final int REQUEST_CODE = 0x101;

    /**
     * A null context gives false rather than throwing.
     */
    public static boolean isReadPhoneState(Context context) {
        return context != null && isGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * True when the app may read and write external storage (always from Android 10, where the
     * app's own media access needs no permission); asks nothing.
     */
    public static boolean checkStoragePermissionsWithNoRequest(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
        return isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the phone state and storage permissions that are not granted yet; does not wait for
     * the answer.
     */
    public static void check(Activity activity) {
        if (activity == null) return;
        List<String> missing = new ArrayList<>();
        if (!isGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
            missing.add(Manifest.permission.READ_PHONE_STATE);
        }
        // Below Android 10 writing to storage needs a runtime grant; from Android 10 it is never
        // added to the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // With nothing missing no dialog is shown, so calling check again after everything is
        // granted does nothing.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
