/*
 * Carries an interception flag and a left and a right byte value through a Parcel as three byte
 * writes, read back in the same order.
 */
package com.dorvavik.device.InputDevices.gpdinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class GInfoTrigger implements Parcelable {
    /** 是否接管事件 */
    public boolean interceptor;
    /** 左侧扳机 */
    public byte left;
    /** 右侧扳机 */
    public byte right;

    /**
     * The read order (flag, left, right) must match writeToParcel; reading left first would shift
     * every field by one slot and turn the flag into the left value.
     */
    public GInfoTrigger(Parcel in) {
        interceptor = in.readByte() != 0;
        left = in.readByte();
        right = in.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as 1 or 0, and the constructor turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (interceptor ? 1 : 0));
        dest.writeByte(left);
        dest.writeByte(right);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GInfoTrigger() {
    }

    public static final Creator<GInfoTrigger> CREATOR = new Creator<GInfoTrigger>() {
        @Override
        public GInfoTrigger createFromParcel(Parcel in) {
            return new GInfoTrigger(in);
        }

        @Override
        public GInfoTrigger[] newArray(int size) {
            return new GInfoTrigger[size];
        }
    };
}
