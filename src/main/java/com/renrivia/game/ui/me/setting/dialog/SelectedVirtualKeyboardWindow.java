package com.renrivia.game.ui.me.setting.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renrivia.game.R;

/**
 * Drop-down under the keyboard mode selector with the three virtual keyboards (全键盘, 符号,
 * 操作). Taps go to the caller's click listener, which switches the keyboard by the view id.
 */
public class SelectedVirtualKeyboardWindow extends PopupWindow {

    public SelectedVirtualKeyboardWindow(Context context, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_popup_virtual_keyboard, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        content.findViewById(R.id.popup_virtual_all).setOnClickListener(listener);
        content.findViewById(R.id.popup_virtual_symbol).setOnClickListener(listener);
        content.findViewById(R.id.popup_virtual_action).setOnClickListener(listener);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the list under the anchor, or closes it when it is already showing.
     */
    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
