/*
 * Holds the stream and game settings as one object that SettingCacheHelper turns to and from JSON.
 * Most toggles are ints where 1 means on and 2 means off, and their boolean readers test == 1, so
 * any other value, such as the 0 that autoEnter starts with, reads as off. Many settings keep a
 * base copy and a Game copy. The three cache overloads route a numeric string key to a field, and
 * WebStreamManager's current mode decides which copy a cache call writes and which copy the
 * mode-aware getters read. copySettingToGame seeds the Game copies from the base copies.
 */
package com.renrivia.game.ui.game.settings.cache;

import com.renrivia.game.ui.webview.kt.WebStreamManager;

/**
 * Gson builds instances through the implicit no-argument constructor, so a setting missing from
 * stored JSON keeps the initial value given below rather than zero.
 */
public class SettingCacheBean {

    //分辨率
    private String resolution;

    //震动开关 1：开启  2：关闭
    private int isShock = 1;
    /**
     * Game-mode twin of isShock with the same 1/2 coding; it is written by cache("1", enable) and
     * read by isShock() only while game mode is active.
     */
    private int isShockGame = 1;

    //网络延迟和码率
    private int isEnableNetStatus = 1;
    /**
     * Game-mode twin of isEnableNetStatus, routed by key "14"; getEnableNetStatus() returns only
     * the base value whatever the mode.
     */
    private int isEnableNetStatusGame = 1;

    //自动进入 1 开启 2关闭
    private int autoEnter;
    //页面自适应 1 开启 2 关闭
    private int autoAdapterPage;

    //debug 1开启 2关闭
    private int isDebug = 1;

    //切换游戏菜单提示
    private int isMenuNotice = 2;

    /**
     * Equals the on code 1 used by the toggle fields; because it is static, Gson leaves it out of
     * the stored JSON.
     */
    public static final int CACHE_ABLE = 1;

    //菜单模式
    private String menuMode;

    /**
     * Free-form string stored through key "4" outside game mode; getTouchMode() returns this or
     * touchModeGame depending on the current mode.
     */
    private String touchMode;
    /**
     * Set through key "4" while in game mode, or by copySettingToGame from touchMode.
     */
    private String touchModeGame;


    /**
     * Stored as received under key "17"; no format is checked.
     */
    private String dpi;

    //显示悬浮鼠标 1开启 2关闭
    private int showVirtualMouse = 1;
    //是否在游戏界面显示鼠标
    private int showVirtualMouseGame = 1;
    //是否在游戏真实界面显示鼠标
    private int showVirtualMouseRealGame = 2;

    //显示键鼠按键 1开启 2关闭
    private int showMouseKey = 1;
    /**
     * Game twin of showMouseKey, switched by key "19".
     */
    private int showMouseKeyGame = 1;

    //是否开启语音
    private int enableVoice = 1;
    /**
     * Game twin of enableVoice, switched by key "20".
     */
    private int enableVoiceGame = 1;

    //是否开启麦克风权限
    private int enableMicrophone = 2;
    /**
     * Game twin of enableMicrophone; both start at 2, so the microphone reads off until key "21"
     * turns it on.
     */
    private int enableMicrophoneGame = 2;

    //是否开启手柄震动
    private int enableHandleShock = 1;
    /**
     * Game twin of enableHandleShock, switched by key "22".
     */
    private int enableHandleShockGame = 1;

    //是否显示输入设备
    private int enableInputDeviceShow = 2;
    /**
     * Game twin of enableInputDeviceShow; both start off (2) and are switched by key "23".
     */
    private int enableInputDeviceShowGame = 2;

    //是否显示余额提示
    private int enableBalanceNotice = 1;

    //是否开启画面缩放
    private int streamScale = 1;
    /**
     * Game twin of streamScale, switched by key "12" and read by enableStreamScale().
     */
    private int streamScaleGame = 1;

    //透明度
    private int alphaProgress;

    //码率
    private String quality;

    //帧率
    private String farme;

    //显示模式
    private String display;

    //打开安全区域模式
    private int adjustSafeArea = 1;

    //是否禁用点击
    private int disableTouchClick = 2;

