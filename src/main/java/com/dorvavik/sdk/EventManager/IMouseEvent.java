/*
 * Holds one mouse sample: x, y and z, a button or wheel code in Key, a wheel type, and absolute
 * float coordinates. It can be moved through an Android Parcel. The setters return this, so an
 * event can be built in one chain, such as new
 * IMouseEvent().setKey(MOUSE_LEFT_BUTTON_DOWN).setX(5).
 */
package com.dorvavik.sdk.EventManager;

import android.os.Parcel;
import android.os.Parcelable;

public class IMouseEvent implements Parcelable {
    /**
     * STATE_PADING (0) has no bit set. Each button and scroll constant below is one distinct bit
     * from 0x01 to 0x80, so left-button-down together with scroll-down would be 0x01 | 0x40 =
     * 0x41.
     */
    public static final int STATE_PADING = 0x00;

    public static final int MOUSE_LEFT_BUTTON_DOWN = 0x01;
    public static final int MOUSE_LEFT_BUTTON_UP = 0x02;
    public static final int MOUSE_RIGHT_BUTTON_DOWN = 0x04;
    public static final int MOUSE_RIGHT_BUTTON_UP = 0x08;
    public static final int MOUSE_MIDLE_BUTTON_DOWN = 0x10;
    public static final int MOUSE_MIDLE_BUTTON_UP = 0x20;
    public static final int MOUSE_SCROLL_DOWN = 0x40;
    public static final int MOUSE_SCROLL_UP = 0x80;

    /**
     * The field initializers set every field to 0 before a constructor body runs. So the
     * three-argument constructor leaves Key, WheelType and both absolute coordinates at 0.
     */
    private int X = 0;
    private int Y = 0;
    private int Z = 0;
    private int Key = 0;
    private int WheelType = 0;

    private float AbsoluteX = 0;
    private float AbsoluteY = 0;

    public IMouseEvent(int x,int y,int z)
    {
        X=x;
        Y=y;
        Z=z;
    }

    public IMouseEvent()
    {
        X=0;
        Y=0;
        Z=0;
        Key=0;
        WheelType=0;
    }
    public int getX() {
        return X;
    }
    public int getY() {
        return Y;
    }
    public int getZ() {
        return Z;
    }
    public int getKey() {
        return Key;
    }
    public int getWheelType() {
        return WheelType;
    }
    public float getAbsoluteX(){return AbsoluteX;}
    public float getAbsoluteY(){return AbsoluteY;}
    public IMouseEvent setX(int x) {
        this.X = x;
        return this;
    }
    public IMouseEvent setY(int y) {
        this.Y = y;
        return this;
    }
    public IMouseEvent setZ(int z) {
        this.Z = z;
        return this;
    }
    public IMouseEvent setKey(int key) {
        this.Key = key;
        return this;
    }
    public IMouseEvent setWheelType(int wheelType) {
        this.WheelType = wheelType;
        return this;
    }
    public IMouseEvent setAbsoluteX(float absoluteX) {
        AbsoluteX = absoluteX;
        return this;
    }
    public IMouseEvent setAbsoluteY(float absoluteY) {
        AbsoluteY = absoluteY;
        return this;
    }

    @Override
    public String toString() {
        return "IMouseEvent{" +
            "X=" + X +
            ", Y=" + Y +
            ", Z=" + Z +
            ", Key=" + Key +
            ", WheelType=" + WheelType +
            ", AbsoluteX=" + AbsoluteX +
            ", AbsoluteY=" + AbsoluteY +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Five ints are written first, then two floats. The Parcel constructor reads in exactly
        // this order, so a new field must go at the same position in both.
        parcel.writeInt(X);
        parcel.writeInt(Y);
        parcel.writeInt(Z);
        parcel.writeInt(Key);
        parcel.writeInt(WheelType);
        parcel.writeFloat(AbsoluteX);
        parcel.writeFloat(AbsoluteY);
    }

    public IMouseEvent(Parcel parcel) {
        this.X = parcel.readInt();
        this.Y = parcel.readInt();
        this.Z = parcel.readInt();
        this.Key = parcel.readInt();
        this.WheelType = parcel.readInt();
        this.AbsoluteX = parcel.readFloat();
        this.AbsoluteY = parcel.readFloat();
    }

    public static final Parcelable.Creator<IMouseEvent> CREATOR = new Creator<IMouseEvent>(){
        @Override
        public IMouseEvent createFromParcel(Parcel parcel) {
            return new IMouseEvent(parcel);
        }

        @Override
        public IMouseEvent[] newArray(int size) {
            return new IMouseEvent[size];
        }
    };
}
