/*
 * Runs the settings screen. It builds the rows from parallel title and icon arrays, opens
 * single-choice dialogs, and writes each chosen value into the SettingControl cache under a key
 * picked by title. It re-applies the cache to every row through SettingItemDataHelper on later
 * resumes and after the server returns the remaining-time reminder setting. The lifecycle order
 * matters: onCreate checks the floating-window permission and requests the user setting, onResume
 * refreshes rows only after the first resume, onPause saves the cache, and onDestroy tears down
 * SettingControl. It also handles logout confirmation and permission requests.
 */
package com.renrivia.game.ui.me.setting.presenter;

import android.os.Bundle;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserConfigSettingBean;
import com.renrivia.game.bean.home.SettingBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetUserSettingApi;
import com.renrivia.game.net.api.UpdateUserSettingApi;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.WaitingDialogManager;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.material.dialog.DialogSelectedCallback;
import com.renrivia.game.ui.me.setting.dialog.SingleStringSelectedDialog;
import com.renrivia.game.ui.me.setting.view.SettingView;
import com.renrivia.game.ui.view.floatball.permission.FloatPermissionManager;
import com.renrivia.game.ui.view.floatball.permission.PermissionDialogClickCallback;
import com.renrivia.game.upush.PushAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.SPUtil;

/**
 * @Description ： 设置界面
 */
public class SettingPresenter extends BasePresenter<SettingView> implements DialogSelectedCallback<String> {

    /**
     * The titles are both the row labels and the keys that SettingItemDataHelper and cacheData
     * switch on, so editing a string changes the matching in both places.
     */
    public static final String FLOAT_PERMISSION = "悬浮球权限";
    public static final String MY_VIRTUAL_KEY = "我的虚拟按键";
    public static final String NOTIFY_THE_AUTHORITY = "通知权限";
    public static final String MOUSE_MODE_SELECTED = "鼠标模式";
    public static final String SCREEN_RESOLUTION = "屏幕分辨率";
    public static final String QUALITY_SELECTED = "清晰度";
    public static final String FRAME_SELECTED = "帧数";
    public static final String ADJUST_SAFE_AREA = "自适应防遮挡";
    public static final String AUTO_PAGE_ADAPTER = "画面自适应屏幕";
    public static final String VIBRATE = "虚拟按键振动";
    public static final String GAME_MENU = "游戏菜单模式";
    public static final String GAME_NOTICE = "游戏菜单提醒";
    public static final String GAME_REMAIN_TIME_TIP = "可用时长不足提醒";
    public static final String DEBUG_LOG_SWITCH = "日志开关";
    public static final String FEEDBACK = "反馈";
    public static final String ABOUT = "关于我们";
    public static final String LOGOUT = "退出登录";
    public static final String COPY_DEVICE_TOKEN = "复制deviceToken";


    private FloatPermissionManager mPermissionManager;

    /**
     * Stays false until the first onResume ends. That first resume therefore skips
     * refreshAllCache, and the onCreate call to checkFloatPermission skips updating the view.
     */
    private boolean isNotFirstResume;

    /**
     * Set only by checkFloatPermission(force). When true, the next onResume checks the permission
     * again, for example when the user comes back after a request.
     */
    private boolean mNeedCheckPermission;
    private boolean mHaveFloatPermission;

    //设置项标题
    private String[] items = new String[]{
            FLOAT_PERMISSION,
            NOTIFY_THE_AUTHORITY,
            MOUSE_MODE_SELECTED,
            SCREEN_RESOLUTION,
            QUALITY_SELECTED,
            ADJUST_SAFE_AREA,
            VIBRATE,
            GAME_MENU,
            GAME_NOTICE,
            GAME_REMAIN_TIME_TIP,
            DEBUG_LOG_SWITCH,
            FEEDBACK,
            ABOUT
    };