    //鼠标移动速度
    private float mouseMoveSpeedScale = 1.0f;
    /**
     * Game twin of mouseMoveSpeedScale, written through float key "9"; it starts at 1.0f and no
     * range is enforced.
     */
    private float mouseMoveSpeedScaleGame = 1.0f;

    //触控移动速度
    private float touchMoveSpeedScale = 1.0f;
    /**
     * Game twin of touchMoveSpeedScale, written through float key "26".
     */
    private float touchMoveSpeedScaleGame = 1.0f;

    //键盘透明度
    private float keyboardAlpha = 1.0f;
    /**
     * Game twin of keyboardAlpha, written through float key "10"; values are stored as passed,
     * with no clamping.
     */
    private float keyboardAlphaGame = 1.0f;

    /**
     * Stores string settings. Key "4" picks the touch-mode copy by the current mode, keys 16, 17,
     * 8, 11, 2 and 3 each write a single field, and any other key is ignored without error.
     * content is stored as is, null included.
     */
    public void cache(String key, String content) {
        switch (key) {
            case "4":
                if (isGameModel()) {
                    touchModeGame = content;
                } else {
                    touchMode = content;
                }
                break;
            case "16":
                menuMode = content;
                break;
            case "17":
                dpi = content;
                break;
            case "8":
                resolution = content;
                break;
            case "11":
                display = content;
                break;
            case "2":
                farme = content;
                break;
            case "3":
                quality = content;
                break;
        }
    }

    /**
     * Maps a boolean to the 1/2 code for each key. Keys 1, 12, 14 and 19 through 23 write the Game
     * copy in game mode and the base copy otherwise, and key 18 has three targets. The other keys
     * write one shared field. Example: in game mode cache("14", false) sets isEnableNetStatusGame
     * to 2, so isEnableNetStatus() then returns false while getEnableNetStatus() still returns the
     * base value. Unknown keys change nothing.
     */
    public void cache(String key, boolean enable) {
        switch (key) {
            case "1":
                if (isGameModel()) {
                    isShockGame = enable ? 1 : 2;
                } else {
                    isShock = enable ? 1 : 2;
                }
                break;
            case "6":
                autoAdapterPage = enable ? 1 : 2;
                break;
            case "13":
                isDebug = enable ? 1 : 2;
                break;
            case "14":
                if (isGameModel()) {
                    isEnableNetStatusGame = enable ? 1 : 2;
                } else {
                    isEnableNetStatus = enable ? 1 : 2;
                }
                break;
            case "15":
                isMenuNotice = enable ? 1 : 2;
                break;
            case "5":
                autoEnter = enable ? 1 : 2;
                break;
            case "12":
                if (isGameModel()) {
                    streamScaleGame = enable ? 1 : 2;
                } else {
                    streamScale = enable ? 1 : 2;
                }
                break;
            case "18":
                // Inside game mode the real-game flag splits the target again, so three separate
                // mouse visibility values exist; getShowVirtualMouse() follows the same branching.
                if (isGameModel()) {
                    if (isRealGameModel()) {
                        showVirtualMouseRealGame = enable ? 1 : 2;
                    } else {
                        showVirtualMouseGame = enable ? 1 : 2;
                    }
                } else {
                    showVirtualMouse = enable ? 1 : 2;
                }
                break;
            case "19":
                if (isGameModel()) {
                    showMouseKeyGame = enable ? 1 : 2;
                } else {
                    showMouseKey = enable ? 1 : 2;
                }
                break;
            case "20":
                if (isGameModel()) {
                    enableVoiceGame = enable ? 1 : 2;
                } else {
                    enableVoice = enable ? 1 : 2;
                }
                break;
            case "21":
                if (isGameModel()) {
                    enableMicrophoneGame = enable ? 1 : 2;
                } else {
                    enableMicrophone = enable ? 1 : 2;
                }
                break;
            case "22":
                if (isGameModel()) {
                    enableHandleShockGame = enable ? 1 : 2;
                } else {
                    enableHandleShock = enable ? 1 : 2;
                }
                break;
            case "23":
                if (isGameModel()) {
                    enableInputDeviceShowGame = enable ? 1 : 2;
                } else {
                    enableInputDeviceShow = enable ? 1 : 2;
                }
                break;
            case "24":
                enableBalanceNotice = enable ? 1 : 2;
                break;
            case "25":
                adjustSafeArea = enable ? 1 : 2;
                break;
            case "27":
                disableTouchClick = enable ? 1 : 2;
                break;
        }
    }

