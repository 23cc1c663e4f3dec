/*
 * Adapter for the user's game launcher grid that can be reordered by drag through
 * IDragMoveListener. convert binds the name, rounded icon and a reduce icon whose visibility
 * follows the bean, and both icons forward clicks with an action code. swap reorders the backing
 * list during a drag and marks the data as changed, and dragStop clears that mark.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.ui.home.cloudpc.helper.drag.IDragMoveListener;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.util.Collections;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class UserGameListAdapter extends BaseRecycleAdapter<QuickStartGameBean.GamelistBean> implements IDragMoveListener {

    /**
     * Clicks are ignored until setClickListener supplies a listener.
     */
    private GameStartItemClickListener<QuickStartGameBean.GamelistBean> clickListener;

    public UserGameListAdapter(Context context) {
        super(context);
    }

    /**
     * Set by swap and reset by dragStop, so it is true only between a move and the end of that
     * drag.
     */
    private boolean dataHaveChange = false;

    public void setClickListener(GameStartItemClickListener<QuickStartGameBean.GamelistBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_game_launcher_normal;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, QuickStartGameBean.GamelistBean s, int position) {
        ImageView ic = holder.findView(R.id.game_item_ic);
        TextView name = holder.findView(R.id.game_item_name);
        ImageView action = holder.findView(R.id.game_item_action);
        name.setText(s.getGameName());
        AppImageLoad.loadImgRound(ic,s.getPicAddress(),16);
        action.setImageResource(R.mipmap.ic_edit_reduce);
        // INVISIBLE rather than GONE keeps the icon's space so every item keeps the same layout.
        action.setVisibility(s.isShowReduceLogo() ? View.VISIBLE : View.INVISIBLE);

        action.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                if (null != clickListener) {
                    // Action code 1 is the reduce icon and 0 is the game icon; the position
                    // is looked up at click time so it stays current after drag moves.
                    clickListener.onItemClick(s, 1, getBaseList().indexOf(s));
                }
            }
        });


        ic.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                if (null != clickListener) {
                    clickListener.onItemClick(s, 0, getBaseList().indexOf(s));
                }
            }
        });

    }

    @Override
    public void swap(int from, int to) {
        // The backing list and the RecyclerView are updated together, so the click handlers'
        // indexOf lookups match what is shown.
        Collections.swap(getBaseList(), from, to);
        notifyItemMoved(from, to);
        dataHaveChange = true;
    }

    @Override
    public void dragStop() {
        // Clears the change mark once the drag ends.
        if (dataHaveChange) dataHaveChange = false;
    }
}
