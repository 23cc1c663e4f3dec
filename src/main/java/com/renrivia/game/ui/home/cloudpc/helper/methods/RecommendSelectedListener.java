/*
 * Lets callers ask whether a recommendation exists and request a fresh one.
 */
package com.renrivia.game.ui.home.cloudpc.helper.methods;

public interface RecommendSelectedListener {

    /**
     * 是否有推荐过
     * @return
     */
    boolean haveRecommendData();

    /**
     * 去重新推荐
     */
    void reSelected();
}
