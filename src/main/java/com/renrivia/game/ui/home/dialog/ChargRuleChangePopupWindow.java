/*
 * A full-width, toast-like popup at the top of the screen showing a fixed message. It closes
 * itself after 3.5 seconds, or earlier when the message is tapped or dismissSelf is called. The
 * text is captured in the constructor and applied in the setContentView override. The handler
 * timer is created on each show and cancelled by removeHandler.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renrivia.banner.handler.WeakHandler;

import com.renrivia.game.R;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ChargRuleChangePopupWindow extends PopupWindow {
    private Context mContent;

    private LayoutInflater inflater;
    private String text;
    private WeakHandler mCountHandler;

    public ChargRuleChangePopupWindow(Context context, String content) {
        super(context);
        mContent = context;
        inflater = LayoutInflater.from(mContent);
        text = content;
    }

    public void show(View ref) {
        // The layout is inflated fresh on every show, with no parent.
        View view = inflater.inflate(R.layout.popup_top_toast_layout, null);

        setContentView(view);
        setAnimationStyle(R.style.dialogTopAnim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup is neither focusable nor outside-touchable, so the screen behind it keeps its
        // input. Only the popup itself receives touches.
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Placed at 0,0 using the window token of the view passed in.
        showAtLocation(ref, Gravity.NO_GRAVITY, 0, 0);

        mCountHandler = new WeakHandler();
        // Calling dismiss() directly does not cancel this timer; dismissSelf and a tap on the
        // message do.
        mCountHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3500l);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        TextView messageTV = contentView.findViewById(R.id.popup_message);
        messageTV.setText(text);
        messageTV.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                removeHandler();
                dismiss();
            }
        });
    }

    public void dismissSelf() {
        removeHandler();
        dismiss();
    }

    /**
     * Clears every pending callback and drops the handler, so a second call does nothing.
     */
    private void removeHandler() {
        if (mCountHandler != null) {
            mCountHandler.removeCallbacksAndMessages(null);
            mCountHandler = null;
        }
    }
}
