/*
 * Binds signed auto-renewal records into rows showing product, renewal price, signing period and
 * next renewal date. Taps on the row's cancel view go to the child-click listener with the record
 * and its position.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.databinding.ItemRenewalBinding;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import org.zalrilor.lib.util.click.ItemChildClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class RenewalAdapter extends BaseBindViewRecycleAdapter<ItemRenewalBinding, SignedRecordBean> {

    ItemChildClickListener<SignedRecordBean> mListener;

    public RenewalAdapter(Context mContext, ItemChildClickListener<SignedRecordBean> childClickListener) {
        super(mContext);
        mListener = childClickListener;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_renewal;
    }

    @Override
    protected void bindViewConvert(ItemRenewalBinding binding, SignedRecordBean data, int position) {
        // The same renewal price fills both the money field and the price field.
        binding.renewalMoney.setText(data.getRenewPrice());
        binding.goodsPrice.setText(data.getRenewPrice());
        binding.goodsName.setText(data.getProductName());
        // The period reads as sign time, then the character 至, then next renew time.
        binding.goodsTime.setText(data.getSignTime() + "至" + data.getNextRenewTime());
        binding.renewalDate.setText(data.getNextRenewTime());
        binding.renewalCancel.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mListener != null) {
                    // The position is the one captured at bind time. With a null listener, the tap
                    // does nothing.
                    mListener.onItemChildClick(data, position);
                }
            }
        });
    }
}
