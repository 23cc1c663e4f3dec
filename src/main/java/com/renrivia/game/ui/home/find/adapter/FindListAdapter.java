/*
 * Fills each grid cell of a game list with a rounded cover image and the game name, and sends taps
 * on the whole cell to the listener given at construction, together with the item and its
 * position.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import org.zalrilor.lib.util.click.ItemClickListener;

public class FindListAdapter extends BaseRecycleAdapter<GameItemBean> {
    private ItemClickListener<GameItemBean> mClickListener;

    public FindListAdapter(Context context,ItemClickListener<GameItemBean> mClickListener) {
        super(context, mClickListener);
        this.mClickListener=mClickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_find_game;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GameItemBean item, int position) {
        ImageView mGameImg=viewHolder.findView(R.id.if_game);
        TextView mGameName=viewHolder.findView(R.id.if_game_desc);
        AppImageLoad.loadImgRound(mGameImg,item.getPicAddress(),8);
        mGameName.setText(item.getGameName());
        // The click handler is replaced on every bind, so the captured item and position match the
        // data last bound to this recycled view; with a null listener, taps do nothing.
        viewHolder.itemView.setOnClickListener(v->{
            if(mClickListener!=null){
                mClickListener.onItemClick(item,position);
            }
        });
    }
}
