/*
 * Holds the process-wide Application context and answers questions that need it: the process name,
 * the real screen size and drawables. The context comes from init() when the app calls it.
 * Otherwise getContext() pulls it out of the framework's ActivityThread by reflection on first use
 * and caches it in the singleton. The process-name lookup tries the API 28 call first, then /proc,
 * then ActivityManager, and stops at the first non-empty answer. The screen and drawable helpers
 * all go through getContext(), so they throw if neither init nor reflection produced a context.
 */
package com.dorvavik.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * <pre>
 *     desc  : 获取 Application 上下文及进程名
 *     note  : 无需在xml中做任何配置，通过反射当前activitythread动态获取
 * </pre>
 */
public class AppContext2 {

    private static final String TAG = "AppContext ";

    /**
     * Cached context. It is set by init() or lazily by getContext(), and the ActivityManager
     * process-name fallback reads it directly.
     */
    private Context context;

    /**
     * Holder idiom: INSTANCE is built when getInstance() first touches this class, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    public static class InstanceHolder {
        public static final AppContext2 INSTANCE = new AppContext2();

        private InstanceHolder() {
        }
    }

    private AppContext2() {
    }

    public static AppContext2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 在Application初始化的时候设置context不用依赖反射拿
     * @param application 上下文
     */
    public void init(Context application) {
        // The context is assigned before logging, so on pre-P devices the ActivityManager fallback
        // inside getProcessName() already sees it.
        this.context = application;
        Log.i(TAG, getProcessName() + " init context " + application);
    }

    /**
     * @return applicationContext - Application
     */
    public Context getContext() {
        // Once a context is cached, whether from init() or an earlier reflection, it is returned
        // without any reflection.
        if (null != context){
            return context;
        }
        context = reflectApplication();
        if (null == context) {
            // Reached when both ways of finding the ActivityThread fail, or when it has no
            // Application yet; callers get an exception instead of null.
            throw new NullPointerException("reflect failed.");
        }
        return context;
    }

    private Object currentActivityThreadField() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // Reads the static field that holds the current ActivityThread. Any reflection failure
            // is logged and becomes null, so getActivityThread() can try the method route.
            Field field = activityThreadClass.getDeclaredField("sCurrentActivityThread");//  currentActivityThread
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInActivityThreadStaticField: " + e.getMessage());
            return null;
        }
    }

    private Object currentActivityThreadMethod() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");// android.app.ActivityThread.currentActivityThread()
            return method.invoke(null);
        } catch (Exception e) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInActivityThreadStaticMethod: " + e.getMessage());
            return null;
        }
    }


    /**
     * Tries the field first and the public static method second; the result is null only when both
     * fail.
     */
    private Object getActivityThread() {
        Object activityThread = currentActivityThreadField();
        if (activityThread != null) {
            return activityThread;
        } else {
            return currentActivityThreadMethod();
        }
    }

    private Application reflectApplication() {
        Application application;
        try {
            // 获取ActivityThread类对象
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object currentActivityThreadObject = this.getActivityThread();
            if (currentActivityThreadObject == null) {
                return null;
            }
            // getApplication() is invoked on the instance found above, and a null result is passed
            // back as null.
            Method getApplication = activityThreadClass.getMethod("getApplication");
            Object app = getApplication.invoke(currentActivityThreadObject);
            if (null != app) {
                application = (Application) app;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return application;
    }

    /**
     * @return processName
     */
    public String getProcessName() {
        String processName = "";
        try {
            // On API 28 and later the platform call answers directly and the other sources are
            // never tried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
                return processName;
            }
            String procProcessName = getProcessNameFromProc();
            // An empty result from /proc (a read failure) falls through to ActivityManager; if
            // that is empty too, the method returns "".
            if (!TextUtils.isEmpty(procProcessName)) {
                return procProcessName;
            }
            String activityThreadProcessName = getProcessNameFromActivityManager();
            if (!TextUtils.isEmpty(activityThreadProcessName)) {
                return activityThreadProcessName;
            }
        } catch (Exception e) {
            return processName;
        }
        return processName;
    }

    /**
     * 从 /proc/pid/cmdline 中读取
     * @return 进程名
     */
    private String getProcessNameFromProc() {
        try {
            int pid = android.os.Process.myPid();
            File file = new File("/proc/" + pid + "/cmdline");
            BufferedReader in = new BufferedReader(new FileReader(file));
            // cmdline holds NUL-separated arguments with no newline, so readLine() returns the
            // whole file and trim() strips trailing NUL bytes, which sort below the space
            // character. An empty file makes readLine() return null; the resulting
            // NullPointerException is caught and "" is returned.
            String name = in.readLine().trim();
            in.close();
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 从ActivityManager.getRunningAppProcesses()中读取
     * @return 进程名
     */
    private String getProcessNameFromActivityManager() {
        String processName = "";
        try {
            // Uses the field, not getContext(), so if no context has been set yet the null
            // dereference is caught below and "" is returned.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return processName;
            List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
            if (info == null || info.size() == 0) return processName;
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo aInfo : info) {
                // Matches this process by pid; an entry whose processName is null is skipped and
                // the loop keeps looking.
                if (aInfo.pid == pid) {
                    if (aInfo.processName != null) {
                        processName = aInfo.processName;
                        return processName;
                    }
                }
            }
        } catch (Exception e) {
            return processName;
        }
        return processName;
    }

    /**
     * @return 屏幕高度，单位为px
     */
    public int getScreenHeight(){
        WindowManager wm = (WindowManager) AppContext2.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        if(wm == null){
            return -1;
        }
        int screenHeight;
        Point point = new Point();
        // getRealSize() gives the full display size in pixels, including system bars; -1 above
        // means no WindowManager service was returned.
        wm.getDefaultDisplay().getRealSize(point);
        screenHeight = point.y;
        return screenHeight;
    }

    /**
     * @return 屏幕宽度，单位为px
     */

    public int getScreenWidth(){
        // Same lookup as getScreenHeight(), taking x instead of y. The size follows the current
        // rotation, so width and height swap when the display turns.
        WindowManager wm = (WindowManager) AppContext2.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        if(wm == null){
            return -1;
        }
        int screenWidth;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        screenWidth = point.x;
        return screenWidth;
    }

    public Drawable getDrawable(int id) {
        // Resolves the resource against the application context, so theme attributes come from the
        // application theme, not any activity's.
        return ContextCompat.getDrawable(AppContext2.getInstance().getContext(), id);
    }
}
