/*
 * Carries one key code and its up or down status as a Parcelable, so it can be written into and
 * rebuilt from an Android Parcel.
 */
package com.dorvavik.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class IKeyboardEvent implements Parcelable {
    public static final int KEY_STATUS_UP = 0;
    public static final int KEY_STATUS_DOWN = 1;
    public int key;
    /**
     * Meant to hold KEY_STATUS_UP (0) or KEY_STATUS_DOWN (1).
     */
    public int keystatus;

    /**
     * Reads key then keystatus, the same order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    public IKeyboardEvent(Parcel in) {
        key = in.readInt();
        keystatus = in.readInt();
    }

    public static final Creator<IKeyboardEvent> CREATOR = new Creator<IKeyboardEvent>() {
        @Override
        public IKeyboardEvent createFromParcel(Parcel in) {
            return new IKeyboardEvent(in);
        }

        @Override
        public IKeyboardEvent[] newArray(int size) {
            return new IKeyboardEvent[size];
        }
    };

    public int getKey() {
        return key;
    }

    public int getKeystatus() {
        return keystatus;
    }

    /**
     * Setters return this so calls can be chained, e.g. new IKeyboardEvent(0,
     * 0).setKey(k).setKeystatus(KEY_STATUS_DOWN).
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeInt(keystatus);
    }

    public IKeyboardEvent(int key, int keystatus) {
        this.key = key;
        this.keystatus = keystatus;
    }
}
