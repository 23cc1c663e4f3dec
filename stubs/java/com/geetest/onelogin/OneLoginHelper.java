// Stand-in for the Geetest OneLogin one-click sign-in SDK (not served): only the members this app calls.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-click sign-in through the carrier. This build has no carrier gateway: init only records the
 * app id, pre-fetching never yields a number (isPreGetTokenResultValidate stays false), and
 * requestToken answers on the main thread with a failure (status 500) without showing the
 * sign-in page, so callers fall back to signing in with a phone number and code.
 */
public class OneLoginHelper {

    /** Error code of the stand-in's answer: one-click sign-in is not available. */
    private static final String ERROR_UNAVAILABLE = "-1";

    private static final OneLoginHelper instance = new OneLoginHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appId;
    private boolean logEnable;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return instance;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Pre-fetches the number: the stand-in gets none.
     */
    public OneLoginHelper register(String appId, int timeout) {
        return this;
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    /**
     * Whether the privacy box of the sign-in page is ticked; there is no page, so it never is.
     */
    public boolean isPrivacyChecked() {
        return false;
    }

    public void requestToken(OneLoginThemeConfig themeConfig, final AbstractOneLoginListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", ERROR_UNAVAILABLE);
            result.put("msg", "one-click sign-in is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        return this;
    }

    public void dismissAuthActivity() {
    }

    public void stopLoading() {
    }

    public void cancel() {
    }

    /**
     * The flag is only recorded and nothing here reads it. In the SDK, it turns on the SDK's own
     * logging.
     */
    public OneLoginHelper setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }
}
