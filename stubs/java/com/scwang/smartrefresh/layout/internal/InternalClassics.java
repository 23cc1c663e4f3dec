// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shared body of the classic header and footer: a centred column holding the title, with an
 * arrow and a spinning progress image to its left. The views take the library's ids
 * (srl_classics_*) from the app's resources by name, when the app defines them.
 */
public abstract class InternalClassics extends RelativeLayout {

    protected LinearLayout mCenterLayout;
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int minHeight = dp(60);
        setMinimumHeight(minHeight);

        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setId(idNamed("srl_classics_center"));
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setId(idNamed("srl_classics_title"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mCenterLayout.addView(mTitleText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, centerParams);

        // In this stub the arrow and progress images stay empty until setArrowResource or
        // setProgressResource is called; the library draws a default arrow and spinner instead.
        mArrowView = new ImageView(context);
        mArrowView.setId(idNamed(arrowIdName()));
        addView(mArrowView, besideCenter());

        mProgressView = new ImageView(context);
        mProgressView.setId(idNamed("srl_classics_progress"));
        mProgressView.setVisibility(GONE);
        addView(mProgressView, besideCenter());
    }

    /** Resource name of the arrow's id. */
    protected String arrowIdName() {
        return "srl_classics_arrow";
    }

    public View getView() {
        return this;
    }

    /**
     * colors[0] is the background; colors[1], if given, the text colour.
     */
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    public InternalClassics setTextSizeTitle(float sizeSp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public InternalClassics setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    public InternalClassics setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        return this;
    }

    protected void startProgress() {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        RotateAnimation spin = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        mProgressView.startAnimation(spin);
    }

    protected void stopProgress() {
        mProgressView.clearAnimation();
        mProgressView.setVisibility(GONE);
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private RelativeLayout.LayoutParams besideCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(20), dp(20));
        params.addRule(CENTER_VERTICAL);
        params.addRule(LEFT_OF, mCenterLayout.getId());
        params.rightMargin = dp(20);
        return params;
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        // A generated id stands in when the app's resources have no id of that name; the library's
        // own views always carry its R.id values.
        return id != 0 ? id : View.generateViewId();
    }
}
