/*
 * Subclass of the SDK keyboard event that adds only a console print to each constructor. It is
 * built either from a Parcel or from a key code and a key status.
 */
package com.renrivia.game.ui.game.stream;

import android.os.Parcel;

import com.dorvavik.sdk.EventManager.IKeyboardEvent;

public class OnKeyboardHotKeyListener extends IKeyboardEvent {


    public OnKeyboardHotKeyListener(Parcel parcel) {
        super(parcel);
        System.out.println("OnKeyboardHotKeyListener-->Parcel");
    }
    public OnKeyboardHotKeyListener(int key, int keystatus) {
        super(key, keystatus);
        System.out.println("OnKeyboardHotKeyListener-->int");
    }
}