    /**
     * Parallel to items by index: getItemData pairs items[i] with res[i]. Both arrays must keep
     * the same order and length, or rows get the wrong icon or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] res = new int[]{
            R.mipmap.ic_setting_float_permission,
            R.mipmap.ic_notify,
            R.mipmap.ic_setting_mouse_mode,
            R.mipmap.ic_setting_screen_resolution,
            R.mipmap.ic_setting_quality,
            R.mipmap.ic_setting_adapter_page,
            R.mipmap.ic_setting_virbate,
            R.mipmap.ic_game_menu_how,
            R.mipmap.ic_notify,
            R.drawable.ic_balance_notice,
            R.mipmap.ic_setting_log,
            R.mipmap.ic_setting_feedback,
            R.mipmap.ic_me_about
    };

    public List<SettingBean> mPageData;
    public String[] mQuality = new String[]{
            "流畅",
            "高清",
            "超清",
            "原画",
            "自动",
    };
    public String[] mFrames = new String[]{
            "60",
            "30"
    };
    public String[] mMouse = new String[]{
            "触屏",
            "滑鼠",
            "原生触控"
    };

    public String[] mMenu = new String[]{
            "全屏模式",
            "窗口模式"
    };
    public String[] mResolution = new String[]{
            "跟随本机",
            "2K",
            "1K",
            "720P"
    };

    public String[] mScale = new String[]{
            "正常"
    };
    //保存时长语音提醒设置时长
    private int durationVoiceReminder = 1;

    @Override
    protected SettingView initView() {
        return new SettingView();
    }

    @Override
    protected void onPause() {
        //保存缓存数据
        SettingControl.getInstance().saveCacheData();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SettingControl is torn down only after the base destroy has run.
        SettingControl.getInstance().destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //判断用户通知权限
        PushAnalytics.checkPermissionSwitch(activity);

        // Skipped on the first resume because the rows were just built from the same cache.
        if (isNotFirstResume) {
            //刷新所有状态
            refreshAllCache();
        }
        isNotFirstResume = true;
        // The flag is true only after checkFloatPermission(true). Calling with false resets it, so
        // each forced request leads to exactly one recheck on return.
        if (mNeedCheckPermission) {
            checkFloatPermission(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkFloatPermission(false);
        //获取可用时长提醒设置
        getRemainSetting();
    }

    /**
     * 刷新 缓存信息
     */
    private void refreshAllCache() {
        // Does nothing if the rows are not built yet or there is no cache. Otherwise it re-applies
        // the helper to every row, including LOGOUT, and pushes the whole list to the view.
        if (mPageData != null && mPageData.size() > 0) {
            SettingCacheBean cacheBean = SettingControl.getInstance().getCacheData();
            if (cacheBean == null) return;
            for (SettingBean settingBean : mPageData) {
                SettingItemDataHelper.handlerItem(settingBean, cacheBean);
            }
            view.refreshItem(mPageData);
        }
    }

    public List<SettingBean> getItemData() {
        SettingCacheBean cacheBean = SettingControl.getInstance().getCacheData();
        // Keeps the same list object across calls and clears it first, so calling again does not
        // duplicate rows.
        if (mPageData == null) {
            mPageData = new ArrayList<>();
        } else {
            mPageData.clear();
        }
        for (int i = 0, len = items.length; i < len; i++) {
            String title = items[i];
            // Only the floating-permission row receives the permission state, as it stands at the
            // moment the list is built.
            if (FLOAT_PERMISSION.equals(title)) {
                mPageData.add(new SettingBean(title, res[i], mHaveFloatPermission, cacheBean));
            } else {
                mPageData.add(new SettingBean(title, res[i], cacheBean));
            }
        }

        // Added after the loop, with icon -1 and a null cache, so logout is always the last of
        // items.length + 1 = 14 rows.
        mPageData.add(new SettingBean(LOGOUT, -1, null));

        return mPageData;
    }

    public void startSelectedDialog(String title, String tip, String[] contentData) {

        // A new dialog is made on each call. This presenter is the callback, so selectedItem
        // receives the chosen title and value.
        SingleStringSelectedDialog mSelectedDialog = new SingleStringSelectedDialog(activity);
        mSelectedDialog.setBuilder();
        mSelectedDialog.setSelectedText(tip);
        mSelectedDialog.init(title, contentData, this);
        mSelectedDialog.show();

    }

    @Override
    public void selectedItem(final String title, String value) {
        // The value is cached before the view updates the row.
        cacheData(title, value);
        view.selectedItem(title, value);
    }

