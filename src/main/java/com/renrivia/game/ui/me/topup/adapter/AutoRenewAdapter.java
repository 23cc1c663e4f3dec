/*
 * Binds auto-renew options into rows of item_autorenew_dialog, choosing per item between a priced
 * layout and a plain value layout. Both branches set the cost-price view's visibility, so a
 * recycled row never keeps the other branch's state.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.AutoRenewListBen;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.text.MessageFormat;

public class AutoRenewAdapter extends BaseRecycleAdapter<AutoRenewListBen> {
    /**
     * Item type that selects the priced layout.
     */
    private static final int PRICES = 1;

    public AutoRenewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_autorenew_dialog;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, AutoRenewListBen item, int position) {
        TextView tvTitle = viewHolder.findView(R.id.au_title);
        TextView tvValue = viewHolder.findView(R.id.au_value);
        TextView tvAuCostPrice = viewHolder.findView(R.id.au_cost_price);
        // Priced items show the cost price struck through with a yuan sign beside the renew price,
        // while other types hide it and show the item's value text. The title is set for every
        // type.
        if (item.getType() == PRICES) {
            tvAuCostPrice.setVisibility(View.VISIBLE);
            tvAuCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvAuCostPrice.setText(MessageFormat.format("¥{0}",item.getCostPrice()));
            tvValue.setText(String.valueOf(item.getRenewPrice()));
        } else {
            tvAuCostPrice.setVisibility(View.GONE);
            tvValue.setText(item.getValue());
        }
        tvTitle.setText(item.getTitle());
    }
}
