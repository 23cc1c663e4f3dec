/*
 * Holds whether a key event is intercepted and the key code to use instead, and carries both
 * through a Parcel as a byte flag followed by an int.
 */
package com.dorvavik.device.InputDevices.gpdinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class GInfoKeyCode implements Parcelable {
    /** 是否拦截事件 */
    public boolean interceptor;
    /** 截获后新KeyCode */
    public int newKeyCode;

    /**
     * Reads in the same order writeToParcel writes, flag then key code; if either side changed its
     * order, the key code would be read from the flag's slot.
     */
    public GInfoKeyCode(Parcel in) {
        interceptor = in.readByte() != 0;
        newKeyCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (interceptor ? 1 : 0));
        dest.writeInt(newKeyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GInfoKeyCode() {
    }

    public static final Creator<GInfoKeyCode> CREATOR = new Creator<GInfoKeyCode>() {
        @Override
        public GInfoKeyCode createFromParcel(Parcel in) {
            return new GInfoKeyCode(in);
        }

        @Override
        public GInfoKeyCode[] newArray(int size) {
            return new GInfoKeyCode[size];
        }
    };
}
