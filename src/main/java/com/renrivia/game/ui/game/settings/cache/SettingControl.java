/*
 * Keeps one shared instance of the streaming screen's settings. Persisted values go through
 * SettingCacheHelper, while runtime state such as frame rate, quality, sensitivities, scale flags
 * and panel flags lives in fields. Network and time updates either go straight to the registered
 * GameSettingApi or are parked in netInfoCacheBean, which registerSettingApi replays to the next
 * listener. Float-ball transparency flows from getCacheData through progress into the attached
 * view, or waits in mCacheProgress until attachFloatBall. Function-button names given to
 * handlerKey become key sequences on the attached KeyboardAdapter, and CHandler schedules the
 * release half; destroy drops the singleton so the next getInstance builds a fresh one.
 */
package com.renrivia.game.ui.game.settings.cache;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.game.settings.presenter.GameSettingApi;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.VibrateUtil;
import com.dorvavik.sdk.SwManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class SettingControl {
    private static final String TAG = "SettingControl";
    /**
     * Set by getInstance and cleared by destroy; after destroy the next getInstance constructs a
     * new object, which reloads the cache.
     */
    private static SettingControl instance;

    private ViewGroup mFloatBallView;
    private boolean isShowKeyboardKey = false;    //默认是收起
    private boolean isFoldOperateMenu = false;
    private boolean isShowMouseKey = false;    //默认不显示
    private boolean keyboardIsOpen = false;
    /**
     * Keeps the last non-empty layout name even after the open flag goes false.
     */
    private String openKeyboardName;

    /**
     * Last alpha percentage applied to the float ball; it is -1 until one is applied, and
     * saveProgressCache persists it only when positive.
     */
    private int mPreProgress = -1;
    private CHandler mHandler;
    /**
     * Message id for the delayed key release; CHandler.destroy removes the same id by its literal
     * value 10.
     */
    private int WHAT = 10;
    /**
     * Delay in milliseconds, as sendMessageDelayed takes it, before a pressed function button is
     * released automatically.
     */
    private final int DELAY_TIME = 100;
    private Integer currentFps;
    private Integer currentQuality;
    private SettingCacheHelper cacheHelper;
    private float mouseMoveScale;
    private float touchMoveScale;
    private boolean mMenuNotice = false;
    private boolean mIsEanbleDebug = false;
    /**
     * Alpha percentage waiting for a float ball view to be attached; -1 when nothing waits.
     */
    private int mCacheProgress = -1;
    private KeyboardAdapter mKeyboardAdapter;
    /**
     * Two separate scale flags; which one setEnableScale and isEnableScale touch depends on
     * whether WebStreamManager reports game mode at the moment of the call.
     */
    private boolean mEnableScale = true;
    private boolean mEnableGameScale = true;
    /**
     * Frame rates allowed for the current resolution; an empty list means no high frame rate
     * applies.
     */
    private List<Integer> enableHighFps = new ArrayList<>();
    /**
     * Filled by saveNetCache and read by registerSettingApi, getTestInfo and getCachePaytime;
     * volatile so a reference written on one thread is seen on others.
     */
    private volatile NetInfoCacheBean netInfoCacheBean;
    private GameSettingApi mGameSettingApi;

    /**
     * Loads the cache once, so both sensitivities start from stored values; a stored non-positive
     * value is corrected later by getScale or getTouchScale on read.
     */
    private SettingControl() {
        cacheHelper = new SettingCacheHelper();
        SettingCacheBean cache = cacheHelper.initCache();
        mouseMoveScale = cache.getMouseMoveSpeedScale();//初始赋值缓存的灵敏度
        touchMoveScale = cache.getTouchMoveSpeedScale();
    }

    /**
     * Creates the instance lazily under the class lock; the second null check stops two threads
     * that both passed the first check from building two instances.
     */
    public static SettingControl getInstance() {
        if (instance == null) {
            synchronized (SettingControl.class) {
                if (instance == null) {
                    instance = new SettingControl();
                }
            }
        }
        return instance;
    }

    public int getStreamInitFps(){
        return SwManager.getInstance().getInitVideoFps();
    }

    public Integer getCurrentFps() {
        return currentFps;
    }

    /**
     * 获取键盘默认是否显示
     */
    public boolean isShowKeyboardKey() {
        return isShowKeyboardKey;
    }

    /**
     * 设置默认显示状态
     */
    public void setShowKeyboardKey(boolean showKeyboardKey) {
        isShowKeyboardKey = showKeyboardKey;
    }

    /**
     * Records whether a key layout is open. A non-empty name also records which layout it is; an
     * empty name (the gamepad switch) changes only the open state.
     */
    public void setKeyboardIsOpen(String keyboardName, boolean isOpen) {
        if (!TextUtils.isEmpty(keyboardName)) {
            openKeyboardName = keyboardName;
        }
        keyboardIsOpen = isOpen;
    }

    /**
     * 默认菜单是否伸展
     */
    public boolean isFoldOperateMenu() {
        return isFoldOperateMenu;
    }

    public void setFoldOperateMenu(boolean foldOperateMenu) {
        isFoldOperateMenu = foldOperateMenu;
    }

    public void setCurrentFps(Integer currentFps) {
        Log.d("SettingControl", "setCurrentFps: " + currentFps);
        this.currentFps = currentFps;
    }

    public Integer getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(Integer currentQuality) {
        this.currentQuality = currentQuality;
    }

    /**
     * The *_ID strings below act as cache keys and the *_VALUE strings as values stored under
     * them, as init shows by caching DISPLAY_REAL_VALUE under DISPLAY_ID.
     */
    public static final int RESOLUTION_1080 = 1080;
    public static final int RESOLUTION_1920 = 1920;


    //分辨率
    public static final String RESOLUTION_ID = "8";

    public static final String RESOLUTION_3840_2160_VALUE = "2K";
    public static final String RESOLUTION_1920_1080_VALUE = "1K";
    public static final String RESOLUTION_1280_720_VALUE = "720P";

    public static final String RESOLUTION_LOCAL_VALUE = "跟随本机";

    public static final String RESOLUTION_720_VALUE = "720";
    public static final String RESOLUTION_1080_VALUE = "1080";

    //显示模式
    public static final String DISPLAY_ID = "11";
    public static final String DISPLAY_FILL_VALUE = "拉伸";
    public static final String DISPLAY_REAL_VALUE = "正常";
    //画质

    public static final String QUALITY_ID = "3";
    public static final String QUALITY_AUTO_VALUE = "自动";
    public static final String QUALITY_D_VALUE = "流畅";
    public static final String QUALITY_HD_VALUE = "高清";
    public static final String QUALITY_HHD_VALUE = "超清";
    public static final String QUALITY_HHHD_VALUE = "原画";

    //dpi
    public static final String DPI_ID = "17";

    public static final String DPI_100_VALUE = "100";
    public static final String DPI_125_VALUE = "125";
    public static final String DPI_150_VALUE = "150";

    //帧率
    public static final String FRAME_ID = "2";
    public static final String FRAME_30_VALUE = "30";
    public static final String FRAME_60_VALUE = "60";
    public static final String FRAME_90_VALUE = "90";
    public static final String FRAME_120_VALUE = "120";
    public static final String FRAME_144_VALUE = "144";
    public static final String FRAME_AUTO = "自动";

    public static final String GAME_MENU_MODE_FULLSCREEN_VALUE = "全屏模式";
    public static final String GAME_MENU_MODE_WINDOW_VALUE = "窗口模式";


    //支持启动后隐藏
    public static final String SHOCK_ID = "1"; //游戏手柄震动
    public static final String MOUSE_MOVE_SPEED_ID = "9"; //鼠标移动速度

    public static final String TOUCH_ID = "4";
    public static final String TOUCH_VALUE = "触屏";
    public static final String ORIGIN_TOUCH_VALUE = "原生触控";
    public static final String TOUCH_BOARD_VALUE = "滑鼠";

    //启动后隐藏的按钮
    public static final String ENABLE_DEBUG = "13";
    public static final String ENABLE_NET_STATUS = "14";   //网速状态显示
    public static final String ENABLE_MENU_NOTICE = "15";  //开启游戏加载开启是否显示转菜单提醒
    public static final String ENABLE_MENU_MODE = "16";//菜单模式
    public static final String ENABLE_VIRTUAL_MOUSE = "18";
    public static final String ENABLE_MOUSE_KEY = "19";

    public static final String ENABLE_VOICE = "20";
    public static final String ENABLE_MIRCOPHONE = "21";

    /**
     * 长振
     */
    public static final String ENABLE_HANDLE_SHOCK = "22";
    /**
     * 输入设备列表
     */
    public static final String ENABLE_INPUT_DEVICE_SHOW = "23";

    /**
     * 安全区域与解锁点问题
     */
    public static final String ADJUST_SAFE_AREA = "25";

    public static final String AUTO_ENTER_STREAM_ID = "5";//进入串流自动分辨率设置分辨率
    public static final String ENABLE_BALANCE_NOTICE = "24";//余额不足提示
    public static final String TOUCH_MOVE_SPEED_ID = "26";//触屏移动速度
    public static final String TOUCH_DISABLE_CLICK = "27";//触屏禁用点击
    public static final String AUTO_ADAPTER_PAGE_ID = "6";//进入页面自动适配

    public static final String STREAM_SCALE = "12";
    /**
     * Function-button names matched by handlerKey; every one except CLOUD_DISK has a case there.
     */
    public static final String CLOUD_DISK = "我的云盘";
    public static final String SWITCH_APP = "切换应用";
    public static final String TASK_MANAGER = "任务管理器";
    public static final String RETURN_HOME = "回到桌面";
    public static final String GAME_MENU = "游戏菜单";
    public static final String INPUT_METHOD = "切换输入法";



    public static final String SETTING_SP = "setting_sp";
    public static final String KEYBOARD_ALPHA_ID = "10";

    public List<Integer> getEnableHighFps() {
        return enableHighFps;
    }


    /**
     * A non-positive sensitivity, for example a stored 0, is replaced by 1 and written back, so
     * later reads return 1 directly.
     */
    public float getScale() {
        if (mouseMoveScale <= 0) {
            mouseMoveScale = 1;
        }
        return mouseMoveScale;
    }

    public float getTouchScale() {
        if (touchMoveScale <= 0) {
            touchMoveScale = 1;
        }
        return touchMoveScale;
    }

    /**
     * 当前分辨率合法的帧率列表
     */
    public void setEnableHighFps(List<Integer> enableHighFps) {
        this.enableHighFps = enableHighFps;
    }

    /**
     * Returns the smallest allowed rate, for example 60 for [90, 120, 60], or null when the list
     * is empty, so callers must handle a missing value.
     */
    public Integer getMinHighFps(){
        if (!enableHighFps.isEmpty()) {
            Optional<Integer> min = enableHighFps.stream().min(Integer::compareTo);
            return min.get();
        }
        return null;
    }

    /**
     * A missing cache or frame value counts as an empty string, which is neither "30" nor "60", so
     * with a non-empty list the result is true. Example: list [90, 120] with cached frame "90"
     * gives true, while cached "60" gives false. Each getCacheData call here also reruns progress
     * with the cached alpha.
     */
    public boolean isCheckedHighFps() {
        String farme = "";
        if (getCacheData() != null && getCacheData().getFarme() != null) {
            farme = getCacheData().getFarme();
        }
        return !enableHighFps.isEmpty() && !farme.equals(FRAME_30_VALUE) && !farme.equals(FRAME_60_VALUE);
    }


    /**
     * 启用禁止适配设置
     */
    public void setEnableScale(boolean enableScale) {
        if(isGameModel()){
            mEnableGameScale = enableScale;
            return;
        }
        mEnableScale = enableScale;
    }

    private boolean isGameModel(){
        return WebStreamManager.getInstance().isGameModel();
    }

    public boolean isEnableScale() {
        if(isGameModel()){
            return mEnableGameScale;
        }else {
            return mEnableScale;
        }
    }

    /**
     * 设置鼠标移动速度
     */
    public void setMouseMoveScale(float scale) {
        // Clamps to the range 0.5 to 5, except that non-positive input becomes the neutral 1: -2
        // gives 1, 0.3 gives 0.5, 7 gives 5, and 1.5 stays 1.5.
        if (scale <= 0) {
            scale = 1;
        } else if (scale < 0.5) {
            scale = 0.5f;
        } else if (scale > 5) {
            scale = 5;
        }
        mouseMoveScale = scale;
    }

    /**
     * Same clamping as setMouseMoveScale, applied to the touch sensitivity.
     */
    public void setTouchMouseMoveScale(float scale) {
        if (scale <= 0) {
            scale = 1;
        } else if (scale < 0.5) {
            scale = 0.5f;
        } else if (scale > 5) {
            scale = 5;
        }
        this.touchMoveScale = scale;
    }

    /**
     * Replays whatever arrived while no listener was registered: the delay only when above 0, the
     * others only when present. The cache stays filled afterwards, so a later listener receives
     * the same values again.
     */
    public void registerSettingApi(GameSettingApi settingApi){
        this.mGameSettingApi = settingApi;
        if(netInfoCacheBean == null){
            return;
        }
        //网络延迟
        if(netInfoCacheBean.getDelay() > 0){
            settingApi.updateNetDelay(netInfoCacheBean.getDelay());
        }
        //时间信息
        if(netInfoCacheBean.getStreamTimeBean() != null){
            settingApi.updateUserInfo(netInfoCacheBean.getStreamTimeBean());
        }
        //网络状态
        if(netInfoCacheBean.getTestInfo() != null){
            settingApi.updateNetInfo(netInfoCacheBean.getTestInfo());
        }

    }

    public TestInfo getTestInfo(){
        return netInfoCacheBean == null ? null : netInfoCacheBean.getTestInfo();
    }
    /**
     * Clears the listener only when it equals the registered one, so an older screen unregistering
     * late does not remove a newer screen's listener.
     */
    public void unRegisterSettingApi(GameSettingApi settingApi){
        if(this.mGameSettingApi != null
                && this.mGameSettingApi.equals(settingApi)) {
            this.mGameSettingApi = null;
        }else {
            LogUtils.LOGW(TAG, "unRegisterSettingApi not same doNothing : " + settingApi);
        }
    }


    /**
     * Either forwards or caches, never both; while a listener is registered the value is not kept
     * for later replay or for getTestInfo.
     */
    public void updateNetInfo(TestInfo info){
        if(mGameSettingApi != null){
            mGameSettingApi.updateNetInfo(info);
            return;
        }
        saveNetCache(info);
    }
    public void updateNetDelay(int delay){
        if(mGameSettingApi != null){
            mGameSettingApi.updateNetDelay(delay);
            return;
        }
        saveNetCache(delay);
    }

    public void streamExit(){
        if(mGameSettingApi != null){
            mGameSettingApi.streamAutoExit();
        }
    }

    public StreamTimeBean getCachePaytime() {
        if(netInfoCacheBean != null){
            return netInfoCacheBean.getStreamTimeBean();
        }
        return null;
    }
    /**
     * Unlike updateNetInfo and updateNetDelay, this always caches as well as forwarding, so
     * getCachePaytime returns the latest times even while a listener is registered.
     */
    public void updateUserTimes(StreamTimeBean times){
        if(mGameSettingApi != null){
            mGameSettingApi.updateUserInfo(times);
        }
        saveNetCache(times);
    }

    /**
     * 网络缓存信息
     */
    public void saveNetCache(Object object){
        if(netInfoCacheBean == null){
            netInfoCacheBean = new NetInfoCacheBean();
        }
        if(object instanceof TestInfo){
            netInfoCacheBean.setTestInfo((TestInfo) object);
        }else if(object instanceof StreamTimeBean){
            netInfoCacheBean.setStreamTimeBean((StreamTimeBean) object);
        }else if(object instanceof Integer){
            netInfoCacheBean.setDelay((Integer) object);
        }
    }

    /**
     * Vibrates only when the cached shock setting is on.
     */
    public static void shock() {
        if (SettingControl.getInstance().getCacheData().isShock()) {
            VibrateUtil.vibrate(50);
        }
    }

    public static void shock(View v) {
        if (SettingControl.getInstance().getCacheData().isShock()) {
            shock();
        }
    }

    public void cacheSetting(String key, String value) {
        cacheHelper.cacheString(key, value);
    }

    /**
     * For a new user, stores the normal display mode and persists it at once; a null user or an
     * existing user leaves the cache untouched.
     */
    public void init(UserBean user) {
        if (user != null && user.isNewUser()) {
            //新用户默认使用正常显示模式
            getInstance().cacheSetting(DISPLAY_ID, DISPLAY_REAL_VALUE);
            getInstance().saveCacheData();
        }
    }

    public void cacheSetting(String key, boolean value) {
        cacheHelper.cacheBoolean(key, value);
    }

    public void cacheSetting(String key, float value) {
        cacheHelper.cacheFloat(key, value);
    }

    /**
     * Each call pushes the cached alpha through progress with isIgoreShow true. The value then
     * either reaches the attached float ball or waits in mCacheProgress for attachFloatBall.
     */
    public SettingCacheBean getCacheData() {
        SettingCacheBean cacheBean = cacheHelper.getCacheData();
        if (cacheBean != null) {
            progress(cacheBean.getAlphaProgress(), true);
        }
        return cacheBean;
    }

    public void saveProgressCache() {
        // Only a positive alpha that progress has applied to a view is saved; the -1 left after
        // construction or destroy saves nothing.
        if (mPreProgress > 0) {
            cacheHelper.saveProgressCache(mPreProgress);
        }
    }

    public void saveCacheData() {
        // Hands the alpha to the helper before the full save runs.
        saveProgressCache();
        cacheHelper.saveCacheData();
    }


    public void useNetStatus(boolean isUse) {
        if (cacheHelper != null) {
            cacheHelper.cacheBoolean(ENABLE_NET_STATUS, isUse);
        }
    }

    public void useShock(boolean isUse) {
        if (cacheHelper != null) {
            cacheHelper.cacheBoolean(SHOCK_ID, isUse);
        }
    }

    /**
     * 开启游戏转菜单提示显示
     */
    public void setEnableMenuNotice(boolean enable) {
        mMenuNotice = enable;
        if (cacheHelper != null) {
            cacheHelper.cacheBoolean(ENABLE_MENU_NOTICE, enable);
        }
    }


    /**
     * 启动输出debug 信息
     */
    public void enableDebug(boolean enable) {
        mIsEanbleDebug = enable;
        // Sets level 5 when debug is on and 3 when it is off; the choice is also persisted under
        // ENABLE_DEBUG.
        if (mIsEanbleDebug) {
            LogUtils.setDebugLevel(5);
        } else {
            LogUtils.setDebugLevel(3);
        }
        if (cacheHelper != null) {
            cacheHelper.cacheBoolean(ENABLE_DEBUG, enable);
        }
    }


    /**
     * 悬浮球或者手柄设置透明度,会缓存
     */
    public void progress(int progress, boolean isIgoreShow) {
        // With a view attached and a positive value, any waiting value is dropped and the alpha
        // becomes progress/100, so 80 gives 0.8; an unchanged value skips setAlpha. Otherwise the
        // value waits only when isIgoreShow is true, and attachFloatBall later applies it only if
        // it is above 0.
        if (mFloatBallView != null && progress > 0) {//下次依然显示有效缓存
            mCacheProgress = -1;
            if (mPreProgress != progress) {
                mPreProgress = progress;
                mFloatBallView.setAlpha(mPreProgress / 100.0f);
            }
        } else if (isIgoreShow) {
            mCacheProgress = progress;
        }
    }


    public void attachFloatBall(ViewGroup container) {
        mFloatBallView = container;
        // Applies a waiting positive alpha, where 50 gives 0.5, but leaves mPreProgress unchanged,
        // so saveProgressCache does not persist it until progress applies a value.
        if (mCacheProgress > 0) {
            mFloatBallView.setAlpha(mCacheProgress / 100.0f);
        }
    }

    public void attachKeyBoardFragment(KeyboardAdapter keyboardIn) {
        // handlerKey does nothing before an adapter is attached or after destroy.
        this.mKeyboardAdapter = keyboardIn;
    }

    /**
     * 处理功能键的点击事件
     */
    public void handlerKey(String name, Boolean isKeyDown) {
        if (mKeyboardAdapter == null || TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            // A press sends two key downs and schedules the release DELAY_TIME later. The release
            // taps a third key, then lets go of the held keys in reverse order of pressing; the
            // other combination cases follow the same pattern with one held key.
            case TASK_MANAGER:
                //按下操作
                if (isKeyDown) {
                    //发送ctrl+alt，抬起时再发送del
                    mKeyboardAdapter.sendKey(113, 1);
                    mKeyboardAdapter.sendKey(57, 1);
                    sendHandler(name);
                    printLog(SwLog.Site.FunctionButton.task_manager);
                    //抬起的情况
                } else {
                    // Runs on a real key up or on the delayed message, since CHandler calls
                    // handlerKey with isKeyDown false.
                    mKeyboardAdapter.sendKey(112, 1);
                    mKeyboardAdapter.sendKey(112, 0);
                    mKeyboardAdapter.sendKey(57, 0);
                    mKeyboardAdapter.sendKey(113, 0);

                }
                break;

            // Runs on both press and release, since isKeyDown is not checked in this case.
            case GAME_MENU://切换为游戏菜单
                StreamNotifyManager.startMenu();
                printLog(SwLog.Site.FunctionButton.game_menu);
                break;
            case SWITCH_APP:
                if (isKeyDown) {
                    //发送win，抬起时再发送tab
                    mKeyboardAdapter.sendKey(171, 1);
                    sendHandler(name);
                    printLog(SwLog.Site.FunctionButton.switch_app);
                    //抬起的情况
                } else {
                    mKeyboardAdapter.sendKey(61, 1);
                    mKeyboardAdapter.sendKey(61, 0);
                    mKeyboardAdapter.sendKey(171, 0);

                }
                break;
            case INPUT_METHOD:
                //按下操作
                if (isKeyDown) {
                    //发送ctrl，抬起时再发送shift
                    mKeyboardAdapter.sendKey(113, 1);
                    sendHandler(name);
                    printLog(SwLog.Site.FunctionButton.input_method);
                    //抬起的情况
                } else {
                    mKeyboardAdapter.sendKey(59, 1);
                    mKeyboardAdapter.sendKey(59, 0);
                    mKeyboardAdapter.sendKey(113, 0);

                }
                break;
            case RETURN_HOME:
                //按下操作
                if (isKeyDown) {
                    //发送win，抬起时再发送d
                    mKeyboardAdapter.sendKey(171, 1);
                    sendHandler(name);
                    printLog(SwLog.Site.FunctionButton.return_home);
                    //抬起的情况
                } else {
                    mKeyboardAdapter.sendKey(32, 1);
                    mKeyboardAdapter.sendKey(32, 0);
                    mKeyboardAdapter.sendKey(171, 0);

                }
                break;
        }
    }

    /**
     * A logging failure is caught and printed, so a SwLog error cannot interrupt key handling.
     */
    private void printLog(String key) {
        try {
            SwLog.push(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendHandler(String name) {
        sendHandler(name, DELAY_TIME);
    }

    /**
     * Creates the handler lazily; the no-argument Handler constructor binds it to the calling
     * thread's Looper, so this must run on a thread that has one. Removing earlier messages first
     * keeps a single pending release: pressing a second button within the delay cancels the first
     * button's scheduled release.
     */
    private void sendHandler(String name, int delayTime) {
        if (mHandler == null) {
            mHandler = new CHandler();
            mHandler.setTarget(this);
        }
        mHandler.removeMessages(WHAT);
        Message message = Message.obtain();
        message.obj = name;
        message.what = WHAT;
        mHandler.sendMessageDelayed(message, delayTime);
    }

    /**
     * Detaches the view and adapter, clears the singleton, and releases the helper and handler, so
     * no delayed release fires afterwards.
     */
    public void destroy() {
        mKeyboardAdapter = null;
        instance = null;
        mFloatBallView = null;
        mPreProgress = -1;
        if (cacheHelper != null) {
            cacheHelper.onDestroy();
            cacheHelper = null;
        }
        if (mHandler != null) {
            mHandler.destroy();
            mHandler = null;
        }
    }

    public enum TouchType {
        MOUSE,
        TOUCH,
        ORIGIN_TOUCH,
    }

    /**
     * Holds the control weakly so a pending message does not keep it reachable. A message is
     * dropped when its target is gone or its payload is not a String.
     */
    private static class CHandler extends Handler {
        WeakReference<SettingControl> target;

        public void setTarget(SettingControl control) {
            target = new WeakReference<>(control);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (target != null && target.get() != null && msg.obj instanceof String) {
                String name = (String) msg.obj;
                // Replays the button as a release, completing the sequence begun on press.
                target.get().handlerKey(name, false);
            }
        }

        /**
         * Removes pending release messages before dropping the reference.
         */
        public void destroy() {
            if (target != null) {
                removeMessages(10);
                target.clear();
                target = null;
            }
        }
    }

}
