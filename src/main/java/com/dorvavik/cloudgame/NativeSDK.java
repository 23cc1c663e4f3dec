/*
 * Wraps a native cloud-game client library behind a lazily created singleton whose constructor
 * loads the library build matching the device's Android version. The native calls cover setup,
 * starting and stopping client-server communication, options, and forwarding key, mouse and
 * gamepad input.
 */
package com.dorvavik.cloudgame;

import android.util.Log;

public class NativeSDK {
    public static final String TAG = "NativeSDK";

    public static NativeSDK mInstance;
    public boolean bStart = false;

    /**
     * The outer null test skips locking once the instance exists, and the inner test stops two
     * threads that both saw null from each building one.
     */
    public static NativeSDK getInstance() {
        if (mInstance == null) {
            synchronized (NativeSDK.class) {
                if(mInstance == null)
                    mInstance = new NativeSDK();
            }
        }
        return mInstance;
    }

    /**
     * The native methods below depend on the library loaded here, so obtain the object before
     * calling any of them.
     */
    public NativeSDK() {
        Log.d(TAG, "sdk version : " + android.os.Build.VERSION.SDK_INT);
        // API level 20 and below load the kitkat build, and any higher level loads the 5_1 build.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            System.loadLibrary("cloud_library_kitkat");
        } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            System.loadLibrary("cloud_library_5_1");
        }
    }

    // false if initialize failed
    public native boolean nativeInit(String str1, short v, String str2);

    public native void nativeSetOnInfoListener(OnInfoListener onInfoListener);

    // start communication between client-end and server-end
    public native boolean nativeStart();

    // stop communication
    public native void nativeStop();

    // release resource
    public native void nativeUninit();


    // option - option code
    // obj - option value
    // return - true if successful
    public native boolean nativeSetOption(int option, Object obj);

    // key event happened
    public native void nativeOnKeyEvent(int event, int code);

    // mouse event happened
    public native void nativeOnMouseEvent(int event, int leftMouse, int x, int y);

    // mouse absolute position
    public native void nativeOnMouseAbsolutePos(float pos_x, float pos_y);

    // gamepad event happened
    public native void nativeOnGamepadEvent(int controllerId, int buttonFlags, byte leftTrigger, byte rightTrigger,
                                            short leftStickX, short leftStickY, short rightStickX, short rightStickY);
}
