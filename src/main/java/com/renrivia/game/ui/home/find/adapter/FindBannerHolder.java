/*
 * Binds a banner row in a binding-based list: refresh takes the row's item, treats its payload as
 * a list of banners and passes it to the pager in the layout. userVisibleHint lets the hosting
 * screen pause or resume the pager as the row's visibility changes.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemViewpagerBinding;

import java.util.List;

public class FindBannerHolder extends BaseBindingAdapter.BaseViewHolder<ItemViewpagerBinding> {
    public FindBannerHolder(ViewGroup parent, BaseBindingAdapter.BindingItem bindingItem) {
        super(parent, R.layout.item_viewpager);
    }

    @Override
    public void refresh(int position) {
        super.refresh(position);
        BaseBindingAdapter.BindingItem item = (BaseBindingAdapter.BindingItem) getItem(position);
        initBanner(binding,item);
    }

    private void initBanner(ItemViewpagerBinding binding, BaseBindingAdapter.BindingItem item) {
        List banners = (List) item.getObj();
         // A null payload leaves the pager untouched, so a recycled holder keeps the banners it
         // last showed.
         if(banners!=null){
             binding.viewPager.setFlowerRec(true);
             binding.viewPager.setBannerData(banners,true);
         }

    }

    public void userVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            binding.viewPager.onBannerResume();
        }else {
            binding.viewPager.onBannerStop();
        }
    }
}
