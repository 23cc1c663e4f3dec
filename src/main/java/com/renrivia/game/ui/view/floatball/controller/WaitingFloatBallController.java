/*
 * Shows and hides a floating ball over the current activity, building it lazily on the first show.
 * Show first checks overlay permission and asks for it if missing. Only then does it make an
 * adapter from the factory by type, wrap it in a FloatBallManager and wire permission callbacks. A
 * click listener given early is held until then, while info text is dropped.
 */
package com.renrivia.game.ui.view.floatball.controller;

import android.app.Activity;
import android.content.Context;

import com.renrivia.game.ui.view.floatball.adapter.FloatBallAdapter;
import com.renrivia.game.ui.view.floatball.adapter.FloatBallStaticFactory;
import com.renrivia.game.ui.view.floatball.adapter.WaitingFloatBallAdapter;
import com.renrivia.game.ui.view.floatball.permission.FloatPermissionManager;
import com.renrivia.game.util.LogUtils;

import org.zalrilor.lib.Zalrilor;

public class WaitingFloatBallController {

    private static final String TAG = WaitingFloatBallController.class.getSimpleName();

    public final static String COUNT_DOWN = "count_down";
    public final static String RUN_TAG = "running";

    private FloatBallAdapter adapter;
    /**
     * Factory key for the adapter: 2 by default, 3 after showOnHook. It is read only when the ball
     * is built, so a change takes effect after onDestroy and a new show.
     */
    private int mAdapterType = 2;
    private boolean mIsShow = false;
    private boolean mHaveInit = false;
    private FloatBallManager.OnFloatBallClickListener listener;

    private FloatBallManager mFloatBallManager = null;
    private FloatPermissionManager mFloatPermissionManager = null;

    private WaitingFloatBallController() {
    }

    /**
     * Each call returns a separate controller, so callers must keep the instance they showed.
     */
    public static WaitingFloatBallController getInstance() {
        return new WaitingFloatBallController();
    }

    public boolean isShow() {
        return mIsShow;
    }

    public boolean showOnHook() {
        mAdapterType = 3;
        return show();
    }

    public boolean show() {
        if (mIsShow) {
            return true;
        }
        // Without permission, a request is started on the current activity and false is returned
        // with nothing shown, so show must be called again once it is granted.
        if (!checkFloatPermission()) {
            mFloatPermissionManager.applyPermission(Zalrilor.currentActivity());
            return false;
        }
        // Built once, and again after onDestroy, with the adapter type current at that moment.
        if (!isInit()) {
            initFloatBall();
        }

        mFloatBallManager.show();
        mIsShow = true;
        LogUtils.LOGW(TAG, "WaitFloatBall show " + " type : " + mAdapterType);
        return true;
    }

    public void hide() {
        if (!isInit() || !mIsShow) {
            LogUtils.LOGE(TAG, "WaitFloatBall hide " + " error : no init");
            return;
        }
        mFloatBallManager.hide();
        mIsShow = false;
        LogUtils.LOGW(TAG, "WaitFloatBall hide " + " type : " + mAdapterType);
    }


    private void initFloatBall() {
        // Adapter and manager both come from the activity current at build time; a held click
        // listener is applied here.
        adapter = FloatBallStaticFactory.get(mAdapterType);
        adapter.config(Zalrilor.currentActivity());
        mFloatBallManager = new FloatBallManager(Zalrilor.currentActivity().getApplicationContext(),adapter);
        if(listener != null) {
            mFloatBallManager.setOnFloatBallClickListener(listener);
        }
        initListener();
        mHaveInit = true;
    }

    public WaitingFloatBallAdapter getAdapter(){
        // Null before the first show or when the factory gave another adapter type.
        if(adapter instanceof WaitingFloatBallAdapter){
            return (WaitingFloatBallAdapter) adapter;
        } else {
            return null;
        }

    }

    public void setOnClickListener(FloatBallManager.OnFloatBallClickListener listener) {
        // Once the manager exists the listener goes straight to it and is not stored; before that
        // it waits here.
        if(mFloatBallManager != null){
            mFloatBallManager.setOnFloatBallClickListener(listener);
        } else {
            this.listener = listener;
        }
    }


    private void initListener() {
        if (mFloatBallManager == null){
            return;
        }
        // These callbacks rely on mFloatPermissionManager, which checkFloatPermission creates
        // before show builds the manager.
        mFloatBallManager.setPermission(new FloatBallManager.IFloatBallPermission() {
            @Override
            public boolean onRequestFloatBallPermission() {
                requestFloatBallPermission(Zalrilor.currentActivity());
                return true;
            }

            @Override
            public boolean hasFloatBallPermission(Context context) {
                return mFloatPermissionManager.checkPermission(context);
            }

            @Override
            public void requestFloatBallPermission(Activity activity) {
                mFloatPermissionManager.applyPermission(activity);
            }
        });
    }

    public boolean checkFloatPermission(){
        if(mFloatPermissionManager == null){
            mFloatPermissionManager = new FloatPermissionManager();
        }
        return mFloatPermissionManager.checkPermission(Zalrilor.currentActivity());
    }

    private boolean isInit() {
        return mHaveInit && mFloatBallManager != null;
    }




    /**
     * Hides the ball if shown and drops the manager; a later show builds a new one. The adapter and adapter
     * type are kept.
     */
    public void onDestroy() {
        if (mIsShow && mFloatBallManager != null) {
            mFloatBallManager.hide();
        }
        mIsShow = false;
        mHaveInit = false;
        // A listener given before destroy is not reapplied when the next show rebuilds.
        listener = null;
        mFloatBallManager = null;

    }

    public void setData(String info){
        // Info sent before the first show, or after onDestroy, is dropped rather than queued.
        if (mFloatBallManager == null){
            return;
        }
        mFloatBallManager.setInfo(info);
    }

    public void setMainData(String mainData) {
        // The adapter survives onDestroy, so this still reaches it between a destroy and the next
        // show.
        if(adapter instanceof WaitingFloatBallAdapter){
            ((WaitingFloatBallAdapter) adapter).setMainData(mainData);
        }
    }

    public void setServiceName(String serviceName) {
        if(adapter instanceof WaitingFloatBallAdapter){
            ((WaitingFloatBallAdapter) adapter).setServiceName(serviceName);
        }
    }
}
