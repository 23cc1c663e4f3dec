package com.renrivia.game.ui.home.cloudpc.helper.methods;

import android.content.Context;
import android.content.Intent;

import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.module.ICloudPcModule;

/**
 * 申请流排队
 */
public interface IStreamRequeueHelper {


    /**
     * Must be called before the other methods, which act on the given module and context.
     */
    void init(ICloudPcModule helperView, Context context);


    /**
     * 用户切换账号
     */
    void preLogOut();

    /**
     * 进入自己切换出去和其他页面返回的时候
     */
    void resume();

    /**
     * 用户停留在限免页面, 用户实例取消,
     */
    void exitStreamRequest();

    /**
     * 取消申请流
     */
    void cancelStreamRequest();


    /**
     * 上一个拉流信息, 核对和可以做其他操作.
     * @param streamBean
     * @param needCallback 需要回调
     */
    void preEnterPcPage(StreamBean streamBean, boolean needCallback);


    /**
     * 检查到是有预约服务
     * @param appointList 可预约列表
     */
    void goAppointment(int appointList);


    /**
     * 预约结果
     * @param isSuccess  是否成功
     */
    void appointmentResult(boolean isSuccess);


    /**
     * 用户最新的持久可用余额
     * @param userBean
     */
    void checkUserStockTime(UserStockTimeBean userBean);


    void timeIsNotEnough();

    /**
     * 1: 检查到是有排队
     * @param state
     */

    void needWaitingForResult(int state);

    /**
     * 更新最新状态
     * @param currentStreamState
     */
    void updateCurrentStreamState(int currentStreamState);

    /**
     * The listener is registered for a single stream state given by listeningState.
     */
    void setStateChangeListener(int listeningState, BackstageWaitingListener listener);
    /**
     *    刷新等待状态
     * @param currentWaitNumber
     */
    void updateWaitNumber(int currentWaitNumber);

    /**
     * Returns the state last set through updateCurrentStreamState.
     */
    int getCurrentStreamState();

    /**
     * 切换用户账号
     * @param state
     */
    void changeRequestState(boolean state);


    /**
     * The node chosen for the current stream request, possibly null before one is picked.
     */
    NodeBean getCurrentNodebean();

    /**
     * 有可用的线程， 请求流
     */
    void preRequestStream();

    /**
     * 推荐的node
     * @param pageNode
     */
    void requestForNodeBean(NodeBean pageNode);


    /**
     * 返回结果清除
     * @return
     */
    String clearReturnState();


    /**
     * 有返回的服务了。去拉流
     * @param nodebean
     * @param gameToPcBean
     */
    void checkLineAvailable(NodeBean nodebean, GameToPcBean gameToPcBean);

    /**
     * 有返回有推荐区服， 请求一个线路
     * @param nodeBean
     */
    void checkLineAvailable(NodeBean nodeBean);


    /**
     * 有重新连接的权限
     * @param streamBean
     */
    void checkRetryConnection(ExistDispatchOrderBean streamBean);

    /**
     * 时间快到了
     */
    void onStop();

    /**
     * Shows the waiting view while the request is queued.
     */
    void showPackedWaiting();


    /**
     * 显示录屏弹窗
     */
    void showFloatWindow(String notifyTitle, boolean delayShow);

    /**
     * 弹窗是否在显示
     *
     * @return
     */
    boolean floatWindowIsShow();

    /**
     * 切换用户重启, 能进入页面
     */
    void enterPcPage();

    /**
     * 启动循环操作最新的用户相关数据
     */
    void startLoopDataForBackground();

    /**
     * 更新剩余时间
     *
     * @param remainderTime
     */
    void countDownRunning(int remainderTime);


    /**
     * 销毁
     */
    void destroy();


    /**
     * @param usePackTinme
     */
    void usePackTimeEnd(int usePackTinme);

    /**
     * Passes an intent reaching the page on to the queue flow.
     */
    void receiveIntent(Intent intent);

    /**
     * Tells whether a request or queue cycle is in progress.
     */
    boolean isRunning();

    /**
     * 请求完恢复
     */
    void needReturn(boolean return2Stream, StreamBean mPcStreamBean);

    /**
     * True after needReturn asked to go back to the stream once the request completes.
     */
    boolean isNeedReturn();

    /**
     * isWaiting says whether the float window was refused while still queued.
     */
    void alertWindowPermissionRefuse(boolean isWaiting);

}
