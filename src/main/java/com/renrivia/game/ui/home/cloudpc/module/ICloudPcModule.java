/*
 * Declares the operations of a cloud PC home module, which registers with an ICloudPcPresenter and
 * Activity: countdown and loop-data controls, plus requests for nodes, play times, dispatch
 * orders, appointments, queue cancellation, home data, streams, discovered games, user info, stock
 * and service messages.
 */
package com.renrivia.game.ui.home.cloudpc.module;

import android.app.Activity;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.presenter.ICloudPcPresenter;

public interface ICloudPcModule {
    void register(ICloudPcPresenter manager, Activity activity);

    void startCountDown();

    void stopCountDown();

    void getSelectedNodeData(boolean resetSelectedDate);

    void getUserPlayGameTimes();

    void getExistDispatchOrder();

    void goAppointment(int serverId, String resourceId);

    void cancelDispatchQueue(int dispatchId);

    void getHomeData();

    void requestStream(int gameId, int gameMode, int definitionType, NodeBean selectNodeBean);

    void exitStreamRequest(String s);

    void getFindGameList();

    boolean isLoopData();

    void startLoopData();

    void stopLoopData();

    void onDestroy();

    void getUserInfo(boolean isNet);

    void checkUserStockInfo();

    void getServiceMessage();

    void currentIsRetry(String type);
}
