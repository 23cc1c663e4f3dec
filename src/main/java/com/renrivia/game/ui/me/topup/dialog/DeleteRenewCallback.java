/*
 * Invoked by the cancel-renewal confirm button with a type string.
 */
package com.renrivia.game.ui.me.topup.dialog;

public interface DeleteRenewCallback {
    void doDelete(String deleteType);
}
