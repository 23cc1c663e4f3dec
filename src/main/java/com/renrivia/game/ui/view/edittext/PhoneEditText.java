/*
 * Formats typed digits into space-separated groups of 3, then 4, 4 and so on, rewriting the text
 * on each change and putting the cursor back after the same digit. It caps the shown text at 13
 * characters. It relies on ChangeEditText's watcher, so an instance built with the three-argument
 * constructor, which skips that watcher, gets no formatting.
 */
package com.renrivia.game.ui.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneEditText extends ChangeEditText {
    /**
     * Set around the internal setText, so the re-entrant onTextChanged call that setText causes
     * returns at once and clears the flag.
     */
    private boolean isRun = false;
    private String mResultValue = "";
    /**
     * 13 characters fit eleven digits in the 3-4-4 layout plus its two spaces.
     */
    private final int MAX_LENGTH = 13;

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context) {
        this(context, null);
    }

    private int getEditTextCursorIndex(EditText mEditText) {
        return mEditText.getText().toString().length();
    }

    @Override
    protected void textWatcherOnTextChanged(CharSequence s, int start, int before, int count) {
        if (isRun) {
            isRun = false;
            return;
        }
        isRun = true;
        mResultValue = "";
        String curValue = s.toString().replace(" ", "");
        int index = 0;
        // Runs at most once because of the break, taking a leading group of three only when more
        // than three digits remain; e.g. 12345678901 becomes 123 4567 8901.
        while (index + 3 < curValue.length()) {
            mResultValue += curValue.substring(index, index + 3) + " ";
            index += 3;
            break;
        }
        while (index+4<curValue.length()){
            mResultValue += curValue.substring(index, index + 4) + " ";
            index += 4;
        }
        mResultValue += curValue.substring(index, curValue.length());
        //光标所在索引位置
        int mCursorIndex = s.subSequence(0, start + count).toString().replace(" ", "").length();
        setText(mResultValue.toString());
        try{
            // The cursor is placed after the same number of digits it followed before formatting.
            int pos = 0;
            while (mCursorIndex > 0 && pos < mResultValue.length()){
                if (mResultValue.charAt(pos) != ' '){
                    mCursorIndex--;
                }
                pos++;
            }
            setSelection(pos);
        }catch (Exception e){}
    }

    @Override
    protected void textWatcherAfterTextChanged(Editable s) {
        if(s.toString().length()>MAX_LENGTH){
            setText(s.toString().substring(0,MAX_LENGTH));
        }
    }

    @Override
    public int getSelectionStart() {
        return super.getSelectionStart();
    }

    @Override
    public String getTextStr() {
        // Returns the digits from the last formatting pass, not the live text.
        return mResultValue.replace(" ", "").trim();
    }
}
