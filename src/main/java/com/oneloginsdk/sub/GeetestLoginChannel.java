/*
 * Implements LoginChannel by handing the context and app id straight to the helper from
 * OneLoginHelper.with().
 */
package com.oneloginsdk.sub;

import android.content.Context;

import com.geetest.onelogin.OneLoginHelper;

/**
 * The Geetest OneLogin channel.
 */
public class GeetestLoginChannel implements LoginChannel {

    @Override
    public void init(Context context, String appId) {
        OneLoginHelper.with().init(context, appId);
    }
}
