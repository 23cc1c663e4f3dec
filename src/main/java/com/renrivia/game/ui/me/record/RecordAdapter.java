/*
 * Shows one recharge record per row and keeps each row in step with the list item bound to it.
 * onCreateViewHolder builds a RecordHolder, and refresh fills the row's views from the RecordBean
 * at that position. The holder stores that bean in playBean, so its copy button always copies the
 * order number of the row currently shown.
 */
package com.renrivia.game.ui.me.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.bean.RecordBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemRecordBinding;
import com.renrivia.game.util.SystemUtil;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.ToastUtil;

import java.text.MessageFormat;

public class RecordAdapter extends BaseBindingAdapter {

    public RecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final  ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same item_record layout.
        return new RecordHolder(parent, R.layout.item_record);
    }

    private class RecordHolder extends BaseViewHolder<ItemRecordBinding>{

        /**
         * Replaced on every refresh, so after a holder is recycled the click listener reads the
         * new row's bean, not the one it was built for.
         */
        RecordBean playBean;
        /**
         * Created as a field initializer, so it already exists when the constructor body attaches
         * it to the copy button.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.setPrimaryClip(mContext,playBean.getOrderNo());
                ToastUtil.show("订单号复制成功");
            }
        };
        public RecordHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            binding.copy.setOnClickListener(onClickListener);
        }

        @Override
        public void refresh(int position) {
            // The cast assumes the adapter's items are RecordBean instances.
            playBean = (RecordBean) getItem(position);
            binding.order.setText(playBean.getOrderNo());//订单号
            binding.name.setText(playBean.getGoodsName());//充值项目名name
            //剩余时长
            if (playBean.getTime()>0) {
                binding.residueTime.setVisibility(View.VISIBLE);
                binding.residueTime.setText(MessageFormat.format("剩余时长：{0}", TimeUtil.hourAndMinute(playBean.getTime())));
            }else {
                binding.residueTime.setVisibility(View.GONE);
            }
            binding.mode.setText(MessageFormat.format("类型：{0}",playBean.getPayMode()));
            //售价
            binding.price.setText(MessageFormat.format("{0,number,0.00}元" , playBean.getMoney()));//售价单价          
           //渲染有效期
            String dateText="";
            // For card type 1, an empty start date falls back to the pay date. With startDate ""
            // and a given payDate, the range begins at payDate. Every other card type always uses
            // the pay date.
            if (playBean.getCardType()==1){//套餐类型的用开始到到期时间，否则用支付时间
                String startDate=playBean.getStartDate();
                if (TextUtils.isEmpty(startDate)){
                    startDate=playBean.getPayDate();
                }
                dateText=startDate;
            }else {
                dateText=playBean.getPayDate();
            }
            binding.time.setText(MessageFormat.format("有效期:{0}-{1}", dateText,playBean.getExpDate()));//有效期
            //订单状态
            switch (playBean.getState()){
                // The state codes map to icons out of numeric order: 0 uses state_2, 1 uses
                // state_1 and 2 uses state_3. Other codes leave the image unchanged.
                case 0:
                    binding.status.setImageResource(R.mipmap.ic_order_state_2);
                    break;
                case 1:
                    binding.status.setImageResource(R.mipmap.ic_order_state_1);
                    break;
                case 2:
                    binding.status.setImageResource(R.mipmap.ic_order_state_3);
                    break;
            }
        }
    }
}
