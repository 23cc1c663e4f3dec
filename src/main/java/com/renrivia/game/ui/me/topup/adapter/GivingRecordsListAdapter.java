/*
 * Binds gift order rows showing the bought goods, order number, gifted plan and CDK code. Each of
 * the two copy buttons reports the row's item together with the tapped view's id, so one listener,
 * kept in this class's own field, can tell the buttons apart by that id.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.GivingRecordsBean;
import com.renrivia.game.databinding.ItemGiftOrdersBinding;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GivingRecordsListAdapter extends BaseBindViewRecycleAdapter<ItemGiftOrdersBinding, GivingRecordsBean.RowsBean> {
    /**
     * Held here rather than handed to the base constructor, which receives only the context.
     */
    private ItemClickListener<GivingRecordsBean.RowsBean> mItemClickListener;

    public GivingRecordsListAdapter(Context context,ItemClickListener<GivingRecordsBean.RowsBean> clickListener) {
        super(context);
        mItemClickListener = clickListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift_orders;
    }

    @Override
    protected void bindViewConvert(ItemGiftOrdersBinding binding, GivingRecordsBean.RowsBean item, int position) {
        binding.ioOrderName.setText(TextUtils.concat("购买：",item.getGoodsName()));
        binding.ioOrder.setText(item.getGoodsOrderNo());
        binding.ioGivingName.setText(TextUtils.concat("赠送：",item.getPlanName()));
        binding.ioChangeCode.setText(TextUtils.concat("CDK兑换码：",item.getGameKey()));
        // Listeners are replaced on every bind, so a recycled row reports its current item rather
        // than the one it last showed.
        binding.ioCopy.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(item,v.getId());
                }
            }
        });
        binding.ioGivingCopy.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(item,v.getId());
                }
            }
        });

    }
}
