/*
 * Builds a float ball from an icon circle, a divider and a rate label that starts at 0kb/s. A
 * second divider and an FPS label stay hidden until a frame rate arrives. config must run before
 * adapter, because adapter reads the icon and size from the FloatBallCfg that config creates.
 * setFps needs adapter to have created the labels first, while initData simply does nothing before
 * then. Animation requests and clicks are ignored.
 */
package com.renrivia.game.ui.view.floatball.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.view.floatball.ball.FloatBallCfg;

import java.text.MessageFormat;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

public class GameFloatBallAdapter implements FloatBallAdapter {
    private FloatBallCfg floatBallCfg;
    private TextView textView;
    private TextView fpsTextView;
    private TextView fpsLine;
    private ImageView imageView;

    @Override
    public void config(Context context) {
        // A 32dp ball anchored at the left top, with a 26dp default margin and the blue settings
        // icon.
        int size = DensityUtil.dp2px(32, context);
        int defaultMargin = DensityUtil.dp2px(26, context);
        Drawable icon = RsUtil.getDrawable(R.mipmap.ic_settings_blue);
        floatBallCfg = new FloatBallCfg(
                size, icon, FloatBallCfg.Gravity.LEFT_TOP, defaultMargin);
    }

    @Override
    public FloatBallCfg getConfig() {
        return floatBallCfg;
    }

    @Override
    public void adapter(ViewGroup ballRoot) {
        Context context = ballRoot.getContext();
        // The settings control receives the root before any child is added.
        SettingControl.getInstance().attachFloatBall(ballRoot);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundResource(R.drawable.bg_black_circle);
        imageView.setImageDrawable(floatBallCfg.mIcon);
        // The icon view is a square of the configured size, centred on a black circle background.
        ViewGroup.LayoutParams p1 = new ViewGroup.LayoutParams(floatBallCfg.mSize, floatBallCfg.mSize);
        ballRoot.addView(imageView, p1);

        TextView line = new TextView(context);
        line.setTextColor(RsUtil.getColor(R.color.white));
        line.setText("|");
        line.setPadding(DensityUtil.dp2px(7, context),
                DensityUtil.dp2px(5, context),
                DensityUtil.dp2px(7, context),
                DensityUtil.dp2px(5, context));
        ballRoot.addView(line);

        textView = new TextView(context);
        textView.setText("0kb/s");
        textView.setTextColor(context.getResources().getColor(R.color.cyan));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(R.dimen.txt_12));
        textView.setGravity(Gravity.CENTER);
        // The 51dp minimum stops the label from shrinking for short readings such as 0kb/s, and
        // its height is fixed at 22dp.
        textView.setMinWidth(DensityUtil.dp2px(51, context));
        ballRoot.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px(22, context)));

        //FPS 隐藏的
        fpsLine = new TextView(context);
        fpsLine.setTextColor(RsUtil.getColor(R.color.white));
        fpsLine.setText("|");
        fpsLine.setPadding(DensityUtil.dp2px(7, context),
                DensityUtil.dp2px(5, context),
                DensityUtil.dp2px(7, context),
                DensityUtil.dp2px(5, context));
        ballRoot.addView(fpsLine);

        fpsTextView = new TextView(context);
        fpsTextView.setText("FPS:60");
        fpsTextView.setTextColor(context.getResources().getColor(R.color.cyan));
        fpsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(R.dimen.txt_12));
        fpsTextView.setGravity(Gravity.CENTER);
        fpsTextView.setMinWidth(DensityUtil.dp2px(51, context));
        ballRoot.addView(fpsTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px(22, context)));


        // Both FPS views start as GONE, so the ball shows only the rate until setFps receives a
        // value other than -1.
        fpsLine.setVisibility(View.GONE);
        fpsTextView.setVisibility(View.GONE);

        // Only the right side gets 16dp of padding, which leaves the icon flush with the left edge
        // of the background.
        ballRoot.setPadding(0, 0, DensityUtil.dp2px(16, context), 0);
        ballRoot.setBackgroundResource(R.drawable.bg_black_transparent_18);
    }

    /**
     * Never calls the callback, so a caller waiting on animationStart or animationEnd receives
     * neither.
     */
    @Override
    public void setAnimationStateCallback(boolean needStart, IAnimationStateCallback callback) {
    }

    @Override
    public void initData(Object... objects) {
        // Only the first argument is used, and it must be a String; with no arguments, or before
        // adapter has run, the label keeps its text.
        if (objects.length > 0) {
            if (textView != null) {
                textView.setText((String) objects[0]);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public int getPadding() {
        // Returns 10dp converted to pixels.
        return DensityUtil.dp2px(10.0F);
    }

    public void setFps(long value) {
        // A value of -1 means no reading and hides the FPS pair if it is showing. Any other value
        // shows both views and formats the number, e.g. 58 as FPS:58, while MessageFormat groups
        // large values by locale, such as 1,200.
        if (value == -1) {
            if (fpsTextView.getVisibility() == View.VISIBLE) {
                fpsLine.setVisibility(View.GONE);
                fpsTextView.setVisibility(View.GONE);
            }
        } else {
            fpsLine.setVisibility(View.VISIBLE);
            fpsTextView.setVisibility(View.VISIBLE);
            fpsTextView.setText(MessageFormat.format("FPS:{0}", value));
        }
    }
}
