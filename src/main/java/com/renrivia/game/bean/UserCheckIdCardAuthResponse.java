/*
 * Carries the server's real-name verification state, plus boxed Boolean flags about minors that
 * stay null unless filled, so unboxing them needs a null check. isAvailable and needAuth both read
 * only authStatus.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

public class UserCheckIdCardAuthResponse {
    /**
     * 实名认证的状态。0 未实名认证  1：认证中 2：已认证
     */
    public String authStatus;

    /**
     * 当天是否已经游玩  true-已经游玩，false-今天还未游玩（页面需提示存在今日游玩时长，每日游玩时长不足N小时，则不提供服务以及开启倒计时）
     */
    public Boolean isPlayOfToday;

    /**
     * 本期是否已经游玩（页面需提示存在当期游玩时长，未成年使用，则无法访问到您的存档，我们定会时刻守护您）
     */
    public Boolean isPlayOfPeriod;

    /**
     * 是否为未成年人  true-已认证为未成年人，false-未在识别为成年人
     */
    public Boolean isNonage;

    /**
     * 是否开启未成年人防沉迷  true-开启，false-未开启
     */
    public Boolean isTurnOnNonageAntiAddiction;

    /**
     * 服务器是否返回了实名认证信息
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(authStatus);
    }

    /**
     * 需要实名认证
     */
    public boolean needAuth() {
        // The literal comes first, so a null authStatus yields false instead of throwing.
        return "0".equals(authStatus);
    }
}
