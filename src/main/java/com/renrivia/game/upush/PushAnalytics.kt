/*
 * Reports push events to SwLogV5, and alias binding results also to AppPushReportApi, using values
 * stored through SPUtil to skip repeat reports. Alias bindings are deduplicated by a key built
 * from alias and token. Message receipt and opening share one path that needs a numeric "id" in
 * the message extra. Permission and notification-switch states are stored as 1 or 0 and reported
 * only when they change; permissionResult also saves the current switch state, so a later
 * checkPermissionSwitch does not report that state again.
 */
package com.renrivia.game.upush

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.net.api.AppPushReportApi
import com.umeng.message.entity.UMessage
import org.json.JSONArray
import org.zalrilor.lib.util.SPUtil

object PushAnalytics {
    private const val LAST_SWITCH_STATE = "push_log_last_switch_state"
    private const val LAST_PERMISSION_RESULT = "push_log_last_permission_result"
    private const val LAST_REPORTED_ALIAS_BINDING = "push_log_last_alias_binding"

    /**
     * Synchronized so that two calls with the same alias and token cannot both pass the stored-key
     * check before either one saves the key.
     */
    @JvmStatic
    @Synchronized
    fun aliasBindingResult(alias: String, token: String?, success: Boolean, errorMessage: String?) {
        val currentToken = token.orEmpty()
        // The key is a JSON array, so alias "a" with a null token becomes ["a",""].
        val aliasBindingKey = JSONArray(listOf(alias, currentToken)).toString()
        // Dedup runs before any reporting, and the key is saved only after both reports of a
        // successful binding, so a crash in between means a repeat report next time.
        if (SPUtil.get(LAST_REPORTED_ALIAS_BINDING, "") == aliasBindingKey) return

        SwLogV5.push(
            SwLogV5.PushLog.registerResult(
                if (success) 1 else 0,
                currentToken,
                if (success) "" else errorMessage.orEmpty()
            )
        )
        AppPushReportApi(
            null,
            success,
            currentToken,
            alias
        ).doActionIgnoreActivity()
        // Failed bindings never save the key, so a retry with the same alias and token is reported
        // again.
        if (success) SPUtil.put(LAST_REPORTED_ALIAS_BINDING, aliasBindingKey)
    }

    @JvmStatic
    fun received(message: UMessage?) {
        reportMessage(message, SwLogV5.PushLog.Companion::receiveMessage)
    }

    @JvmStatic
    fun opened(message: UMessage?) {
        reportMessage(message, SwLogV5.PushLog.Companion::openMessage)
    }

    private fun reportMessage(
        message: UMessage?,
        reporter: (messageId: Long, messageClass: Int, extra: String) -> String
    ) {
        // Returns without logging when the message or its extra is null, or when "id" is missing
        // or not a number.
        val extra = message?.extra ?: return
        val messageId = extra["id"]?.trim()?.toLongOrNull() ?: return
        // Values are trimmed first, so " 42 " parses to 42; a non-numeric "type" such as "abc"
        // falls back to class 0.
        val messageClass = extra["type"]?.trim()?.toIntOrNull() ?: 0
        SwLogV5.push(reporter(messageId, messageClass, extra["target"].orEmpty()))
    }

    fun permissionResult(context: Context, granted: Boolean) {
        // The stored default of -1 never equals 1 or 0, so the first result is always reported.
        if (SPUtil.get(LAST_PERMISSION_RESULT, -1) != if (granted) 1 else 0) {
            SwLogV5.push(SwLogV5.PushLog.pushPermission(if (granted) 1 else 0))
            SPUtil.put(LAST_PERMISSION_RESULT, if (granted) 1 else 0)
        }
        SPUtil.put(LAST_SWITCH_STATE, switchState(context))
    }

    @JvmStatic
    fun checkPermissionSwitch(context: Context) {
        val currentState = switchState(context)
        val lastState = SPUtil.get(LAST_SWITCH_STATE, -1)
        // On the first check the stored value is -1, so the state is only saved and not logged.
        // After that, a change such as stored 1 to current 0 logs pushSwitch(0).
        if (lastState == currentState) return
        if (lastState != -1) {
            SwLogV5.push(SwLogV5.PushLog.pushSwitch(currentState))
        }
        SPUtil.put(LAST_SWITCH_STATE, currentState)
    }

    private fun switchState(context: Context): Int {
        return if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0
    }
}
