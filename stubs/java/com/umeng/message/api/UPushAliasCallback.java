// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
