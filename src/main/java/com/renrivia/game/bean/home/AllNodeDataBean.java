/*
 * Pairs an int type code with a list of NodeBean entries. The list is stored and returned by
 * reference, not copied, and stays null until set.
 */
package com.renrivia.game.bean.home;

import java.util.List;

public class AllNodeDataBean {
    private int type;
    private List<NodeBean> data;

    public int getType() {
        return type;
    }

    public List<NodeBean> getData() {
        return data;
    }

    public void setData(List<NodeBean> data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

}
