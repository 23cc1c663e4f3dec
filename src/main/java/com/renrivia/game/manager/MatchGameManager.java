/*
 * Keeps a static list of match games, ordered most recent first and keyed by id. setGame applies
 * one add or remove taken from a bean, addAll replaces the whole list, and getGameIdList derives
 * the ids in list order. All callers share the one list, and nothing synchronizes access to it.
 */
package com.renrivia.game.manager;

import com.renrivia.game.bean.MatchGameBean;

import java.util.ArrayList;
import java.util.List;

public class MatchGameManager {
    private static List<MatchGameBean> matchGameBeanList = new ArrayList<MatchGameBean>();

    public static void setGame(MatchGameBean matchGameBean) {
        // A match on id removes the old entry and, for an add, puts the new bean at the front.
        // With ids [5, 3], adding 3 gives [3, 5] and removing 3 gives [5]; removing an absent id
        // changes nothing.
        for (int i = 0; i < matchGameBeanList.size(); i++) {
            if (matchGameBeanList.get(i).getId() == matchGameBean.getId()) {
                matchGameBeanList.remove(i);
                if (!matchGameBean.isAdd())
                    return;
                matchGameBeanList.add(0, matchGameBean);
                return;
            }
        }
        if (matchGameBean.isAdd()) {
            matchGameBeanList.add(0, matchGameBean);
        }
    }

    public static void addAll(List<MatchGameBean> matchGameBeans) {
        // The list takes the argument's order and contents, dropping everything held before.
        matchGameBeanList.clear();
        matchGameBeanList.addAll(matchGameBeans);
    }

    public static List<MatchGameBean> getMatchGameBeanList() {
        // Returns the live list, so changes a caller makes alter the stored state.
        return matchGameBeanList;
    }

    public static List<Integer> getGameIdList() {
        List<Integer> list = new ArrayList<>();
        for (MatchGameBean matchGameBean : matchGameBeanList) {
            list.add(matchGameBean.getId());
        }
        return list;
    }

    public static void clear() {
        matchGameBeanList.clear();
    }
}
