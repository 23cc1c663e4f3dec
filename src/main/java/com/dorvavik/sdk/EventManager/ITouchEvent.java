/*
 * Describes one touch contact: id, area, position, action, orientation, pressure, timestamp and
 * pointer type. It can be sent through an Android Parcel. The no-argument constructor fills in
 * non-zero defaults, and public setters change every field except pointer type. size() reports a
 * fixed 36 bytes for the nine 4-byte fields.
 */
package com.dorvavik.sdk.EventManager;

import android.os.Parcel;
import android.os.Parcelable;

public class ITouchEvent implements Parcelable {

    /**
     * Pointer types are the exclusive values 0 to 5 and are stored in pointerType.
     */
    public static final int POINTER_TYPE_NONE           =0;
    public static final int POINTER_TYPE_POINTER        =1;///<指针
    public static final int POINTER_TYPE_TOUCH          =2;///<手指触碰
    public static final int POINTER_TYPE_PEN            =3;///<笔
    public static final int POINTER_TYPE_MOUSE          =4;///<鼠标
    public static final int POINTER_TYPE_TOUCHPAD       =5;//触摸板（触控板）

    /**
     * Actions 0 to 7 are exclusive values, not bits. TOUCH_NONE (0) is also what action holds
     * after the no-argument constructor.
     */
    public static final int TOUCH_NONE                  =0; ///<触碰非法
    public static final int TOUCH_DOWN                  =1; ///<触碰按下
    public static final int TOUCH_UP                    =2; ///<触碰离开
    public static final int TOUCH_MOVE                  =3; ///<触碰移动
    public static final int TOUCH_CANCEL                =4; ///<触碰取消
    public static final int TOUCH_CONTACT_TO_HOVER      =5; ///<把触碰的事件转换为悬停时的事件
    public static final int TOUCH_HOVER_MOVE            =6; ///<悬停移动
    public static final int TOUCH_HOVER_UP              =7; ///<悬停离开



    private int pointerID ;/// <触碰ID，多触点时，用于标识触碰的序号。
    private float area ;/// <触点的面积
    private float x ;/// <触点坐标X
    private float y ;/// <触点坐标Y
    private int action;/// <触点动作类型（如按下，移动，离开等）。
    private int orientation ;
    private float pressure ;/// <触点的压感
    private int timeStamp ;/// <触点事件的时戳
    private int pointerType ;/// <pointer type

    //单触点
    public ITouchEvent(){
        // Orientation defaults to 90 and pressure to 512 rather than 0, so an event whose caller
        // never sets them still carries these values. Pointer type defaults to POINTER_TYPE_TOUCH
        // (2).
        this.pointerID              = 0;
        this.area                   = 0f;
        this.x                      = 0f;
        this.y                      = 0f;
        this.action                 = 0;
        this.orientation            = 90;
        this.pressure               = 512;
        this.timeStamp              = 0;
        this.pointerType            = POINTER_TYPE_TOUCH;
    }

    /**
     * 获取触点的ID
     */
    public int getPointerID() {
        return pointerID;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * 获取触点的压感
     */
    public float getPressure() {
        return pressure;
    }
    /**
     * 获取触点事件的时戳
     */
    public int getTimeStamp() {
        return timeStamp;
    }
    /**
     * 获取触点动作类型
     */
    public int getAction() {
        return action;
    }
    /**
     * 获取触点的面积
     */
    public float getArea() {
        return area;
    }
    /**
     * 获取触点X坐标
     *
     */
    public float getCoordinateX() {
        return x;
    }

    public float getCoordinateY(){
        return y;
    }
    /**
     * 获取触点的类型
     */

    public int getPointerType() {
        return pointerType;
    }

    /**
     * 设置触点ID
     * @param pointeridmsk 触点ID
     */
    public void setPointerID(int pointeridmsk) {
        this.pointerID = pointeridmsk;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    /**
     * 设置触点压感
     * @param pressure 压感值
     */
    public void setPressure(float pressure) {
        this.pressure = pressure;
    }
    /**
     * 设置触点事件的时戳
     * @param timeStamp 时戳
     */
    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }
    /**
     * 设置触点动作类型
     * @param action 触点动作类型
     */
    public void setAction(int action) {
        this.action = action;
    }
    /**
     * 设置触点面积
     * @param area 面积
     */
    public void setArea(float area) {
        this.area = area;
    }
    /**
     * 设置触点坐标
     * @param x X坐标
     * @param y Y坐标
     */
    public void setCoordinate(float x,float y) {
        // x and y can only be set together through this method; there is no setter for a single
        // axis.
        this.x = x;
        this.y = y;
    }
    /**
     * 获取单个触点事件的字节数
     * @return 九个4字节字段之和
     */
    public static int size() {
        // Both int and float are 4 bytes in Java, so 9 × 4 = 36. This matches the nine fields that
        // writeToParcel writes.
        return 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 ;
    }
    @Override
    public String toString() {
        return "ITouchEvent{" +
            "pointerID=" + pointerID +
            ", area=" + area +
            ", x=" + x +
            ", y=" + y +
            ", action=" + action +
            ", orientation=" + orientation +
            ", pressure=" + pressure +
            ", timeStamp=" + timeStamp +
            ", pointerType=" + pointerType +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Ints and floats are interleaved in field order, and the Parcel constructor reads the
        // same types in the same order. Swapping a readInt with a readFloat would reinterpret the
        // bits instead of failing.
        parcel.writeInt(pointerID);
        parcel.writeFloat(area);
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeInt(action);
        parcel.writeInt(orientation);
        parcel.writeFloat(pressure);
        parcel.writeInt(timeStamp);
        parcel.writeInt(pointerType);
    }

    public ITouchEvent(Parcel parcel) {
        this.pointerID = parcel.readInt();
        this.area = parcel.readFloat();
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.action = parcel.readInt();
        this.orientation = parcel.readInt();
        this.pressure = parcel.readFloat();
        this.timeStamp = parcel.readInt();
        this.pointerType = parcel.readInt();
    }

    public static final Parcelable.Creator<ITouchEvent> CREATOR = new Creator<ITouchEvent>(){
        @Override
        public ITouchEvent createFromParcel(Parcel parcel) {
            return new ITouchEvent(parcel);
        }

        @Override
        public ITouchEvent[] newArray(int size) {
            return new ITouchEvent[size];
        }
    };

    /**
     * This setter is private, so code outside this class cannot change pointerType. From outside,
     * it gets its value only from the no-argument default or from a Parcel read.
     */
    private void setPointerType(int val) {
        this.pointerType = val;
    }
}
