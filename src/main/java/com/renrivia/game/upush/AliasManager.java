/*
 * Keeps the push alias in step with login through the Umeng PushAgent. Both methods work from the
 * alias recorded under SP_BOUND_ALIAS. bindAlias records an alias only when the setAlias callback
 * reports success. removeAlias clears the record before it asks for the delete. Both need
 * BaseApplication's instance, and without it they quietly do nothing.
 */
package com.renrivia.game.upush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renrivia.game.comm.BaseApplication;
import com.umeng.message.PushAgent;

import org.zalrilor.lib.util.SPUtil;

/**
 * 推送别名管理
 * Binds the logged-in user's kedouId as the push alias, so pushes can target a user, and removes
 * it on logout. The bound alias is kept in SP so a repeat bind of the same user is skipped and a
 * logout knows which alias to delete.
 */
public class AliasManager {
    private static final String TAG = "AliasManager";
    public static final String ALIAS_TYPE = "kedouId";
    private static final String SP_BOUND_ALIAS = "push_bound_alias";

    public static void bindAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        // Compared with the last alias that bound successfully. A failed bind leaves the record
        // unchanged, so the next call for the same user tries again.
        if (alias.equals(SPUtil.get(SP_BOUND_ALIAS, ""))) {
            Log.d(TAG, "bindAlias: already bound");
            return;
        }
        final PushAgent pushAgent = PushAgent.getInstance(context);
        // setAlias replaces any alias of this type on the device, so a previous user's alias does
        // not need deleting first.
        pushAgent.setAlias(alias, ALIAS_TYPE, (success, message) -> {
            Log.i(TAG, "bindAlias: " + success + ", " + message);
            if (success) {
                SPUtil.put(SP_BOUND_ALIAS, alias);
            }
            // Reported for success and failure alike, together with the device's registration id.
            PushAnalytics.aliasBindingResult(alias, pushAgent.getRegistrationId(), success, message);
        });
    }

    public static void removeAlias() {
        // If nothing is recorded, nothing was bound through this class, so no delete is sent.
        final String alias = SPUtil.get(SP_BOUND_ALIAS, "");
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        // The stored alias is cleared at once, so a login right after this binds again even
        // while the delete is still in flight.
        SPUtil.put(SP_BOUND_ALIAS, "");
        PushAgent.getInstance(context).deleteAlias(alias, ALIAS_TYPE,
                (success, message) -> Log.i(TAG, "removeAlias: " + success + ", " + message));
    }
}
