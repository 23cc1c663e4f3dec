/*
 * Binds compact coupon rows with a type label, value and unit, the name, an expiry line, and a
 * sentence listing the goods the coupon applies to. The expiry line is first set to the plain date
 * and then decided by the day check. That check turns it into a highlighted due-today notice when
 * one truncated day or less remains, and otherwise restores the grey date text.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.graphics.Color;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.databinding.ItemCouponInfoSmallBinding;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CouponSmallAdapter extends BaseBindViewRecycleAdapter<ItemCouponInfoSmallBinding, UserCouponBean> {
    private long mCurrentTime;
    public  CouponSmallAdapter (Context context) {
        super(context);
        mCurrentTime = System.currentTimeMillis();
    }
    public void setCurrentTime(long time){
        mCurrentTime = time;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_coupon_info_small;
    }

    @Override
    protected boolean ignoreItemClickListener(int viewType) {

        return true;
    }

    @Override
    protected void bindViewConvert(ItemCouponInfoSmallBinding binding, UserCouponBean item, int position) {
        double couponValue = item.getCouponValue();
        // Coupon type 2 is a discount stored in tenths, so 85 shows as 8.5 with the discount unit.
        // Other types show the raw amount, so 10 shows as 10.0 yuan. Values of zero or less leave
        // the price views unchanged.
        if(2 == item.getCouponType()){
            binding.couponType.setText("折扣券");
            if(couponValue > 0){
                binding.couponPrice.setText(String.valueOf(couponValue/10));
                binding.couponPriceUnit.setText("折");
            }
        }else{
            binding.couponType.setText("抵扣券");
            if(couponValue > 0){
                binding.couponPrice.setText(String.valueOf(couponValue));
                binding.couponPriceUnit.setText("元");
            }
        }
        binding.couponName.setText(item.getCouponName());
        binding.couponTerm.setText(MessageFormat.format("有效期至：{0}",item.getExpDate()));
        binding.couponContent.setText(getItemContent(item.getGoods()));
        Long endTime = TimeUtil.getMilliFormStr(item.getExpDate());
        long l = endTime - mCurrentTime;
        long day = TimeUnit.MILLISECONDS.toDays(l);
        // With 1 day 20 hours left, toDays gives 1, so the notice shows. Expiry times already
        // passed also land in this branch.
        if(day <= 1) {
            binding.couponTerm.setText("今日到期");
            binding.couponTerm.setTextColor(Color.parseColor("#E72E5A"));
        }else {
            binding.couponTerm.setText(MessageFormat.format("有效期至：{0}",item.getExpDate()));
            binding.couponTerm.setTextColor(Color.parseColor("#989898"));
        }

    }

    /**
     * Joins goods names with the Chinese enumeration comma, so goods A and B give 可用于购买A、B. A null
     * list returns the generic text, while an empty list gives the prefix with no names.
     */
    private  String getItemContent(List<UserCouponBean.CouponGoodsBean> goods){
        String content = "可用于购买商品";
        if(goods == null){
            return content;
        }
        StringBuilder goodsStr = new StringBuilder();
        int size = goods.size();
        for (int i = 0; i < size; i++) {
            UserCouponBean.CouponGoodsBean item = goods.get(i);
            goodsStr.append(item.getGoodsName());
            if(i != size - 1){
                goodsStr.append("、");
            }
        }
        return MessageFormat.format("可用于购买{0}",goodsStr.toString());
    }
}
