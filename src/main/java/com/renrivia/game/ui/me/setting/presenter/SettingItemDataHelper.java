/*
 * Fills in how one settings row looks, using the cached settings and picking the branch by the
 * row's title, which is matched against SettingPresenter's title constants. For rows that show a
 * choice, it uses the cached value, or a fixed default when the cache is null or the field is
 * empty. For switch rows, it sets the checked state and marks the row as a switch. Some rows also
 * set the divider and alpha flags. The shared static haveOrder flag controls alpha on the two
 * game-menu rows. SettingPresenter.refreshAllCache calls this once for every row, reusing one
 * cache object.
 */
package com.renrivia.game.ui.me.setting.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.renrivia.game.bean.home.SettingBean;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;

/**
 * @Description ： 设置页面Item 选中和选中文案帮助类
 */
public class SettingItemDataHelper {
    /**
     * Read by the GAME_MENU and GAME_NOTICE cases to set setShowAlpha. Nothing in this file writes
     * it, so until something does, its default false leaves alpha off.
     */
    public static boolean haveOrder;

    /**
     * 根据名称获取是否有值 和 选中的数据
     */
    public static void handlerItem(SettingBean bean, SettingCacheBean cacheData) {
        // A switch on a String compares with equals and throws NullPointerException for a null
        // title. Titles that match no case, such as FEEDBACK or LOGOUT, go to default.
        switch (bean.getTitle()) {
            case SettingPresenter.AUTO_PAGE_ADAPTER:
                String display = "正常";
                // Both a null cache and an empty field fall back to the default. For example, a
                // cache whose display is "" still shows the fixed default label rather than a
                // blank.
                if (cacheData == null || TextUtils.isEmpty(cacheData.getDisplay())) {
                    bean.setDefaultValue(display);
                    return;
                }
                bean.setDefaultValue(cacheData.getDisplay());
                return;
            case SettingPresenter.MOUSE_MODE_SELECTED:
                String touch = "触屏";
                if (cacheData == null || TextUtils.isEmpty(cacheData.getTouchMode())) {
                    bean.setDefaultValue(touch);
                    return;
                }
                bean.setDefaultValue(cacheData.getTouchMode());
                return;
            case SettingPresenter.SCREEN_RESOLUTION:
                String res = "1K";
                if (cacheData == null || TextUtils.isEmpty(cacheData.getResolution())) {
                    bean.setDefaultValue(res);
                    return;
                }
                bean.setDefaultValue(cacheData.getResolution());
                return;
            case SettingPresenter.QUALITY_SELECTED:
                String quality = "自动";
                if (cacheData == null || TextUtils.isEmpty(cacheData.getQuality())) {
                    bean.setDefaultValue(quality);
                    return;
                }
                bean.setDefaultValue(cacheData.getQuality());
                return;
            // When there is no cache at all, the switch defaults to on, but a cache that is
            // present is used as it stands. setCheckFlag(true) runs on both paths, so the row is
            // always drawn as a switch.
            case SettingPresenter.ADJUST_SAFE_AREA:
                if (cacheData != null) {
                    bean.setCheck(cacheData.isAdjustSafeArea());
                } else {
                    bean.setCheck(true);
                }
                bean.setCheckFlag(true);
                return;
            case SettingPresenter.VIBRATE:
                if (cacheData != null) {
                    bean.setCheck(cacheData.isShock());
                } else {
                    bean.setCheck(false);
                }
                bean.setCheckFlag(true);
                return;
            case SettingPresenter.GAME_MENU:
                Log.e("@@@", "handlerItem: "+haveOrder);
                // Alpha simply mirrors haveOrder; the log line before it runs on every call.
                if(haveOrder){
                    bean.setShowAlpha(true);
                }else{
                    bean.setShowAlpha(false);
                }
                String mGameMenu = "窗口模式";
                if (cacheData == null || TextUtils.isEmpty(cacheData.getMenuMode())) {
                    bean.setDefaultValue(mGameMenu);
                    return;
                }
                bean.setDefaultValue(cacheData.getMenuMode());
                return;
            case SettingPresenter.GAME_NOTICE:
                bean.setNeedSplitLine(false);

                if(haveOrder){
                    bean.setShowAlpha(true);
                }else{
                    bean.setShowAlpha(false);
                }

                if (cacheData != null) {
                    bean.setCheck(cacheData.getIsMenuNotice());
                } else {
                    bean.setCheck(false);
                }
                bean.setCheckFlag(true);
                return;
            // When no cache exists, this defaults to on. SettingPresenter writes the cached value
            // under key "24", either from the server's reply or after a successful update.
            case SettingPresenter.GAME_REMAIN_TIME_TIP:
                bean.setNeedSplitLine(true);
                if (cacheData != null) {
                    bean.setCheck(cacheData.getEnableBalanceNotice());
                } else {
                    bean.setCheck(true);
                }
                bean.setCheckFlag(true);
                return;
            case SettingPresenter.DEBUG_LOG_SWITCH:
                if (cacheData != null) {
                    bean.setCheck(cacheData.isDebug());
                } else {
                    bean.setCheck(false);
                }
                bean.setCheckFlag(true);
                return;
            // Only marks the row as a switch and leaves its checked state alone. SettingPresenter
            // passes that state into the SettingBean constructor and updates it through
            // view.selectedItem.
            case SettingPresenter.FLOAT_PERMISSION:
                bean.setCheckFlag(true);
                return;
            // These three titles fall through to one body. Using break here instead of return has
            // the same effect, because nothing follows the switch.
            case SettingPresenter.NOTIFY_THE_AUTHORITY:
            case SettingPresenter.ABOUT:
            case SettingPresenter.MY_VIRTUAL_KEY:
                bean.setNeedSplitLine(true);
                break;
            case SettingPresenter.FRAME_SELECTED:
                String frame = "60";
                // getFarme is the cache's own accessor name. It follows the same rule as the other
                // choice rows: null cache or empty text gives the default.
                if (cacheData == null || TextUtils.isEmpty(cacheData.getFarme())) {
                    bean.setDefaultValue(frame);
                    return;
                }
                bean.setDefaultValue(cacheData.getFarme());
                return;
            default:
                // Clears the switch, check and divider flags, so any unmatched title shows as a
                // plain row even if the bean had those flags set before.
                bean.setCheckFlag(false);
                bean.setCheck(false);
                bean.setNeedSplitLine(false);
                break;
        }
    }
}
