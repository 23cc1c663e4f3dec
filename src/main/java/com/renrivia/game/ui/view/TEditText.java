/*
 * An EditText that lets a listener catch backspace from the soft keyboard. A single wrapper is
 * made in the constructor and pointed at a fresh framework connection each time the keyboard
 * connects. Backspace can arrive as deleteSurroundingText or as a DEL key-down through
 * sendKeyEvent. Both ask the listener first, and a true answer swallows the deletion.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class TEditText extends AppCompatEditText {
    private TInputConnection inputConnection;

    public TEditText(Context context) {
        super(context);
        init();
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // There is no target yet, and mutable true lets setTarget swap in each new connection
        // later.
        inputConnection = new TInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The same wrapper is reused, so a listener set once still applies after the keyboard
        // reconnects.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    /**
     * Can be called at any time, since the wrapper exists from construction.
     */
    public void setBackSpaceLisetener(BackspaceListener listner) {
        inputConnection.setBackspaceListener(listner);
    }

    public static class TInputConnection extends InputConnectionWrapper {
        private BackspaceListener mBackspaceListener;

        public TInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Any surrounding-text delete is offered, whatever its length; true returns success
            // without deleting anything.
            if (mBackspaceListener != null) {
                if (mBackspaceListener.onBackspace()) {
                    return true;
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        public void setBackspaceListener(BackspaceListener listener) {
            this.mBackspaceListener = listener;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down is offered to the listener; the matching key-up always goes on to
            // the wrapped connection.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mBackspaceListener != null) {
                    if (mBackspaceListener.onBackspace()) {
                        return true;
                    }
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface BackspaceListener {
        /**
         * Return true to consume the backspace, false to let the normal deletion happen.
         */
        boolean onBackspace();
    }
}
