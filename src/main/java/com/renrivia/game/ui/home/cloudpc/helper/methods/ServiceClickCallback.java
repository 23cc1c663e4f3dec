package com.renrivia.game.ui.home.cloudpc.helper.methods;

import com.renrivia.game.bean.home.NodeBean;

/**
 * groupIndex picks the tab whose item was clicked.
 */
public interface ServiceClickCallback {

    /**
     * 点击的数据处理
     * @param groupIndex
     * @param doTest false: 不检测ping值
     * @param doClick false: 不需要点击回调
     * @return
     */
    NodeBean handleItemClick(int groupIndex, boolean doTest, boolean doClick);
}
