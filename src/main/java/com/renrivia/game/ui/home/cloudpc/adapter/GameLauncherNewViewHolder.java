/*
 * Binds a game item's name into the small launcher layout and reports taps on the item container
 * to a listener. The listener is read at tap time, so setting it after binding still takes effect.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemGameLauncherSmallBinding;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GameLauncherNewViewHolder extends BaseBindingAdapter.BaseViewHolder<ItemGameLauncherSmallBinding> {

    private GameStartItemClickListener<GameItemBean> clickListener;

    public void setClickListener(GameStartItemClickListener<GameItemBean> clickListener) {
        this.clickListener = clickListener;
    }

    public GameLauncherNewViewHolder(ViewGroup parent, int layoutResId,int flag) {
        super(parent, layoutResId);
    }

    @Override
    public void refresh(int position) {
        super.refresh(position);
        Object item = getItem(position);
        if (item instanceof GameItemBean) {
            GameItemBean quickStartGameBean = (GameItemBean) item;
            // A non-GameItemBean item leaves the recycled view's previous name and click handler
            // in place.
            binding.gameItemName.setText(quickStartGameBean.getGameName());
            //绑定事件
            binding.gameContainer.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (clickListener != null) {
                        // The second argument is always 0 here, and the position is the one from
                        // the bind that installed this handler.
                        clickListener.onItemClick(quickStartGameBean, 0,
                                position);
                    }
                }
            });
        }
    }


}
