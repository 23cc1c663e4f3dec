/*
 * Declares three configuration calls: prefetching with an expiry time, registering a sign-in view
 * config under an id, and switching logging.
 */
package com.oneloginsdk.sub;

import com.sw.onelogin.config.RegisterViewConfig;

/**
 * The calls SWOneLoginSDK offers beside init and requestToken; each returns the SDK for chaining.
 */
public interface OneLoginApi {

    OneLoginApi prefetchNumber(int expiredTime);

    OneLoginApi addRegisterViewConfig(String id, RegisterViewConfig config);

    OneLoginApi setLogEnable(boolean isLog);
}
