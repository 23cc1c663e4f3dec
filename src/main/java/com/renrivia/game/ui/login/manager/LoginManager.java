/*
 * Keeps the one logged-in user for the whole process in static fields, loads it lazily from SPUtil
 * JSON and writes it back on save. A login caller first sets the user in memory, then persists it,
 * then posts LoginInfoEvent(true). Logout clears memory and storage under the class lock and posts
 * LoginInfoEvent(false) outside it. The token and id readers always return a non-null string,
 * which is empty when no user is loaded. The card and storage beans live only in memory, so logout
 * or a restart drops them.
 */
package com.renrivia.game.ui.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.ui.me.login.LoginActivityKt;
import com.renrivia.game.util.eventbus.LoginInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.zalrilor.lib.util.SPUtil;

/**
 * Holds the logged-in user: kept in memory and stored as JSON in SPUtil so it survives restarts.
 * A user counts as logged in when it has a token.
 */
public class LoginManager {

    /**
     * Preference key of the stored user JSON; getUser, saveUser and logout must all use this same
     * key.
     */
    private static final String SP_USER = "login_user";

    /**
     * A null here means either nobody is logged in or storage has not been read yet, so getUser
     * reads storage again on every call while it stays null.
     */
    private static UserBean user;
    /**
     * Held only in memory: never written to SPUtil, and cleared by logout.
     */
    private static UserInfiniteCardInfoBean infiniteInfoBean;
    private static PersonalStorageBean personalStorageBean;

    /**
     * The current user, read from storage on first use; null when nobody is logged in.
     */
    public static synchronized UserBean getUser() {
        if (user == null) {
            String json = SPUtil.get(SP_USER, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Malformed JSON leaves user null, so this call returns null and the next call
                    // tries to parse again.
                    user = new Gson().fromJson(json, UserBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    /**
     * Makes the user current and stores it; a null user is ignored.
     */
    public static synchronized void saveUser(UserBean userBean) {
        if (userBean == null) return;
        user = userBean;
        SPUtil.put(SP_USER, new Gson().toJson(userBean));
    }

    public static boolean isLogin() {
        UserBean userBean = getUser();
        // A user object whose token is null or empty counts as logged out.
        return userBean != null && !TextUtils.isEmpty(userBean.getToken());
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    public static boolean hasLogin(Context context) {
        if (isLogin()) return true;
        login(context);
        return false;
    }

    public static String getUserToken() {
        UserBean userBean = getUser();
        return userBean != null && userBean.getToken() != null ? userBean.getToken() : "";
    }

    public static String getKouDouId() {
        UserBean userBean = getUser();
        return userBean != null && userBean.getKedouId() != null ? userBean.getKedouId() : "";
    }

    /**
     * Opens the login screen.
     */
    public static void login(Context context) {
        login(context, false);
    }

    /**
     * Opens the login screen; isRegister tells it the user is new on this device.
     */
    public static void login(Context context, boolean isRegister) {
        Context ctx = context != null ? context : BaseApplication.getInstance();
        Intent intent = new Intent(ctx, LoginActivityKt.class);
        intent.putExtra(LoginActivityKt.IS_NEW_DEVICE_USER, isRegister);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application fallback above.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Makes the freshly logged-in user current (saveUser stores it).
     */
    public static synchronized void doLoginSuccess(UserBean userBean) {
        // Only updates memory; unlike saveUser it writes nothing, so a user set only here is lost
        // on restart.
        if (userBean != null) user = userBean;
    }

    /**
     * Tells the subscribers that the login succeeded.
     */
    public static void doLoginSuccessCallBack() {
        doLoginSuccessCallBack(new LoginInfoEvent(true));
    }

    public static void doLoginSuccessCallBack(LoginInfoEvent event) {
        // A null event still announces success rather than posting nothing.
        EventBus.getDefault().post(event != null ? event : new LoginInfoEvent(true));
    }

    /**
     * Forgets the user and the data kept for it, then tells the subscribers (logout event).
     */
    public static void logout() {
        // Uses the same monitor as the static synchronized methods. Without it, getUser could run
        // after user is nulled but before the key is removed, and reload the old user from
        // storage.
        synchronized (LoginManager.class) {
            user = null;
            infiniteInfoBean = null;
            personalStorageBean = null;
            SPUtil.remove(SP_USER);
        }
        EventBus.getDefault().post(new LoginInfoEvent(false));
    }

    public static UserInfiniteCardInfoBean getInfiniteInfoBean() {
        return infiniteInfoBean;
    }

    public static void setInfiniteInfoBean(UserInfiniteCardInfoBean bean) {
        infiniteInfoBean = bean;
    }

    public static void updatePersonalStorageBean(PersonalStorageBean bean) {
        personalStorageBean = bean;
    }
}
