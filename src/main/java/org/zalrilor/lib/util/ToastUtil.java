/*
 * Every form funnels into show(msg, gravity), which keeps one Toast at a time.
 */
package org.zalrilor.lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts from the application context; call init once from the application first.
 * Empty messages are not shown.
 */
public class ToastUtil {

    private static Context context;
    /**
     * One shared toast so repeated calls replace the text instead of stacking toasts.
     */
    private static Toast toast;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Gravity.BOTTOM);
    }

    public static void show(int strId) {
        // The text comes through RsUtil, so RsUtil.init must have run as well.
        show(RsUtil.getString(strId));
    }

    public static void showCenter(String msg) {
        show(msg, Gravity.CENTER);
    }

    public static void showNormalStyle(String msg, int gravity) {
        show(msg, gravity);
    }

    private static void show(String msg, int gravity) {
        if (TextUtils.isEmpty(msg) || context == null) return;
        // Cancelling first removes a toast still on screen before the new one appears.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // BOTTOM keeps the system's default position and offset; any other gravity is applied with
        // zero offsets.
        if (gravity != Gravity.BOTTOM) toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
