/*
 * Turns the accelerometer, gyroscope and magnetometer on and off through the Android
 * SensorManager. It keeps one SensorState per sensor type, recording whether this object is
 * registered as that sensor's listener. init must store a Context before any instance is built,
 * because the constructor reads it to get the SensorManager. ConfigSensor looks up the type
 * through GetSensorDev, then registers or unregisters this object.
 */
package com.dorvavik.cloudgame;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.dorvavik.utils.LogUtils;

public class SensorUtil implements SensorEventListener {
    /**
     * Set only by init and shared by all instances. Until init runs it is null, and the
     * constructor throws NullPointerException.
     */
    private static Context mContext = null;
    /**
     * Indexed directly by the Sensor.TYPE_* constants, so the array must be longer than the
     * largest stored type; every other slot stays null.
     */
    private SensorState[] mSensors = new SensorState[20];
    private static String TAG = "SensorUtil";
    private Sensor mAccelerometer; // 加速度
    private Sensor mGyroscope; // 陀螺仪
    private SensorManager mSensorManager; // 管理器对象

    public SensorUtil() {
        LogUtils.LOGD2File(TAG, "new SensorUtil object");
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null on a device without that sensor. The SensorState is still
        // created, with a null mDev that ConfigSensor later reports as unsupported.
        mSensors[Sensor.TYPE_ACCELEROMETER] = new SensorState(mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), Sensor.TYPE_ACCELEROMETER,false); // 初始获取加速度传感器
        mSensors[Sensor.TYPE_GYROSCOPE] = new SensorState(mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), Sensor.TYPE_GYROSCOPE,false); // 初始获取陀螺仪传感器
        mSensors[Sensor.TYPE_MAGNETIC_FIELD] = new SensorState(mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), Sensor.TYPE_MAGNETIC_FIELD,false); // 初始获取磁力仪传感器
		LogUtils.LOGD2File(TAG, "mSensorManager=" + mSensorManager + ",mAccelerometer=" + mSensors[Sensor.TYPE_ACCELEROMETER].mDev);
    }

    public class SensorState {
        public Sensor mDev;
        public int mType;
        public boolean mActive;

        public SensorState(Sensor dev, int type, boolean active) {
            mDev = dev;
            mType = type;
            mActive = active;
        }
    }

    public static void init(Context context)
    {
        mContext = context;
        Log.i(TAG, "init");
    }

    public void ConfigSensor(int TypeInt, boolean Enable, int Delay) {
        SensorState dev = GetSensorDev(TypeInt);
        LogUtils.LOGD2File(TAG, "TypeInt=" + TypeInt + ",Enable=" + Enable + ",Delay=" + Delay);
        if (dev == null || dev.mDev == null) {
            LogUtils.LOGE2File(TAG,"Sensors not supported");
            return;
        }

        // Enabling an active sensor first unregisters it, so a new Delay replaces the old sampling
        // period rather than adding a second registration.
        if (Enable) {
            if (dev.mActive) {
                mSensorManager.unregisterListener(this,dev.mDev);
            }

            mSensorManager.registerListener(this, dev.mDev, Delay);
            dev.mActive = true;
        } else {
            // Disabling unregisters even a sensor that was never enabled, and leaves mActive
            // false.
            mSensorManager.unregisterListener(this,dev.mDev);
            dev.mActive = false;
        }
    }

    public SensorState GetSensorDev(int TypeInt) {
        SensorState dev = null;
        switch (TypeInt) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_MAGNETIC_FIELD:
                dev = mSensors[TypeInt];
                break;
            default:
                LogUtils.LOGE2File(TAG, "TypeInt= " + TypeInt + " not Support");
                break;
        }

        if (dev == null)
            LogUtils.LOGE2File(TAG,"go wrong !! TypeInt= " + TypeInt + ",dev=" + dev);
        return dev;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        int type =  event.sensor.getType();
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
    }
}
