/*
 * Describes one settings row: title, icon resource, check state and display flags. Construction
 * passes the new item and a SettingCacheBean to SettingItemDataHelper.handlerItem, and the title
 * also decides the row layout, with one fixed title selecting the logout layout.
 */
package com.renrivia.game.bean.home;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;

public class SettingBean extends BaseBindingAdapter.BindingItem {


    private String title;
    private int resId;
    private boolean isCheck;
    /**
     * Boxed Boolean defaulting to true; unlike the primitive flags it can also hold null.
     */
    private Boolean enableCheck = true;

    private  boolean  isCheckFlag;
    private String defaultValue;

    private boolean isShowAlpha = false;
    private boolean needSplitLine;

    public Boolean getEnableCheck() {
        return enableCheck;
    }

    public void setEnableCheck(Boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    /**
     * title and resId are assigned before handlerItem runs, so they are already set when the
     * helper receives this item.
     */
    public SettingBean(String title, int resId,SettingCacheBean settingCacheBean) {
        this.title = title;
        this.resId = resId;
        SettingItemDataHelper.handlerItem(this,settingCacheBean);
    }


    /**
     * Calls the three-argument constructor first and sets isCheck afterwards, so the given value
     * replaces any isCheck the helper assigned.
     */
    public SettingBean(String title, int resId, boolean isCheck,SettingCacheBean settingCacheBean){
        this(title,resId,settingCacheBean);
        this.isCheck = isCheck;

    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public boolean isShowAlpha() {
        return isShowAlpha;
    }

    public void setShowAlpha(boolean showAlpha) {
        isShowAlpha = showAlpha;
    }

    public boolean isNeedSplitLine() {
        return needSplitLine;
    }

    public void setNeedSplitLine(boolean needSplitLine) {
        this.needSplitLine = needSplitLine;
    }

    /**
     * True only when the title equals the fixed logout label exactly; getLayoutId uses this to
     * choose the logout row layout.
     */
    public boolean isLogOut(){
        return "退出登录".equals(title);
    }

    @Override
    public int getLayoutId() {
        return isLogOut() ? R.layout.item_setting_logout : R.layout.item_setting;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the title; there is no separate flag field.
     */
    public String getFlag() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
