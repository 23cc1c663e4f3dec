/*
 * Multi-line input that reports each edit under the key "DESC" to a FeedBackItemClickListener and
 * shows its length against 250 in an optional counter TextView. Once its text is taller than the
 * box, it stops a scrolling parent from taking its touches. The touch listener and the watcher are
 * both installed in onFinishInflate, so only instances inflated from a layout have them. The
 * listener and the counter are read on every change, so they can be set before or after inflation.
 */
package com.renrivia.game.ui.view.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renrivia.game.ui.me.feedback.adapter.FeedBackItemClickListener;

import java.text.MessageFormat;

public class MeasureTextHeightEditText extends AppCompatEditText implements View.OnTouchListener {
    private FeedBackItemClickListener mClickListener;
    private TextView mNumber;
    public MeasureTextHeightEditText(Context context) {
        super(context);
    }

    public MeasureTextHeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureTextHeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickListener(FeedBackItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setNumber(TextView number) {
        mNumber = number;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnTouchListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mClickListener != null) {
                    mClickListener.onEditTextChange("DESC", s.toString());
                }
                // With no counter set, only the listener is told; e.g. 12 typed characters show as
                // 12/250.
                if (mNumber != null)
                    mNumber.setText(MessageFormat.format("{0}/250", s.toString().length()));
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked, and returning false lets the EditText handle the event as
        // usual, including scrolling its own content.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (needRequest()) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return false;
    }

    private boolean needRequest(){
        // Compares the content height with the room inside the padding; e.g. a measured 200px
        // minus 10px top and bottom padding leaves 180, and 8 lines of 25px give 200, so the
        // parent is told not to intercept.
        int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int textHeight = getLineCount() * getLineHeight();
        return textHeight > viewHeight;
    }
}
