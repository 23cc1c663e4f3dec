/*
 * Host-side contract for the game search screen: it supplies every configured package node keyed
 * for lookup, and launches a line for a searched game.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch;

import android.util.SparseArray;

import com.renrivia.game.bean.GameSearchBean;
import com.renrivia.game.bean.home.NodeBean;

public interface GameSearchApi extends OnStartSearchListener {

  /**
   * 获取所有的套餐 后台配置的全部套餐，方便查找和切换
   */
  SparseArray<NodeBean> getAllPayNodeData();

  /**
   * 启动线路
   */
  void launchService(GameSearchBean searchBean, NodeBean nodeBean, boolean isInQueue);
}
