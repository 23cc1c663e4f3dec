/*
 * Carries an interception flag and an x and a y short value through a Parcel, writing the flag as
 * a byte and each short widened to an int.
 */
package com.dorvavik.device.InputDevices.gpdinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class GInfoThumb implements Parcelable {
    /** 是否接管事件 */
    public boolean interceptor;
    /** x轴升降 */
    public short x;
    /** y轴升降 */
    public short y;

    /**
     * Fields are read in the order written: flag, x, y.
     */
    public GInfoThumb(Parcel in) {
        interceptor = in.readByte() != 0;
        // Each short travels as a full int and is narrowed back here; since widening keeps the
        // sign, a value such as -5 comes back as -5.
        x = (short)in.readInt();
        y = (short)in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (interceptor ? 1 : 0));
        dest.writeInt(x);
        dest.writeInt(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GInfoThumb() {
    }

    public static final Creator<GInfoThumb> CREATOR = new Creator<GInfoThumb>() {
        @Override
        public GInfoThumb createFromParcel(Parcel in) {
            return new GInfoThumb(in);
        }

        @Override
        public GInfoThumb[] newArray(int size) {
            return new GInfoThumb[size];
        }
    };
}
