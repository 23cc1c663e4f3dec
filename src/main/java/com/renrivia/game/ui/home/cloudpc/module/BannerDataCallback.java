/*
 * Reports whether banner loading succeeded and hands the article ad list and the centre ad list to
 * the implementer.
 */
package com.renrivia.game.ui.home.cloudpc.module;

import com.renrivia.game.bean.home.HomeBean;

import java.util.List;

/**
 * 页面banner 获取数据
 */
public interface BannerDataCallback {
    void getBannerData(boolean success);

    void setAdArticle(List<HomeBean.AdBean> homeBeans);

    void setCenterAdData(List<HomeBean.AdBean> homeBeans);

}
