/*
 * Callback contract that NetWorkChangReceiver uses to report a usable connection or its loss.
 */
package com.renrivia.game.receiver;

public interface  NetWorkChangeCallback {
    void onNetworkChange();
    void onNetworkError();
}
