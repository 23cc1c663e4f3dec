/*
 * Binds ad entries to article rows in a recycler list, loading each entry's picture into the row
 * background. The base adapter handles inflating and clicks, given the layout id and this per-row
 * bind step.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.content.Context;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.databinding.ItemAdArticleBinding;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import org.zalrilor.lib.util.click.ItemClickListener;

public class AdArticleAdapter extends BaseBindViewRecycleAdapter<ItemAdArticleBinding,
        HomeBean.AdBean> {
    public AdArticleAdapter(Context context,
                            ItemClickListener<HomeBean.AdBean> listener) {
        super(context, listener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ad_article;
    }

    @Override
    protected void bindViewConvert(ItemAdArticleBinding viewBind, HomeBean.AdBean item,
                                   int position) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item != null) {
            AppImageLoad.loadImg(viewBind.iaaBg, item.getPicAddress());
        }
    }
}
