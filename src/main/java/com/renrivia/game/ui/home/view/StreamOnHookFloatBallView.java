/*
 * A ConstraintLayout that, once inflated, finds one description TextView and lets callers set its
 * text and selected state in a single call.
 */
package com.renrivia.game.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrivia.game.R;

public class StreamOnHookFloatBallView extends ConstraintLayout {

  private TextView mDesc;

  public StreamOnHookFloatBallView(Context context) {
    super(context);
  }

  public StreamOnHookFloatBallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StreamOnHookFloatBallView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    mDesc = findViewById(R.id.waiting_float_desc_tv);
  }

  /**
   * mDesc is only assigned in onFinishInflate, so this must not run on an instance created without
   * XML inflation.
   */
  public void setWaitingPersonNumber(String text,boolean isToggle) {
    mDesc.setText(text);
    mDesc.setSelected(isToggle);
  }
}
