/*
 * Receives the goods lists that GoodsModel fetches, or the error a fetch raised.
 */
package com.renrivia.game.ui.home.module;

import com.renrivia.game.bean.GoodsBean;

import java.util.List;

public interface GoodsDataCallback {
    void getGoodsDataSuccess(List<GoodsBean> beans);
    void getGoodsDataError(Throwable e);
}
