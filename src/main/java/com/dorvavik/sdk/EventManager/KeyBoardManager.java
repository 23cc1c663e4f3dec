/*
 * Abstract keyboard sink that takes either an IKeyboardEvent or an Android KeyEvent.
 */
package com.dorvavik.sdk.EventManager;

import android.view.KeyEvent;

public abstract class KeyBoardManager {
    public abstract boolean keyboardEvent(IKeyboardEvent event);
    public abstract boolean keyEvent(KeyEvent event);

}
