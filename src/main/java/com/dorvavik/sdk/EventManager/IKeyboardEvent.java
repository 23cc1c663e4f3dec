/*
 * Carries one key code and its up or down status through an Android Parcel. The setters return
 * this, so the fields can be changed in one chain.
 */
package com.dorvavik.sdk.EventManager;

import android.os.Parcel;
import android.os.Parcelable;

public class IKeyboardEvent implements Parcelable {

    private int key;
    private int keystatus;

    public static final int KEY_STATUS_UP = 0;
    /**
     * keystatus is a plain int; only 0 (up) and 1 (down) are named here.
     */
    public static final int KEY_STATUS_DOWN = 1;

    public IKeyboardEvent(int key, int keystatus) {
        this.key = key;
        this.keystatus = keystatus;
    }

    public int getKey() {
        return key;
    }

    public int getKeystatus() {
        return keystatus;
    }

    public IKeyboardEvent setKey(int key) {
        this.key = key;
        return this;
    }

    public IKeyboardEvent setKeystatus(int keystatus) {
        this.keystatus = keystatus;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order, key then keystatus, must match the reads in the Parcel constructor, or
        // the two values swap.
        parcel.writeInt(key);
        parcel.writeInt(keystatus);
    }

    public IKeyboardEvent(Parcel parcel) {
        this.key = parcel.readInt();
        this.keystatus = parcel.readInt();
    }

    /**
     * Android finds a Parcelable's factory through this public static field named CREATOR, so it
     * must keep that name.
     */
    public static final Parcelable.Creator<IKeyboardEvent> CREATOR = new Creator<IKeyboardEvent>(){
        @Override
        public IKeyboardEvent createFromParcel(Parcel parcel) {
            return new IKeyboardEvent(parcel);
        }

        @Override
        public IKeyboardEvent[] newArray(int size) {
            return new IKeyboardEvent[size];
        }
    };
}
