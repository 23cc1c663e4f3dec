/*
 * Shows the discover page as titled sections, each holding a two-column grid of games. refreshData
 * keeps only the sections whose module type is 2, and each bound row fills a nested game-list
 * adapter that shares the same item click listener, so a tap on a game in any section reaches one
 * handler.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.FindGameBean;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

public class FindSectionAdapter extends BaseRecycleAdapter<FindGameBean> {
    private ItemClickListener<GameItemBean> mItemClickListener;
    private Context mContext;
    private static final int SPAN_COUNT=2;

    public FindSectionAdapter(Context context, ItemClickListener<GameItemBean> clickListener) {
        super(context);
        this.mContext=context;
        this.mItemClickListener=clickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_find_section;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, FindGameBean item, int position) {
        TextView mSectionTitle=viewHolder.findView(R.id.section_title);
        RecyclerView mSectionGames=viewHolder.findView(R.id.section_games);
        mSectionTitle.setText(item.getName());

        // A new nested adapter is built on every bind, but it is attached only when the inner list
        // has none; otherwise the existing adapter is reused and the new one is dropped.
        FindListAdapter findListAdapter=new FindListAdapter(mContext,mItemClickListener);
        mSectionGames.setLayoutManager(new GridLayoutManager(mContext,2));
        if(mSectionGames.getAdapter()==null){
            mSectionGames.setAdapter(findListAdapter);
        }else {
            // a recycled holder keeps its adapter; refresh that one instead
            findListAdapter=(FindListAdapter) mSectionGames.getAdapter();
        }
        // A section with null items leaves the reused inner adapter showing the games it had
        // before.
        if(item.getItems()!=null){
            findListAdapter.refreshData(item.getItems());
        }
    }

    @Override
    public void refreshData(List<FindGameBean> gameBeans) {
        // A null list is ignored and leaves the current data in place; an empty list results in an
        // empty list being passed to the base adapter.
        if(gameBeans==null){
            return;
        }
        List<FindGameBean> mRefreshedGames=new ArrayList<>();
        for (FindGameBean gameBean:gameBeans) {
            // Example: sections with module types 1, 2, 2 keep only the last two, in their
            // original order.
            if(gameBean.getModuleType()==2){
                mRefreshedGames.add(gameBean);
            }
        }
        super.refreshData(mRefreshedGames);
    }
}
