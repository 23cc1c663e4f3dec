package com.renrivia.game.ui.view.floatball.permission;

/**
 * Reports the choice made in the overlay permission dialog.
 */
public interface PermissionDialogClickCallback {
    /**
     * @param isCancel true when the user declined to open the settings
     */
    void clickDialog(boolean isCancel);
}
