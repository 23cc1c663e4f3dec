/*
 * Entry point of the library: init hands the Application to each helper in turn, and two static
 * shortcuts return the top activity and close the app's task. init should run once from
 * Application.onCreate, before any of those helpers is used.
 */
package org.zalrilor.lib;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;

import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.ToastUtil;
import org.net.RxRetrofitApp;

/**
 * 启动代码:
 *
 * public void onCreate(){
 *      Zalrilor.init(this);
 * }
 */

public class Zalrilor {

    public static void init(Application app){
        DensityUtil.init(app);
        RsUtil.init(app);
        SPUtil.init(app);
        ToastUtil.init(app);
        RxRetrofitApp.init(app);
    }

    /**
     * 获取当前Activity
     */
    public static Activity currentActivity(){
        return ActivityUtils.getTopActivity();
    }



    /**
     * 退出App
     */
    public static void exit(){
        DispatcherActivity.exit();
    }
}
