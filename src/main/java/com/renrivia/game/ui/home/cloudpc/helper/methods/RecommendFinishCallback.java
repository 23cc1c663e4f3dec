/*
 * Receives recommendation results: one chosen node with a success flag, or a whole list.
 */
package com.renrivia.game.ui.home.cloudpc.helper.methods;

import com.renrivia.game.bean.home.NodeBean;

import java.util.List;

/**
 * 推荐结束回调
 */
public interface RecommendFinishCallback {

    void finishRecommend(boolean isSuccess, NodeBean nodeBean);

    void finishRecommendList(List<NodeBean> recommendList);
}
