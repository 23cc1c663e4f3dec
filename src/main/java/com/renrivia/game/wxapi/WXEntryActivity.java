package com.renrivia.game.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信客户端的回调Activity。
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {

}
