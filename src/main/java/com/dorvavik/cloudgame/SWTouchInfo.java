/*
 * Holds one touch point as mutable fields. Orientation defaults to 90, pressure to 1.0 and pointer
 * type to 2; every other field starts at zero. The fields are declared in the order
 * StreamSDK.fillBuffer writes a record: id, area, x, y, action, orientation, pressure, timestamp,
 * pointer type.
 */
package com.dorvavik.cloudgame;

public class SWTouchInfo {
    private int mPointerID = 0;
    private float mArea = 0.0f;
    private float mCoordinateX = 0.0f;
    private float mCoordinateY = 0.0f;
    private int mAction = 0;
    private int mOrientation = 90;
    private float mPressure = 1.0f;
    private int mTimeStamp = 0;
    private int mPointerType = 2;

    public SWTouchInfo() {
    }

    /**
     * Returns the constant 20 (5 × 4) without reading any field.
     */
    public static int size() {
        return 5 * 4;
    }

    public int getAction() {
        return mAction;
    }

    public float getArea() {
        return mArea;
    }

    public float getCoordinateX() {
        return mCoordinateX;
    }

    public float getCoordinateY() {
        return mCoordinateY;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public int getmOrientation() {
        return mOrientation;
    }

    public int getmPointerType() {
        return mPointerType;
    }

    public float getmPressure() {
        return mPressure;
    }

    public int getmTimeStamp() {
        return mTimeStamp;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public void setArea(float area) {
        mArea = area;
    }

    /**
     * Sets both axes in one call; the values are stored as given, with no clamping.
     */
    public void setCoordinate(float coordinateX, float coordinateY) {
        mCoordinateX = coordinateX;
        mCoordinateY = coordinateY;
    }

    public void setPointerID(int pointerID) {
        mPointerID = pointerID;
    }

    /**
     * This setter and the three after it store any value without a range check.
     */
    public void setmOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }

    public void setmPointerType(int mPointerType) {
        this.mPointerType = mPointerType;
    }

    public void setmPressure(float mPressure) {
        this.mPressure = mPressure;
    }

    public void setmTimeStamp(int mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order for logging.
        return "ITouchEvent{" +
                "mPointerID=" + mPointerID +
                ", mArea=" + mArea +
                ", mCoordinateX=" + mCoordinateX +
                ", mCoordinateY=" + mCoordinateY +
                ", mAction=" + mAction +
                ", mOrientation=" + mOrientation +
                ", mPressure=" + mPressure +
                ", mTimeStamp=" + mTimeStamp +
                ", mPointerType=" + mPointerType +
                '}';
    }
}