    /**
     * Float settings keyed 9, 26 and 10, each split between base and Game copies by the current
     * mode. None of these keys appears in the other two overloads, so the argument type and the
     * key together select one field.
     */
    public void cache(String key, float move) {
        switch (key) {
            case "9":
                if (isGameModel()) {
                    mouseMoveSpeedScaleGame = move;
                } else {
                    mouseMoveSpeedScale = move;
                }
                break;
            case "26":
                if (isGameModel()) {
                    touchMoveSpeedScaleGame = move;
                } else {
                    touchMoveSpeedScale = move;
                }
                break;
            case "10":
                if (isGameModel()) {
                    keyboardAlphaGame = move;
                } else {
                    keyboardAlpha = move;
                }
                break;
        }
    }

    /**
     * Alpha progress has no Game copy and is kept as given, with no range check.
     */
    public void cacheProgress(int progress) {
        this.alphaProgress = progress;
    }

    /**
     * Reads the copy for the current mode; any value other than 1 counts as disabled.
     */
    public boolean enableStreamScale() {
        if (isGameModel()) {
            return streamScaleGame == 1;
        } else {
            return streamScale == 1;
        }
    }

    /**
     * The read depends on the mode, but setKeyboardAlpha below writes only the base copy, so in
     * game mode a value set there is not returned here; cache("10", value) or setKeyboardAlphaGame
     * reaches the game copy.
     */
    public float getKeyboardAlpha() {
        return isGameModel() ? keyboardAlphaGame : keyboardAlpha;
    }

    public void setKeyboardAlpha(float keyboardAlpha) {
        this.keyboardAlpha = keyboardAlpha;
    }


    /**
     * Returns the Game copy in game mode; the setter below changes only the base copy.
     */
    public float getMouseMoveSpeedScale() {
        return isGameModel() ? mouseMoveSpeedScaleGame : mouseMoveSpeedScale;
    }

    public void setMouseMoveSpeedScale(float mouseMoveSpeedScale) {
        this.mouseMoveSpeedScale = mouseMoveSpeedScale;
    }

    /**
     * Returns the Game copy in game mode; the setter below changes only the base copy.
     */
    public float getTouchMoveSpeedScale() {
        return isGameModel() ? touchMoveSpeedScaleGame : touchMoveSpeedScale;
    }

    public void setTouchMoveSpeedScale(float touchMoveSpeedScale) {
        this.touchMoveSpeedScale = touchMoveSpeedScale;
    }

    /**
     * Each of these boolean readers picks the Game or base field by the current mode and returns
     * true only for the code 1.
     */
    public boolean getEnableInputDeviceShow() {
        if (isGameModel()) {
            return enableInputDeviceShowGame == 1;
        } else {
            return enableInputDeviceShow == 1;
        }
    }

    public boolean getEnableMicrophone() {
        if (isGameModel()) {
            return enableMicrophoneGame == 1;
        } else {
            return enableMicrophone == 1;
        }
    }

    public boolean getEnableHandleShock() {
        if (isGameModel()) {
            return enableHandleShockGame == 1;
        } else {
            return enableHandleShock == 1;
        }
    }


    public boolean getEnableVoice() {
        if (isGameModel()) {
            return enableVoiceGame == 1;
        } else {
            return enableVoice == 1;
        }
    }

    public boolean getShowMouseKey() {
        if (isGameModel()) {
            return showMouseKeyGame == 1;
        } else {
            return showMouseKey == 1;
        }
    }

    /**
     * Takes the raw int code and writes only the base field, whatever the mode.
     */
    public void setShowMouseKey(int showMouseKey) {
        this.showMouseKey = showMouseKey;
    }

