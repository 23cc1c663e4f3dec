/*
 * Full-screen loading dialog: a centred animated WebP image above a "加载中..." label. show starts
 * the animation once and keeps the runnable returned by ImageUtil. hide and onStop run
 * clearAnimation, which cancels any pending auto-dismiss and runs that runnable. autoTimeoutHide
 * posts a delayed dismiss on a main-thread handler.
 */
package com.renrivia.game.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrivia.game.ui.me.material.dialog.DialogOnKeyDownListener;
import com.renrivia.game.ui.view.glide.ImageUtil;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

/**
 * Description: dialog加载动画
 */
public final class LoadingDialog extends Dialog {

    private final ImageView imageView;
    private final TextView textView;
    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread whichever
     * thread scheduled it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by show and run then nulled by clearAnimation. A non-null value keeps show from starting
     * a second animation.
     */
    private Runnable clearAnimationRequest;
    private DialogOnKeyDownListener onKeyDownListener;
    /**
     * A single runnable instance, so removeCallbacks in clearAnimation can cancel exactly the
     * dismiss that autoTimeoutHide posted.
     */
    private final Runnable hideRunnable = () -> LoadingDialog.this.dismiss();

    public LoadingDialog(Context context) {
        super(context, R.style.base_dialog);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        imageView = new ImageView(getContext());
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        textView = new TextView(getContext());
        textView.setText("加载中...");
        textView.setTextColor(RsUtil.getColor(com.renrivia.game.R.color.txt_9));
        textView.setPadding(0, DensityUtil.dp2px(12), 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(com.renrivia.game.R.dimen.txt_13));
        linearLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(linearLayout);
    }

    public void setOnKeyDownListener(DialogOnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a listener is set, it receives every key, including back, and its return value
        // decides whether the key is consumed. Dialog's default handling is skipped.
        return onKeyDownListener != null ? onKeyDownListener.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // The animation loads only once the dialog is really showing and nothing is running yet,
        // so repeated show calls do not stack loads.
        if (isShowing() && clearAnimationRequest == null) {
            clearAnimationRequest = ImageUtil.loadWebpAnim(Glide.with(getContext()), imageView, com.renrivia.game.R.drawable.loading_anim_webp);
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding stops the animation and cancels a pending timeout. A later show restarts the
        // animation because the runnable has been cleared.
        clearAnimation();
    }

    @Override
    protected void onStop() {
        // onStop runs when the dialog is dismissed, so dismiss and the timed hide also release the
        // animation.
        clearAnimation();
        super.onStop();
    }

    public void autoTimeoutHide(int delayMillis) {
        // No-op when the dialog is not showing. For example, autoTimeoutHide(3000) dismisses after
        // 3 s unless hide or a stop cancels it first.
        if (isShowing()) handler.postDelayed(hideRunnable, delayMillis);
    }

    private void clearAnimation() {
        handler.removeCallbacks(hideRunnable);
        if (clearAnimationRequest != null) {
            clearAnimationRequest.run();
            clearAnimationRequest = null;
        }
    }
}
