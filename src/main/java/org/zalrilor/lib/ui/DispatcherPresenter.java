/*
 * Base presenter that holds a screen's logic and is hosted by DispatcherActivity or
 * DispatcherFragment. The start methods push the presenter on a static stack and then launch a
 * host activity class, whose onCreate takes the top presenter. The host removes that presenter
 * again when it is destroyed. Subclasses build their view in initView and override the empty
 * lifecycle and input hooks, whose boolean results tell the host whether an event was consumed. A
 * nested class applies window settings such as orientation, full screen and status bar appearance.
 */
package org.zalrilor.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Presenter
 *
 */
public abstract class DispatcherPresenter<View extends DispatcherView> {
    /**
     * Static window helpers; each one does nothing for a null activity, except setStatusBarColor.
     */
    public static class ActivityConfiguration {
        protected ActivityConfiguration() {

        }

        /**
         * 强制竖屏
         */
        public static void portrait(Activity activity) {
            setRequestedOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /**
         * 强制横屏
         */
        public static void landscape(Activity activity) {
            setRequestedOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        public static void setRequestedOrientation(Activity activity, int requestedOrientation) {
            if (activity != null) activity.setRequestedOrientation(requestedOrientation);
        }

        /**
         * 不覆盖输入法，而是调节AndroidWindow的layout
         */
        public static void setSoftInputAdjustResize(Activity activity) {
            // Combines resize with the visible state flag, so it also asks for the soft keyboard
            // to be shown.
            if (activity != null)
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        /**
         * 全屏显示
         */
        public static void fullScreen(Activity activity) {
            // Mask and value are the same flag, so only the full-screen bit is set and all other
            // window flags stay as they were.
            if (activity != null)
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * 保持屏幕常亮
         */
        public static void keepScreenOn(Activity activity) {
            if (activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        public static void setStatusBarColor(Activity activity, int color) {
            // Requires a non-null activity; the system-bar-background flag lets the window paint
            // the status bar colour.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        /**
         * 设置状态栏字体颜色
         */
        public static void lightStatusBar(Activity activity) {
            if (activity != null) {
                Window window = activity.getWindow();
                // setSystemUiVisibility replaces the whole visibility value, so any system UI
                // flags set earlier are cleared.
                activity.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //MIUI修改状态栏字体颜色
                Class clazz = window.getClass();
                // Vendor-specific attempts through reflection: where the class, field or method is
                // absent, the exception is swallowed and that step does nothing.
                try {
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    extraFlagField.invoke(window, 0, darkModeFlag);
                } catch (Exception ignored) {
                }
                //魅族修改状态栏字体颜色
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    // Clears the looked-up bit in the flags field, then setAttributes applies the
                    // changed parameters.
                    value &= ~bit;
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                } catch (Exception ignored) {
                }
            }
        }
    }

    protected DispatcherActivity activity;
    protected View view;
    /**
     * Shared by every presenter: start methods push, DispatcherActivity.onCreate peeks and
     * onDestroy removes, so an entry lasts while its launch is pending or its host is alive.
     */
    private static Stack<DispatcherPresenter> stack = new Stack<>();

    protected abstract View initView();

    //sub activity of this activity
    public void startDetail(Context context) {
        start(context, new Intent(context, DetailDispatcherActivity.class));
    }

    //start a new task
    public void startNewTask(Context context) {
        Intent intent = new Intent(context, DispatcherActivity.class);
        // From a non-activity context, the new activity also clears the existing task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // This presenter is pushed after clearing, so the new activity picks it up.
        stack.clear();
        stack.push(this);
        context.startActivity(intent);
        // Closes the activity hosting this presenter; does nothing if it has none yet.
        finish();
    }

    public void start(Context context) {
        start(context, new Intent(context, DispatcherActivity.class));
    }

    public void start(Context context, Intent intent) {
        // A context that is not an Activity has no task of its own, so the new-task flag is needed
        // to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Pushed before startActivity so that the host's onCreate, which runs later, finds this
        // presenter on top.
        stack.push(this);
        context.startActivity(intent);

    }

    public void startTransparent(Context context) {
        start(context, new Intent(context, TransparentDispatcherActivity.class));
    }

    public void startHorizontal(Context context) {
        start(context, new Intent(context, HorizontalDispatcherActivity.class));
    }

    /**
     * 支持感应器式横竖屏切换的Activity
     */
    public void startSensorLandscaper(Context context) {
        start(context, new Intent(context, SensorLandscaperActivity.class));
    }

    public void startHorizontalTran(Context context) {
        start(context, new Intent(context, HorizontalTransDispatcherActivity.class));
    }

    public void startHorizontalTranTop(Context context) {
        Intent intent = new Intent(context, HorizontalTransDispatcherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public void startSensorLandscaperTran(Context context) {
        start(context, new Intent(context, SensorLandscaperTransActivity.class));
    }

    public void startSingle(Context context) {
        Intent intent = new Intent(context, DetailDispatcherActivity.class);
        // setFlags replaces any earlier flags with clear-top, and single-top is then added. An
        // existing detail activity in the task is therefore brought forward, and the activities
        // above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public void finish() {
        if (this.activity != null) {
            activity.finish();
        }
    }

    /**
     * set the activity
     */
    void setActivity(DispatcherActivity activity) {
        this.activity = activity;
    }

    /**
     * eject the presenter
     */
    static void remove(DispatcherPresenter dispatcherPresenter) {
        // Removes the first entry equal to the argument; an absent presenter is ignored.
        if (stack.contains(dispatcherPresenter))
            stack.remove(dispatcherPresenter);
    }

    /**
     * take out the presenter
     */
    static DispatcherPresenter peek() {
        // Returns null on an empty stack instead of throwing EmptyStackException; currentPresenter
        // behaves the same way.
        if (stack.size() > 0) {
            return stack.peek();
        } else {
            return null;
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static List<DispatcherPresenter> getPresenters() {
        // A fixed-size snapshot: later stack changes do not show in it, and adding or removing
        // through it throws UnsupportedOperationException.
        return Arrays.asList(stack.toArray(new DispatcherPresenter[stack.size()]));
    }

    public static boolean isStartedPresenter(Class clazz) {
        List<DispatcherPresenter> presenters = getPresenters();
        for (DispatcherPresenter presenter : presenters) {
            // Exact class match, so a subclass of clazz does not count.
            if (presenter.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    public static DispatcherPresenter currentPresenter() {
        if (!stack.empty()) {
            return stack.peek();
        }
        return null;
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onViewCreated() {
    }

    protected void onVisiting() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onNewIntent(Intent intent) {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onAttachedToWindow() {
    }

    protected void onDetachedFromWindow() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * Return true to consume back; the default false lets the activity run its normal back
     * handling.
     */
    protected boolean onBackPressed() {
        return false;
    }

    protected void onConfigurationChanged(Configuration newConfig) {
    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    protected void onDestroy() {
    }

    /**
     * Consulted only after the activity's own touch handling returned false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onClick(android.view.View v) {
    }

    /**
     * Asked before the activity's own handling; true stops the event there.
     */
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return false;
    }

    public void onWindowFocusChanged(boolean focus) {

    }
}