    /**
     * Maps each title to a cache key. Any other title, such as FRAME_SELECTED, lands in the final
     * branch.
     */
    private void cacheData(String title, String value) {
        if (MOUSE_MODE_SELECTED.equals(title)) {
            SettingControl.getInstance().cacheSetting("4", value);
        } else if (QUALITY_SELECTED.equals(title)) {
            SettingControl.getInstance().cacheSetting("3", value);
        } else if (SCREEN_RESOLUTION.equals(title)) {
            SettingControl.getInstance().cacheSetting("8", value);
            //更新分辨率， 并清空预约保存中的数据
            SPUtil.put("key_order_resolution", "");
        } else if (AUTO_PAGE_ADAPTER.equals(title)) {
            SettingControl.getInstance().cacheSetting("11", value);
        } else if (GAME_MENU.equals(title)) {
            SettingControl.getInstance().cacheSetting("16", value);
        } else {
            SettingControl.getInstance().cacheSetting("2", value);
        }
    }

    /**
     * 预退出
     */
    public void preLogout() {

        // While a stream is running, the WaitingDialogManager's logout dialog is used instead of
        // the plain confirmation.
        if (StreamRequestHelper.getInstance().isRunning()) {
            //显示退出 弹窗
            WaitingDialogManager.getInstance().showLogoutDialog();
        } else {
            new BaseFragmentDialog()
                    .setTitle("确定退出登录？")
                    .setCancelButton("取消")
                    .setOnCallback(new BaseFragmentDialog.OnCallback() {
                        @Override
                        public void onClickConfirm() {
                            // The presenter finishes only after logout, and only when the user
                            // confirms.
                            LoginManager.logout();
                            SettingPresenter.this.finish();
                        }
                    })
                    .show(activity);
        }

    }

    public boolean isHaveFloatPermission() {
        return mHaveFloatPermission;
    }

    public void checkFloatPermission(boolean force) {
        //检查权限
        mNeedCheckPermission = force;
        if (mPermissionManager == null) {
            mPermissionManager = new FloatPermissionManager();
        }
        // The callback runs when the user answers the permission dialog. Any answer other than
        // cancel unticks the row.
        mHaveFloatPermission = mPermissionManager.checkPermission(activity, new PermissionDialogClickCallback() {
            @Override
            public void clickDialog(boolean isCancel) {
                if (!isCancel) {
                    view.selectedItem(FLOAT_PERMISSION, false);
                }
            }
        });
        // If the request is forced and permission is missing, the app asks for it. Otherwise,
        // after the first resume, the row shows the fresh result. For example, force=true with
        // permission already granted takes the second branch and ticks the row. The call from
        // onCreate updates nothing, because getItemData reads mHaveFloatPermission later.
        if (force && !mHaveFloatPermission) {
            //去申请权限
            mPermissionManager.applyPermission(activity, false);
        } else if (isNotFirstResume && view != null) {
            //非第一次启动的话更新状态
            view.selectedItem(FLOAT_PERMISSION, mHaveFloatPermission);
        }
    }

    public void copyDeviceToken() {

    }

    /**
     * @param isEnable 是否启动 设置
     */
    public void updateRemainSetting(final boolean isEnable) {
        // Sends the switch as 1 or 0 together with the current voice-reminder value. The cache
        // under key "24" changes only on success, so a failed request leaves the old value in
        // place.
        new UpdateUserSettingApi(
                new BaseHttpListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        SettingControl.getInstance().cacheSetting("24", isEnable);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }, isEnable ? 1 : 0, durationVoiceReminder).doAction();
    }

    /**
     * 获取可用时长设置状态
     */
    private void getRemainSetting() {
        // A popup reminder value of 1 becomes true and any other value false. The voice value is
        // stored and the rows are refreshed so the reminder row shows the server state. A null
        // reply changes nothing.
        new GetUserSettingApi(new BaseHttpListener<UserConfigSettingBean>() {
            @Override
            public void onSuccess(UserConfigSettingBean userConfigSettingBean) {
                if (userConfigSettingBean != null) {
                    SettingControl.getInstance().cacheSetting("24",
                            userConfigSettingBean.getDurationPopupReminder() == 1);
                    durationVoiceReminder = userConfigSettingBean.getDurationVoiceReminder();
                    refreshAllCache();
                }
            }
        }).doAction();
    }
}
