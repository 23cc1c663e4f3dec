/*
 * Receives a selected channel, a count and the goods item together.
 */
package com.renrivia.game.ui.me.topup.dialog;

import com.renrivia.game.bean.GoodsBean;

public interface PayActionCallback {

    void payExecute(int selectChannel, int count, GoodsBean goodsBean);
}
