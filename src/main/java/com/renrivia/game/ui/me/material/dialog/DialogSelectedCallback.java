/*
 * Interface through which the profile pickers return the chosen text along with their key.
 */
package com.renrivia.game.ui.me.material.dialog;

/**
 * Result of a selection dialog.
 *
 * @param <T> the key the caller gave the dialog (a row type or a title)
 */
public interface DialogSelectedCallback<T> {
    void selectedItem(T flag, String text);
}
