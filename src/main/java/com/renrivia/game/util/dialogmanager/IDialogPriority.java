/*
 * Contract for dialogs that DialogPriorityManager queues: a priority key, a show call and a
 * showing check.
 */
package com.renrivia.game.util.dialogmanager;

public interface IDialogPriority {
    int priority();

    void showMe();

    boolean meIsShowing();
}
