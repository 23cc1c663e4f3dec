/*
 * Adapts TextWatcher to an abstract base whose three callbacks do nothing, so a subclass compiles
 * with only the override it needs and the other two stay no-ops.
 */
package com.renrivia.game.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty defaults, so input listeners only override the callback they need
 * (usually afterTextChanged).
 */
public abstract class TextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
