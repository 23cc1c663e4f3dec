/*
 * Generic host activity whose screen comes from a presenter. A presenter pushes itself on
 * DispatcherPresenter's static stack and starts this activity. onCreate then takes the top of that
 * stack and links it with the view it builds. After that the activity forwards lifecycle, input
 * and result callbacks to the presenter. A second static stack records the live instances of this
 * class for counting. A presenter leaves its stack only when its hosting activity is destroyed.
 */
package org.zalrilor.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Stack;

public class DispatcherActivity extends AppCompatActivity {

    protected DispatcherPresenter presenter;
    /**
     * Shared by every subclass; pushed in onCreate and removed in onDestroy, so its size is the
     * number of created, not yet destroyed instances.
     */
    protected static Stack<DispatcherActivity> stack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stack.push(this);
        // peek does not pop: the presenter stays on the stack until this activity's onDestroy
        // removes it.
        presenter = DispatcherPresenter.peek();
        if (presenter != null) {
            presenter.setActivity(this);
            // The presenter's onCreate hook runs before super.onCreate, while the view below is
            // built and attached only after it.
            presenter.onCreate(savedInstanceState);
        }

        Log.d(DispatcherActivity.class.getSimpleName(), "oncreate : " + (presenter != null ? presenter.getClass().getSimpleName() : null));

        super.onCreate(savedInstanceState);

        if (presenter != null) {
            // Wiring order: initView builds the view, then both sides get references to each
            // other. onCreateView then builds the view against this activity, and only after that
            // do onViewCreated and onVisiting fire.
            DispatcherView view = presenter.initView();
            view.setActivity(this);
            view.setPresenter(presenter);
            presenter.setView(view);
            view.onCreateView(this);
            presenter.onViewCreated();
            presenter.onVisiting();
        }else{
            Log.d(DispatcherActivity.class.getSimpleName(), "presenter is null finish");
            // With no presenter to show, for example when the activity is created without a
            // preceding start call and the stack is empty, the activity closes itself at once.
            finish();
        }

        for (int i = 0; i < DispatcherPresenter.getPresenters().size(); i++) {
            Log.d(DispatcherActivity.class.getSimpleName(), "Presenter " + i + " name : " + DispatcherPresenter.getPresenters().get(i).getClass().getName());
        }
    }

    //重写Activity的attachBaseContext
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(overrideFontScale(newBase));
    }

    /**
     * Pins the font scale to 1 so the system font size setting does not resize text. A fontScale
     * of 1.3 yields a copied Configuration with 1.0 and a context built from it. A value of
     * exactly 1 returns the context unchanged.
     */
    private Context overrideFontScale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        float fontScale = config.fontScale;//获取默认字体大小的缩放比例
        if (fontScale == 1)//默认值
            return context;

        //调用下面的方法还原默认字体大小
        Configuration configuration = new Configuration(config);
        configuration.fontScale = 1;
        return context.createConfigurationContext(configuration);//创建新的context

    }

    @Override
    public void onBackPressed() {
        // A presenter returning true consumes the press, and the default back handling is skipped.
        if (presenter != null) {
            boolean b = presenter.onBackPressed();
            if (!b) super.onBackPressed();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) presenter.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) presenter.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) presenter.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        Log.d(DispatcherActivity.class.getSimpleName(), "onDestroy : " + (presenter != null ? presenter.getClass().getSimpleName() : null));
        // Removed from the instance stack before the presenter's onDestroy hook runs and before
        // the presenter leaves its own stack.
        stack.remove(this);
        if (presenter != null) {
            presenter.onDestroy();
            DispatcherPresenter.remove(presenter);
        }
        super.onDestroy();

        for (int i = 0; i < DispatcherPresenter.getPresenters().size(); i++) {
            Log.d(DispatcherActivity.class.getSimpleName(), "Presenter " + i + " name : " + DispatcherPresenter.getPresenters().get(i).getClass().getName());
        }
    }

    @Override
    protected void onResume() {
        Log.d(DispatcherActivity.class.getSimpleName(), "onResume : " + (presenter != null ? presenter.getClass().getSimpleName() : null));
        // For resume, pause, start and stop, the presenter hook runs before the matching super
        // call.
        if (presenter != null) presenter.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter != null) presenter.onPause();
        Log.d(DispatcherActivity.class.getSimpleName(), "onPause : " + (presenter != null ? presenter.getClass().getSimpleName() : null));
        super.onPause();
    }

    @Override
    protected void onStart() {
        if (presenter != null) presenter.onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (presenter != null) presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null) presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (presenter != null) presenter.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (presenter != null) presenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (presenter != null) {
            // Short-circuit: the presenter sees the event only when the activity's own handling
            // returned false.
            return super.onTouchEvent(event) || presenter.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (presenter != null) {
            return super.dispatchTouchEvent(ev) || presenter.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Here the presenter is asked first, and a true result skips the activity's default
        // handling; the two dispatch methods below use the same order.
        return (presenter != null && presenter.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (presenter != null && presenter.dispatchKeyEvent(event)) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return (presenter != null && presenter.dispatchGenericMotionEvent(ev)) || super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        if (presenter != null) presenter.onWindowFocusChanged(focus);
        super.onWindowFocusChanged(focus);
    }

    /**
     * Number of live DispatcherActivity instances.
     */
    public static int getActivityCount() {
        return stack.size();
    }

    /**
     * 退出App
     */
    public static void exit(){
        // Finishes the top activity and every activity below it in the same task that shares its
        // affinity.
        ActivityUtils.getTopActivity().finishAffinity();
    }
}
