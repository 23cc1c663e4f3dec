/*
 * Sends each of three conversion events (activation, registration, payment) through AdApi, guarded
 * by a flag stored with SPUtil under TAG plus the event code. Each flag defaults to true and is
 * set to false right after its push, so an event is sent at most once while the stored flag
 * survives.
 */
package com.renrivia.game.ads;

import android.app.Activity;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.net.ad.AdApi;
import com.renrivia.game.util.PermissionUtil;

import org.zalrilor.lib.util.SPUtil;

public class AdInfoPushManager {

    public static final String TAG = "AdInfoPushManager";

    /**
     * These codes are both the slot type passed to AdApi and the flag-key suffix, e.g. ACTIVE
     * gives key "AdInfoPushManager0".
     */
    private static final String ACTIVE = "0";   // 激活
    private static final String REGISTER = "1";   // 注册
    private static final String PAY = "2";   // 付费

    private static final AdInfoPushManager instance = new AdInfoPushManager();

    public static AdInfoPushManager getInstance() {
        return instance;
    }

    public void active(Activity context) {
        // Without the read-phone-state permission nothing is sent and the flag stays true, so a
        // later call can still send activation.
        if (PermissionUtil.isReadPhoneState(context)) {
            if (SPUtil.get(TAG + ACTIVE, true)) {
                push(context, ACTIVE);
                SPUtil.put(TAG + ACTIVE, false);
            }
        }
    }

    public void register(Activity context, UserBean user) {
        // The flag is read first, but both conditions must hold; an existing user leaves the flag
        // true.
        if (SPUtil.get(TAG + REGISTER, true) && user.isNewUser()) {
            push(context, REGISTER);
            SPUtil.put(TAG + REGISTER, false);
        }
    }

    public void pay(Activity context) {
        if (SPUtil.get(TAG + PAY, true)) {
            push(context, PAY);
            SPUtil.put(TAG + PAY, false);
        }
    }
    private void push(Activity context, String slotType) {
        AdApi api = new AdApi(context, slotType);
        api.doAction();
    }
}
