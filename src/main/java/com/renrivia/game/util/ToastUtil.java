/*
 * Shows toasts with the context passed to init, which must be called before any show method. The
 * plain show path reuses one static Toast, so new text replaces the current message instead of
 * queuing another. showNormalStyle and the two styled variants create a new Toast per call, each
 * with its own gravity or custom view.
 */
package com.renrivia.game.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrivia.game.R;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

public class ToastUtil {
    /**
     * Created by the first show(String, int) and reused after that; its duration stays whatever
     * that first call passed.
     */
    private static Toast toast;
    private static Context context;

    public static void init(Context _context) {
        context = _context;
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        show(msg, Toast.LENGTH_SHORT);
    }
    public static void showException(Throwable e) {
        if (e != null) {
            String msg = e.getMessage();
            // Null messages and messages of 50 characters or more are not shown.
            if (msg != null && msg.length() < 50) {
                ToastUtil.show(e.getMessage());
            }
        }
    }
    public static void showNormalStyle(String msg,int location) {
        if (TextUtils.isEmpty(msg) || msg == null) return;
        // A fresh toast on each call, so it does not replace one shown through show(String).
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(location, 0, 0);
        toast.show();
    }
    public static void show(String msg, int location, int xOffset, int yOffset, int duration){
        if (TextUtils.isEmpty(msg)) return;
        // Custom view: white text at the txt_12 size on the bg_black_transparent_4 background,
        // padded 16 dp horizontally and 6 dp vertically, placed by the given gravity and offsets.
        Toast toast = new Toast(context);
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setTextColor(RsUtil.getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(R.dimen.txt_12));
        textView.setBackgroundResource(R.drawable.bg_black_transparent_4);
        textView.setText(msg);
        textView.setPadding(DensityUtil.dp2px(16f),DensityUtil.dp2px(6f),DensityUtil.dp2px(16f),DensityUtil.dp2px(6f));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        toast.setDuration(duration);
        toast.setView(linearLayout);
        toast.setGravity(location, xOffset, yOffset);
        toast.show();
    }

    /**
     * show toast
     *
     * @param srtId string id.
     */
    public static void show(int srtId) {
        // Goes through show(String), so an empty resource string shows nothing.
        show(RsUtil.getString(srtId));
    }

    /**
     * show toast.
     *
     * @param msg      display string.
     * @param duration display duration.
     */
    public static void show(String msg, int duration) {
        // Unlike show(String), this method does not check for empty text.
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
            toast.setText(msg);
        }else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showByWhite(String msg, int duration){
        // Fixed 200 by 100 dp box with txt_6 coloured text, centred and moved 60 dp on the
        // vertical axis; the message is not checked for empty.
        Toast toast = new Toast(context);
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setTextColor(RsUtil.getColor(R.color.txt_6));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(R.dimen.txt_16));
        textView.setBackgroundResource(R.drawable.bg_white_round_16);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(DensityUtil.dp2px(200f),DensityUtil.dp2px(100f)));
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(200f),DensityUtil.dp2px(100f)));
        toast.setDuration(duration);
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0,DensityUtil.dp2px(60f,context));
        toast.show();
    }


}
