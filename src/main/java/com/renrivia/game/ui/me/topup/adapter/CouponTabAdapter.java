/*
 * Binds full coupon rows for one of three tabs, fixed by pageIndex at construction, with an
 * optional selection mode set through setSelectedCouponState. Each bind first sets the
 * tab-specific icons and grey colouring in handlerItemUiState, then fills the coupon text, then
 * may attach a click that reports the item to the base class listener. Selection mode changes both
 * the applies-to text, which uses mGoodsName when set, and the position reported on click.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.databinding.ItemCouponInfoBinding;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import java.text.MessageFormat;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class CouponTabAdapter  extends BaseBindViewRecycleAdapter<ItemCouponInfoBinding, UserCouponBean> {

    /**
     * Grey text colour applied to used and expired rows, read once at construction.
     */
    private int mColor;
    //顺序 0：未使用  1：已使用  2：已过期
    private int mPageIndex = 0;
    private String mGoodsName;
    //是否是选择优惠券模式
    private boolean mSelectedCouponState;



    public CouponTabAdapter(Context context,int pageIndex, ItemClickListener<UserCouponBean> clickListener) {
        super(context,clickListener);
        mPageIndex = pageIndex;
        mColor = RsUtil.getColor(R.color.cB8B8B8);
    }


    public void setGoodsName(String goodsName){
        mGoodsName = goodsName;
    }

    public void setSelectedCouponState(boolean state){
        mSelectedCouponState = state;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_coupon_info;
    }

    @Override
    protected boolean ignoreItemClickListener(int viewType) {

        return true;
    }

    @Override
    protected void bindViewConvert(ItemCouponInfoBinding binding, UserCouponBean item, final int position) {
        // Must run before the click check below, which reads the use button's visibility that this
        // call sets.
        handlerItemUiState(binding);
        // The selected mark follows each item's own flag only on the unused tab in selection mode.
        if(mPageIndex == 0 && mSelectedCouponState){
            binding.couponSelected.setSelected(item.isSelected());
        }
        // Placeholder items get no text, and their click is removed so a recycled row's old
        // handler cannot fire.
        if(item.isEmpty()){
            binding.couponItem.setOnClickListener(null);
            return;
        }
        double couponValue = item.getCouponValue();
        // Same value rules as the compact coupon row: type 2 divides by ten, so 90 shows 9.0, and
        // other types show the amount in yuan. Non-positive values leave the price text as it was.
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
        // In selection mode the text names the goods set through setGoodsName, or a generic phrase
        // when that is null or empty. Otherwise it lists the coupon's own goods.
        if(mSelectedCouponState){
           if(!TextUtils.isEmpty(mGoodsName)){
               binding.couponContent.setText(TextUtils.concat("可用于购买",mGoodsName));
           }else{
               binding.couponContent.setText("可用于购买此商品");
           }
        }else{
            binding.couponContent.setText(getItemContent(item.getGoods()));
        }
        //未使用或选择优惠券模式下的点击事件
        if(binding.couponUse.getVisibility() == View.VISIBLE || mSelectedCouponState){
            binding.couponItem.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if(mItemClickListener != null){
                        // Selection mode reports the adapter position; otherwise a fixed 1000 is
                        // passed in its place.
                        mItemClickListener.onItemClick(item,mSelectedCouponState ? position : 1000);
                    }
                }
            });
        }
    }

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

    /**
     * 根据页签状态，显示不同的图标
     * @param binding
     */
    private void  handlerItemUiState(ItemCouponInfoBinding binding){
        // The unused tab shows either the selection mark or the use button. Other tabs hide both
        // and show a stamp: page 1 picks the used image and any other value picks the expired one.
        if(mPageIndex == 0){
           if(mSelectedCouponState){
               binding.couponSelected.setVisibility(View.VISIBLE);
               binding.couponUse.setVisibility(View.GONE);
           }else{
               binding.couponUse.setVisibility(View.VISIBLE);
               binding.couponSelected.setVisibility(View.GONE);
           }
           binding.couponFlag.setVisibility(View.GONE);
        }else{
            binding.couponFlag.setVisibility(View.VISIBLE);
            if(1 == mPageIndex){
                binding.couponFlag.setImageResource(R.mipmap.ic_coupon_used);
            }else{
                binding.couponFlag.setImageResource(R.mipmap.ic_coupon_overusu);
            }
            binding.couponUse.setVisibility(View.GONE);
            binding.couponSelected.setVisibility(View.GONE);
            binding.couponPrice.setTextColor(mColor);
            binding.couponPriceUnit.setTextColor(mColor);
            binding.couponType.setTextColor(mColor);
            binding.couponContent.setTextColor(mColor);
        }
    }

}
