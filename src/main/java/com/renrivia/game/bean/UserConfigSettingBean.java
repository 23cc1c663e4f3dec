/*
 * Holds two reminder thresholds in minutes, one for a voice prompt and one for a popup, with plain
 * getters and setters, no range checks and a default of 0.
 */
package com.renrivia.game.bean;

/**
 * 功能说明: 用户配置设置
 */
public class UserConfigSettingBean {
    /**
     * 时长语音提醒 单位:分钟
     */
    private int durationVoiceReminder;
    /**
     * 时长弹窗提醒 单位:分钟
     */
    private int durationPopupReminder;

    public int getDurationVoiceReminder() {
        return durationVoiceReminder;
    }

    public void setDurationVoiceReminder(int durationVoiceReminder) {
        this.durationVoiceReminder = durationVoiceReminder;
    }

    public int getDurationPopupReminder() {
        return durationPopupReminder;
    }

    public void setDurationPopupReminder(int durationPopupReminder) {
        this.durationPopupReminder = durationPopupReminder;
    }
}
