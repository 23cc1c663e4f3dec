/*
 * Registers process-wide defaults for SmartRefreshLayout through one static init method: an
 * initializer that sets each layout's scrolling behaviour and colours, a header creator that
 * builds a GameHeader with a dynamic update-time label, and a footer creator that builds a
 * GameFooter.
 */
package com.renrivia.game.ui.view.refresh;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.renrivia.game.R;

public class RefreshLayout {

    /**
     * The three registrations are static library defaults, so init should run before any refresh
     * layout is built.
     */
    public static void init() {
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // Auto load-more together with loading when the content is not full lets a short
                // list still trigger the footer.
                layout.setEnableAutoLoadMore(true);
                // 关闭越界拖动
                layout.setEnableOverScrollDrag(false);
                // 启用越界回弹
                layout.setEnableOverScrollBounce(true);
                // true 表示当内容控件固定了高度并且没充满的时候是否允许触发上拉加载
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);

                // 设置全局的主题样式
                layout.setPrimaryColorsId(R.color.grey, R.color.txt_3);
            }
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // White is applied each time a header is built, separately from the grey and txt_3
                // pair in the initializer.
                layout.setPrimaryColorsId(R.color.white);
                layout.setEnableHeaderTranslationContent(true);

                // These ClassicsHeader fields are static, so each assignment changes the labels
                // for every classic header.
                ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
                ClassicsHeader.REFRESH_HEADER_RELEASE = "松开即可刷新";
                return new GameHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // A static field, so the no-more-data text applies to all classic footers.
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "到底啦！";
                return new GameFooter(context);
            }
        });
    }
}
