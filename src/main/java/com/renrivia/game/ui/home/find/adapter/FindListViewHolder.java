/*
 * Binds one advertised game row in a binding-based list. refresh casts the row's item to an ad
 * bean, then fills the name, description and rounded icon. It also installs a click handler that
 * opens the ad's target through the router, using the bean's click option, click value and title.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemGameBinding;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.router.AppRouter;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FindListViewHolder extends BaseBindingAdapter.BaseViewHolder<ItemGameBinding> {
    public FindListViewHolder(ViewGroup parent, BaseBindingAdapter.BindingItem bindingItem) {
        super(parent, R.layout.item_game);
    }

    @Override
    public void refresh(int position) {
        super.refresh(position);
        BaseBindingAdapter.BindingItem item = (BaseBindingAdapter.BindingItem) getItem(position);
        // The cast requires the list to place ad beans at the positions this holder serves; any
        // other item type fails here with a ClassCastException.
        handleGameItemData(binding,(HomeBean.AdBean)item);
    }

    public void handleGameItemData(ItemGameBinding binding, HomeBean.AdBean bean) {
            binding.name.setText(bean.getTitle());
            binding.describe.setText(bean.getRemark());
            AppImageLoad.loadImgRound(binding.icon, bean.getPicAddress(),8);
        // The filtering click listener base passes taps on to mFilterClick, not onClick, so the
        // routing logic lives there.
        binding.homeItem.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // The holder's own context is used to start the target, and the bean is captured
                // at bind time, so a reused row routes for the ad it currently shows.
                AppRouter.startAndShareWeb(mContext, bean.getClickOption(),bean.getClickValue(),bean.getTitle());
                printLog(bean.getClickValue());
            }
        });
    }

    private void printLog(String clickValue) {
    }
}
