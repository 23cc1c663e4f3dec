/*
 * Sends keyboard input to the SDK: sendKey writes the key code and the status into one static
 * event object that all instances share, then passes that object to the keyboard manager.
 */
package com.renrivia.game.ui.game.stream;

import com.dorvavik.sdk.EventManager.IKeyboardEvent;
import com.dorvavik.sdk.SwManager;

public class KeyboardAdapter {

    private static IKeyboardEvent iKeyboardEvent = new IKeyboardEvent(0, 0);
    /**
     * 发送键盘指令
     * @param key
     * @param keyStatue
     */
    public void sendKey(int key,int keyStatue){
        iKeyboardEvent.setKey(key);
        iKeyboardEvent.setKeystatus(keyStatue);
        SwManager.getInstance().getEventManager().getKeyBoardManager().keyboardEvent(iKeyboardEvent);
    }



}
