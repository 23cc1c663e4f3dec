/*
 * Binds recommended game cards in a recycler list, loading each item's cover with rounded corners
 * and showing its game name. The item click listener is only handed to the base adapter.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;
import com.renrivia.wheel.R;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;

public class FindRecommendAdapter extends BaseRecycleAdapter<GameItemBean> {
    /**
     * Resolved once, from the wheel module's dimension resources, when the adapter is constructed.
     */
    private float dp_16= RsUtil.getDimen(R.dimen.sw_16dp);
    public FindRecommendAdapter(Context context, ItemClickListener<GameItemBean> itemClickListener) {
        super(context, itemClickListener);

    }

    @Override
    public int getLayoutId(int position) {
        // The imported R belongs to the wheel module, so the game module's layout and ids are
        // written with their full package.
        return com.renrivia.game.R.layout.item_find_recommend_game;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GameItemBean item, int position) {
        ImageView mGameImg=viewHolder.findView(com.renrivia.game.R.id.if_game);
        TextView mGameName=viewHolder.findView(com.renrivia.game.R.id.if_game_desc);
        TextView mGameType=viewHolder.findView(com.renrivia.game.R.id.if_game_name);
        AppImageLoad.loadImgRound(mGameImg,item.getPicAddress(),8);
        mGameName.setText(item.getGameName());
    }
}
