/*
 * Gets the input method service from AppContext2's context and toggles the soft keyboard with
 * SHOW_FORCED. Because this is a toggle, calling it while the keyboard is already showing hides
 * it.
 */
package com.dorvavik.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper: shows the input method for the currently focused editor (StreamView
 * focuses its hidden character field first).
 */
public class KeyboardUtils {

    public static void showKeyboard() {
        Context context = AppContext2.getInstance().getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
