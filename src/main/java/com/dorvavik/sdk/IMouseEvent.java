/*
 * Holds one mouse event as three int coordinates X, Y and Z, a button state in Key and two float
 * absolute coordinates, and moves it through an Android Parcel. The Parcel constructor and
 * writeToParcel must keep the same field order, and the setters return this for chaining.
 */
package com.dorvavik.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class IMouseEvent implements Parcelable {
    //左键按下
    public static final int MOUSE_LEFT_BUTTON_DOWN = 0x0001;
    //左键抬起
    public static final int MOUSE_LEFT_BUTTON_UP = 0x0002;
    //右键按下
    public static final int MOUSE_RIGHT_BUTTON_DOWN = 0x0004;
    //右键抬起
    public static final int MOUSE_RIGHT_BUTTON_UP = 0x0008;
    //中键按下
    public static final int MOUSE_MIDLE_BUTTON_DOWN = 0x0010;
    //中键抬起
    public static final int MOUSE_MIDLE_BUTTON_UP = 0x0020;
    //静止
    public static final int  STATE_PADING =0x0000;

    public int X = 0;
    public int Y = 0;
    public int Z = 0;
    /**
     * Takes the button constants above; it defaults to 0, which equals STATE_PADING.
     */
    public int Key = 0;
    public float AbsoluteX = 0;
    public float AbsoluteY = 0;

    public IMouseEvent() {
    }

    /**
     * Reads four ints then two floats in the order X, Y, Z, Key, AbsoluteX, AbsoluteY, matching
     * writeToParcel; any mismatch shifts every later field.
     */
    public IMouseEvent(Parcel in) {
        X = in.readInt();
        Y = in.readInt();
        Z = in.readInt();
        Key = in.readInt();
        AbsoluteX = in.readFloat();
        AbsoluteY = in.readFloat();
    }

    public static final Creator<IMouseEvent> CREATOR = new Creator<IMouseEvent>() {
        @Override
        public IMouseEvent createFromParcel(Parcel in) {
            return new IMouseEvent(in);
        }

        @Override
        public IMouseEvent[] newArray(int size) {
            return new IMouseEvent[size];
        }
    };

    public float getAbsoluteX() {
        return AbsoluteX;
    }

    public float getAbsoluteY() {
        return AbsoluteY;
    }

    public int getKey() {
        return Key;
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

    /**
     * Setters return this, so an event can be built as new
     * IMouseEvent().setKey(MOUSE_LEFT_BUTTON_DOWN).setX(5).
     */
    public IMouseEvent setAbsoluteX(float absoluteX) {
        this.AbsoluteX = absoluteX;
        return this;
    }

    public IMouseEvent setAbsoluteY(float absoluteY) {
        this.AbsoluteY = absoluteY;
        return this;
    }

    public IMouseEvent setKey(int key) {
        this.Key = key;
        return this;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(X);
        dest.writeInt(Y);
        dest.writeInt(Z);
        dest.writeInt(Key);
        dest.writeFloat(AbsoluteX);
        dest.writeFloat(AbsoluteY);
    }

    /**
     * Leaves Key and both absolute coordinates at 0, so only X, Y and Z are set.
     */
    public IMouseEvent(int x, int y, int z) {
        this.X = x;
        this.Y = y;
        this.Z = z;
    }
}
