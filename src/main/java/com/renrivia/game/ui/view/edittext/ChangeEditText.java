/*
 * Wraps an AppCompatEditText so that one internal TextWatcher passes every change to three
 * protected hooks that subclasses override. After each edit it also hands the new text to an
 * optional TextAfterChangeCallback. Only setTextChangeListener attaches the watcher, and the
 * two-argument constructor is the only one that calls it, so instances made with the other
 * constructors report nothing until it is called.
 */
package com.renrivia.game.ui.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ChangeEditText extends AppCompatEditText {
    private TextAfterChangeCallback changeCallback;

    public ChangeEditText(Context context) {
        super(context);
    }

    public ChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextChangeListener();
    }

    public ChangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextChangeCallback(TextAfterChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    public void setTextChangeListener() {
        addTextChangedListener(mTw);
    }

    /**
     * 获取输入的文本内容
     *
     * @return
     */
    public String getTextStr() {
        // Null text becomes an empty string, so callers never receive null.
        Editable text = getText();
        if (text == null) {
            return "";
        }
        return text.toString();
    }

    private TextWatcher mTw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textWatcherOnTextChanged(s, start, before, count);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            textWatcherBeforeTextChanged(s, start, count, after);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The callback runs before the subclass hook, so it sees the text as it stood before
            // any rewrite made in textWatcherAfterTextChanged.
            if (changeCallback != null) {
                changeCallback.afterTextChanged(ChangeEditText.this, s.toString());
            }
            textWatcherAfterTextChanged(s);
        }
    };

    /**
     * The hooks are empty by default and receive the watcher's arguments unchanged.
     */
    protected void textWatcherOnTextChanged(CharSequence s, int start, int before, int count) {

    }

    protected void textWatcherBeforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    protected void textWatcherAfterTextChanged(Editable s) {

    }
}
