// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize;

/**
 * Share options.
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        // Stored only: nothing in this stub reads it.
        needAuthOnGetUserInfo = need;
        return this;
    }
}
