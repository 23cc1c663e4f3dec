/*
 * Derives display values for a server node: a queue count based on login state and the user's
 * level, and a color for a ping reading.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.graphics.Color;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.login.manager.LoginManager;

import java.util.List;

public class HandlerNodeUtil {

    /**
     * Inclusive upper bounds of the green and yellow ping bands; anything above the yellow bound
     * is red.
     */
    private static double PING_LEVEL_GREEN = 40;
    private static double PING_LEVEL_YELLOW = 300;
    private static int COLOR_GREEN = Color.parseColor("#01d18a");
    private static int COLOR_YELLOW = Color.parseColor("#FCA71C");
    private static int COLOR_RED = Color.parseColor("#fc3f19");
    private static int COLOR_FAIL = Color.parseColor("#b3b3b3");

    /**
     * Returns -1 when nobody is logged in; with an empty or null rank list the node's own rank
     * number is used as is.
     */
    public static int handlerWaitingNumber(NodeBean nodeBean){
        if (!LoginManager.isLogin()) {
            return -1;
        }
        List<NodeBean.RankBean> list = nodeBean.getRankNumList();
        if (list != null && list.size() > 0) {
            int rankNum = nodeBean.getRankIntNum();
            int groupIndex = nodeBean.getGroupIndex();
            // For group 1 the count is the sum of rank entries at or above the user's level, e.g.
            // user level 2 with entries of level 1:5, 2:3, 3:4 gives 3+4=7; a missing user or a
            // negative level keeps the node's own number.
            if (1 == groupIndex) {
                UserBean userBean = LoginManager.getUser();
                if (userBean != null) {
                    int level = userBean.getLevel();
                    if (level >= 0) {
                        rankNum = 0;
                        for (int i = 0; i < list.size(); i++) {
                            NodeBean.RankBean rank = list.get(i);
                            if (rank.getLevel() >= level) {
                                rankNum += rank.getRankNum();
                            }
                        }
                    }
                }
            } else {
                // Other groups take only the first entry's count.
                NodeBean.RankBean rank = list.get(0);
                if (rank != null) {
                    rankNum = rank.getRankNum();
                }
            }
            return rankNum;
        }
        return nodeBean.getRankIntNum();
    }

    public static int handlePingColor(boolean isConnect, int ping) {
        if (ping == 0) {
            ping = 1;
        }
        // Disconnected or negative readings are grey; otherwise 40 is green, 41 and 300 are
        // yellow, and 301 is red.
        if (!isConnect || ping < 0) {
            return COLOR_FAIL;
        }
        if (ping <= PING_LEVEL_GREEN) {
            return COLOR_GREEN;
        } else if (ping <= PING_LEVEL_YELLOW) {
            return COLOR_YELLOW;
        } else {
            return COLOR_RED;
        }
    }



}