    /**
     * Checks the real-game flag only inside game mode, mirroring key "18" in cache(String,
     * boolean).
     */
    public boolean getShowVirtualMouse() {
        if (isGameModel()) {
            if (isRealGameModel()) {
                return showVirtualMouseRealGame == 1;
            } else {
                return showVirtualMouseGame == 1;
            }
        } else {
            return showVirtualMouse == 1;
        }
    }

    /**
     * Writes the raw code to the base copy only.
     */
    public void setShowVirtualMouse(int showVirtualMouse) {
        this.showVirtualMouse = showVirtualMouse;
    }

    /**
     * autoEnter starts at 0, which is neither the on nor the off code, but it reads as off here.
     */
    public boolean isAutoEnter() {
        return autoEnter == 1;
    }

    public int getAutoEnter() {
        return autoEnter;
    }

    public void setAutoEnter(int autoEnter) {
        this.autoEnter = autoEnter;
    }

    /**
     * autoAdapterPage also starts at 0 and so reads as off until key "6" sets it.
     */
    public boolean isAutoAdapterPage() {
        return autoAdapterPage == 1;
    }

    public int getAutoAdapterPage() {
        return autoAdapterPage;
    }

    public void setAutoAdapterPage(int autoAdapterPage) {
        this.autoAdapterPage = autoAdapterPage;
    }

