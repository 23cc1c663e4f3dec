/*
 * Receives the edited field and its full text after each change.
 */
package com.renrivia.game.ui.view.edittext;

public interface TextAfterChangeCallback {
    void afterTextChanged(ChangeEditText editText, String s);


}
