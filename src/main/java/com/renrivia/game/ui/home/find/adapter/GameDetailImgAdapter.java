/*
 * Shows a strip of game detail images and draws a cover and an indicator over items whose bean is
 * flagged selected. selectedPosition moves that flag from the recorded position to a new one and
 * redraws the list; canClick lets callers ignore taps on the position already recorded.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.FindGameDetailImgBean;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import org.zalrilor.lib.util.click.ItemClickListener;

public class GameDetailImgAdapter extends BaseRecycleAdapter<FindGameDetailImgBean> {
    /**
     * Starts at 0, so the first selectedPosition call clears the flag on item 0 before setting the
     * new one.
     */
    private int mPreSelectedPosition=0;

    public GameDetailImgAdapter(Context context, ItemClickListener<FindGameDetailImgBean> itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_fgd_game_img;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, FindGameDetailImgBean item, int position) {
        ImageView mGameImg=viewHolder.findView(R.id.ifgi_img);
        View mSelectedIndicator=viewHolder.findView(R.id.ifgi_indicator);
        View mImgCover=viewHolder.findView(R.id.ifgi_state);
        AppImageLoad.loadImg(mGameImg,item.getImg());
        // INVISIBLE keeps the overlays' space, so a cell keeps the same size whether or not it is
        // selected.
        if(item.isSelected()){
            mImgCover.setVisibility(View.VISIBLE);
            mSelectedIndicator.setVisibility(View.VISIBLE);
        }else {
            mImgCover.setVisibility(View.INVISIBLE);
            mSelectedIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void selectedPosition(int position){
        if (mPreSelectedPosition>=0){
            getBaseList().get(mPreSelectedPosition).setSelected(false);
        }
        // Both positions index the base list directly, so an index outside it throws.
        getBaseList().get(position).setSelected(true);
        mPreSelectedPosition=position;
        notifyDataSetChanged();
    }

    public boolean canClick(int position){
        return mPreSelectedPosition!=position;
    }
}
