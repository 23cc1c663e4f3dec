/*
 * Hook run at the end of CusViewDialog.onCreate with the dialog's window.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.view.Window;

/**
 * 自定义dialog扩展
 */
public interface CustomDialogOnCreateCallback {
     void onCreate(Window window, CusViewDialog dialog);
}
