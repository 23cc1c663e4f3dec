/*
 * Puts plain text on the system clipboard and shows a toast. A null context, empty text or a
 * missing clipboard service ends the call without copying or toasting.
 */
package com.renrivia.game.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Copies text to the clipboard and says so; empty text is not copied.
 */
public class ClipboardUtils {

    public static void copy(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) return;
        // The clip label is fixed; only the text varies.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show("复制成功");
    }
}