    /**
     * Depends on the mode, unlike getShock(), which always returns the base code.
     */
    public boolean isShock() {
        if (isGameModel()) {
            return isShockGame == 1;
        }
        return isShock == 1;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public int getShock() {
        return isShock;
    }

    /**
     * isMenuNotice starts at 2, so this is false until key "15" enables it.
     */
    public boolean getIsMenuNotice() {
        return isMenuNotice == 1;
    }

    public boolean getEnableBalanceNotice() {
        return enableBalanceNotice == 1;
    }

    public void setIsMenuNotice(int isMenuNotice) {
        this.isMenuNotice = isMenuNotice;
    }

    public void setShock(int isShock) {
        this.isShock = isShock;
    }

    /**
     * Game mode reads isEnableNetStatusGame; the int getter and setter below touch only the base
     * field.
     */
    public boolean isEnableNetStatus() {
        if (isGameModel()) {
            return isEnableNetStatusGame == 1;
        }
        return isEnableNetStatus == 1;
    }

    public int getEnableNetStatus() {
        return isEnableNetStatus;
    }

    public void setEnableNetStatus(int enableNetStatus) {
        isEnableNetStatus = enableNetStatus;
    }

    public String getMenuMode() {
        return menuMode;
    }

    public void setMenuMode(String menuMode) {
        this.menuMode = menuMode;
    }

    public int getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * isDebug starts at 1, so debug reads on for a new bean.
     */
    public boolean isDebug() {
        return isDebug == 1;
    }

    public int getAlphaProgress() {
        return alphaProgress;
    }

    public void setAlphaProgress(int alphaProgress) {
        this.alphaProgress = alphaProgress;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFarme() {
        return farme;
    }

    public void setFarme(String farme) {
        this.farme = farme;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public boolean isAdjustSafeArea() {
        return adjustSafeArea == 1;
    }

    public void setAdjustSafeArea(int adjustSafeArea) {
        this.adjustSafeArea = adjustSafeArea;
    }

    /**
     * disableTouchClick starts at 2, so touch clicks are not disabled by default; key "27"
     * switches it.
     */
    public boolean isDisableTouchClick() {
        return disableTouchClick == 1;
    }

    /**
     * Can return null in either mode, because neither touch-mode field has an initial value.
     */
    public String getTouchMode() {
        return isGameModel() ? touchModeGame : touchMode;
    }

    public void setTouchMode(String touchMode) {
        this.touchMode = touchMode;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * The mode is asked for on every call rather than stored, so a mode change between a write and
     * a later read makes them use different copies.
     */
    private boolean isGameModel() {
        return WebStreamManager.getInstance().isGameModel();
    }

    /**
     * Consulted only after isGameModel() has returned true.
     */
    private boolean isRealGameModel() {
        return WebStreamManager.getInstance().isRealGameModel();
    }

    /**
     * These raw accessors read and write the Game fields directly, whatever the current mode.
     */
    public int getIsShockGame() {
        return isShockGame;
    }

    public void setIsShockGame(int isShockGame) {
        this.isShockGame = isShockGame;
    }

    public int getIsEnableNetStatusGame() {
        return isEnableNetStatusGame;
    }

    public void setIsEnableNetStatusGame(int isEnableNetStatusGame) {
        this.isEnableNetStatusGame = isEnableNetStatusGame;
    }

    public int getShowVirtualMouseGame() {
        return showVirtualMouseGame;
    }

    public void setShowVirtualMouseGame(int showVirtualMouseGame) {
        this.showVirtualMouseGame = showVirtualMouseGame;
    }

    public int getShowMouseKeyGame() {
        return showMouseKeyGame;
    }

    public void setShowMouseKeyGame(int showMouseKeyGame) {
        this.showMouseKeyGame = showMouseKeyGame;
    }

    public int getEnableVoiceGame() {
        return enableVoiceGame;
    }

    public void setEnableVoiceGame(int enableVoiceGame) {
        this.enableVoiceGame = enableVoiceGame;
    }

    public int getEnableMicrophoneGame() {
        return enableMicrophoneGame;
    }

    public void setEnableMicrophoneGame(int enableMicrophoneGame) {
        this.enableMicrophoneGame = enableMicrophoneGame;
    }

    public int getEnableHandleShockGame() {
        return enableHandleShockGame;
    }

    public void setEnableHandleShockGame(int enableHandleShockGame) {
        this.enableHandleShockGame = enableHandleShockGame;
    }

    public int getEnableInputDeviceShowGame() {
        return enableInputDeviceShowGame;
    }

    public void setEnableInputDeviceShowGame(int enableInputDeviceShowGame) {
        this.enableInputDeviceShowGame = enableInputDeviceShowGame;
    }

    public int getStreamScaleGame() {
        return streamScaleGame;
    }

    public void setStreamScaleGame(int streamScaleGame) {
        this.streamScaleGame = streamScaleGame;
    }

    public String getTouchModeGame() {
        return touchModeGame;
    }

    public void setTouchModeGame(String touchModeGame) {
        this.touchModeGame = touchModeGame;
    }

    public float getMouseMoveSpeedScaleGame() {
        return mouseMoveSpeedScaleGame;
    }

    public void setMouseMoveSpeedScaleGame(float mouseMoveSpeedScaleGame) {
        this.mouseMoveSpeedScaleGame = mouseMoveSpeedScaleGame;
    }

    public float getTouchMoveSpeedScaleGame() {
        return touchMoveSpeedScaleGame;
    }

    public void setTouchMoveSpeedScaleGame(float touchMoveSpeedScaleGame) {
        this.touchMoveSpeedScaleGame = touchMoveSpeedScaleGame;
    }

    public float getKeyboardAlphaGame() {
        return keyboardAlphaGame;
    }

    public void setKeyboardAlphaGame(float keyboardAlphaGame) {
        this.keyboardAlphaGame = keyboardAlphaGame;
    }

    /**
     * Overwrites each Game copy listed here with its base value and returns this same instance
     * rather than a new one. showVirtualMouseRealGame is not part of the copy. Example: with
     * isShock = 2 and isShockGame = 1, both are 2 afterwards.
     */
    public SettingCacheBean copySettingToGame() {
        isShockGame = isShock;
        isEnableNetStatusGame = isEnableNetStatus;
        showVirtualMouseGame = showVirtualMouse;
        showMouseKeyGame = showMouseKey;
        enableVoiceGame = enableVoice;
        enableMicrophoneGame = enableMicrophone;
        enableHandleShockGame = enableHandleShock;
        enableInputDeviceShowGame = enableInputDeviceShow;
        streamScaleGame = streamScale;
        touchModeGame = touchMode;
        mouseMoveSpeedScaleGame = mouseMoveSpeedScale;
        touchMoveSpeedScaleGame = touchMoveSpeedScale;
        keyboardAlphaGame = keyboardAlpha;
        return this;
    }
}
