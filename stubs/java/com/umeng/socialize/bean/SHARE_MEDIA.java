// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize.bean;

/**
 * The share / sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
