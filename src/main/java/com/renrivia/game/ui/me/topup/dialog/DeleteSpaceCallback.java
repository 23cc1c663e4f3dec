/*
 * Invoked by the manage dialog's delete button with an int type.
 */
package com.renrivia.game.ui.me.topup.dialog;

public interface DeleteSpaceCallback {
    void doDelete(int deleteType);
}
