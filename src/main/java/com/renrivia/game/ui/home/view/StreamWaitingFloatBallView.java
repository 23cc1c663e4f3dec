/*
 * A floating waiting badge built from an inflated layout. onFinishInflate looks up its child
 * views, and callers then push the queue number and service name into them. waitSuccess switches
 * the badge once into its success look: success logo, no close button, a countdown label with an
 * "s" unit, and one accent color for the number, the outline and the service tag.
 */
package com.renrivia.game.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrivia.game.R;

import org.zalrilor.lib.util.RsUtil;

public class StreamWaitingFloatBallView extends ConstraintLayout {
  private float dp_16;

  private ImageView mClose;
  private View mRootBg;
  private TextView mDesc;
  private ImageView wfWaitLogo;
  private TextView mContentTv;
  private TextView mWaitingUnit;
  private TextView mServiceName;
  /**
   * Remembers the last waitSuccess argument so repeated calls with the same value do nothing.
   */
  private boolean mPreWaitState = false;

  public StreamWaitingFloatBallView(Context context) {
    super(context);
  }


  public StreamWaitingFloatBallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StreamWaitingFloatBallView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    mClose = findViewById(R.id.waiting_float_close_iv);
    mRootBg = findViewById(R.id.wf_wait_bg);
    mDesc = findViewById(R.id.wf_wait_desc);
    wfWaitLogo = findViewById(R.id.wf_wait_logo);
    mContentTv = findViewById(R.id.wf_wait_number);
    mWaitingUnit = findViewById(R.id.wf_wait_unit);
    mServiceName = findViewById(R.id.waiting_float_desc_tv);
    dp_16 = RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_16dp);
  }


  public void waitSuccess(boolean waitState) {
    // Example: false then true restyles the badge. A second true returns here. True then false
    // only resets the flag and undoes none of the styling, so the next true restyles again.
    if (waitState == mPreWaitState) return;
    mPreWaitState = waitState;
    if (waitState){
      wfWaitLogo.setImageResource(R.mipmap.ic_wait_success);
      mClose.setVisibility(GONE);
      mDesc.setText("倒计时");
      mWaitingUnit.setText("s");
      changeBgColor();
    }
  }

  private void changeBgColor() {
    int color = Color.parseColor("#FC5C25");
    mContentTv.setTextColor(color);
    // Assumes both backgrounds are GradientDrawables; any other drawable type throws a
    // ClassCastException on these casts.
    GradientDrawable rb = (GradientDrawable) mRootBg.getBackground();
    // The stroke width comes from a dimension resource so it scales with the screen, and the
    // border is redrawn in the accent color.
    int stroke = (int) RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_2dp);
    rb.setStroke(stroke,color );
    GradientDrawable sn = (GradientDrawable) mServiceName.getBackground();
    sn.setColor(color);

  }

  public void setWaitingPersonNumber(String text) {
    mContentTv.setText(text);
  }

  public void setServiceName(String serviceName, boolean selected) {
    mServiceName.setText(serviceName);
    if (selected){
      // Selection is applied 200 ms later; clearing it happens at once.
      mServiceName.postDelayed(new Runnable() {
        @Override
        public void run() {
          mServiceName.setSelected(selected);
        }
      }, 200L);
    }else {
      mServiceName.setSelected(false);
    }
  }
}
