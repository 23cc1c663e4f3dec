package com.renrivia.game.ui.home.cloudpc.presenter;

import android.util.SparseArray;

import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.ServiceMessageBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.NodeBean;

import java.util.List;

/**
 * 控制器
 */
public interface ICloudPcPresenter {

    /** 处理账号信息 */
    void handlerUserInfo(UserBean userInfoBean);

    /** 处理游戏信息 */
    void handlerFindGameData();

    /** 用户游戏时长 */
    void userPlayGameTimes();

    /** 更新首页数据 */
    void updateHomeData(HomeBean homeBean);

    /** 设置所有节点数据 */
    void setServiceIpList(SparseArray<List<NodeBean>> allServiceData, boolean isClearOldData);

    /** 控制挂机信息任务 */
    void controlOnHookInfoTask(boolean isKeepOn);

    /** 挂机暂停 */
    void onhookStop();

    /** 挂机恢复 */
    void onHookRecovery();

    /** 显示重试框 */
    void showRetryOrderDialog(ExistDispatchOrderBean order);

    /**
     * 更新系统推送消息
     */
    void updateServiceMessage(ServiceMessageBean notify);

}
