package com.oneloginsdk.sub;

import android.content.Context;

/**
 * A one-click sign-in channel (the carrier gateway SDK that SWOneLoginSDK talks to).
 */
public interface LoginChannel {

    /**
     * Sets up the channel's SDK with the app id from the configuration response.
     */
    void init(Context context, String appId);
}
