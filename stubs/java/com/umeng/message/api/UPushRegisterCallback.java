// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message.api;

/**
 * Result of PushAgent.register: the device token on success, an error code and message otherwise.
 */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
