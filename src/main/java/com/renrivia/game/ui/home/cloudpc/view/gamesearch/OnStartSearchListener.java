/*
 * Callback for a search keyword, a stream state change and login success.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch;

public interface OnStartSearchListener {

    void startSearch(String keyword);

    void streamStateChange(int streamState);

    void loginSuccess();
}
