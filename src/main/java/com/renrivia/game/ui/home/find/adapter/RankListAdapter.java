/*
 * Binds ranked game rows. Each row shows a rounded cover and the game name, a badge for the first
 * three positions, and a trend icon chosen from the game's tendency value.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import org.zalrilor.lib.util.click.ItemClickListener;

public class RankListAdapter extends BaseRecycleAdapter<GameItemBean> {
    /**
     * Indexes 0 to 2 hold the badges for positions 0 to 2, and indexes 3 to 5 hold the icons
     * chosen by the tendency switch.
     */
    private int[] mGradeRes=new int[]{R.mipmap.ic_game_grade_one,R.mipmap.ic_game_grade_two,R.mipmap.ic_game_grade_three,
                                          R.mipmap.ic_game_recommend_up,R.mipmap.ic_game_recommend_down,R.mipmap.ic_game_recommend_default};

    public RankListAdapter(Context context, ItemClickListener<GameItemBean> itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_find_rank_game;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GameItemBean item, int position) {
        ImageView mGameCover = viewHolder.findView(R.id.ir_cover);
        ImageView mGameGrade = viewHolder.findView(R.id.ir_grade_logo);
        ImageView mGameRevision = viewHolder.findView(R.id.ir_hot_state);
        TextView mGameName = viewHolder.findView(R.id.ir_name);
        TextView mGameDesc = viewHolder.findView(R.id.ir_desc);
        AppImageLoad.loadImgRound(mGameCover, item.getPicAddress(), 8);
        mGameName.setText(item.getGameName());
        mGameDesc.setText(item.getGameName());
        // Badges follow adapter position, so the row at position 1 gets mGradeRes[1]; from
        // position 3 on, the badge is hidden with GONE.
        if (position == 0 || position == 1 || position == 2) {
            mGameGrade.setVisibility(View.VISIBLE);
            mGameGrade.setImageResource(mGradeRes[position]);
        } else {
            mGameGrade.setVisibility(View.GONE);
        }
        // A tendency of 0 picks mGradeRes[3] and 1 picks mGradeRes[4]; any other value, negative
        // ones included, falls back to mGradeRes[5].
        switch (item.getGameTendency()) {
            case 0:
                mGameRevision.setImageResource(mGradeRes[3]);
                break;
            case 1:
                mGameRevision.setImageResource(mGradeRes[4]);
                break;
            default:
                mGameRevision.setImageResource(mGradeRes[5]);
                break;
        }
    }
}
